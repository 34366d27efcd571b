/*
 * Lets a caller block until a task posted to another thread has run: run executes the task and
 * then sets a volatile flag, and await polls that flag every 10 ms, ignoring interrupts.
 */
package com.solsatra.glclubutils;

class BlockingRunnable implements Runnable {
    private Runnable runnable;
    private volatile boolean done;

    BlockingRunnable(Runnable runnable)
    {
        this.runnable = runnable;
        this.done = false;
    }

    public void await()
    {
        while (!done)
        {
            try
            {
                Thread.sleep(10);
            }
            catch (Exception e)
            {
                // Do nothing, just loop until the task is done.
            }
        }
    }

    public void run()
    {
        runnable.run();
        done = true;
    }
}
