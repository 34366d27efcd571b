/*
 * Tracks a polling delay that grows on retryable HTTP status codes and is marked -1 on others.
 * reconfigure() and reset() set it back to the initial value.
 */
package app.polling;

public class BackoffDelay {
    private int currentDelay;
    private int initialDelay;
    private int maxDelay;

    public BackoffDelay(int initialDelay, int maxDelay) {
        this.initialDelay = initialDelay;
        this.maxDelay = maxDelay;
        this.currentDelay = initialDelay;
    }

    int nextDelay(int statusCode) {
        // A status of 0 leaves the delay unchanged.
        if (statusCode == 0) {
            return this.currentDelay;
        }
        // Codes below 200 or in 400 to 499 give -1; codes 200 to 399 and 500 and up double the
        // delay.
        if ((statusCode < 200 || statusCode >= 400) && statusCode < 500) {
            this.currentDelay = -1;
        } else {
            // Double the delay, capped at the maximum
            int current = this.currentDelay;
            int max = this.maxDelay;
            // Example with initial 5 and max 60: statuses 500 give 10, 20, 40, 60, 60.
            this.currentDelay = current * 2 <= max ? current * 2 : max;
        }
        return this.currentDelay;
    }

    void reconfigure(int initialDelay, int maxDelay) {
        // Resetting happens only when a value really changes, so repeating the same settings keeps
        // the current backoff.
        if (this.initialDelay != initialDelay || this.maxDelay != maxDelay) {
            this.initialDelay = initialDelay;
            this.maxDelay = maxDelay;
            this.currentDelay = initialDelay;
        }
    }

    void reset() {
        this.currentDelay = this.initialDelay;
    }
}
