/*
 * Runnable that skips execute once cancelled; the flag is an AtomicBoolean, so another thread can
 * set it, and a(false) clears it again.
 */
package app.util.task;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CancellableRunnable implements Runnable, io.bidmachine.util.b_2 {

    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    @Override
    public void a(boolean value) {
        cancelled.set(value);
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public void run() {
        if (isCancelled()) return;
        execute();
    }

    public abstract void execute();
}
