/*
 * Single-method task that runs and reports a boolean result.
 */
package app.polling;

public interface BooleanTask {
    boolean execute();
}
