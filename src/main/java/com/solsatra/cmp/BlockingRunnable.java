package com.solsatra.cmp;

// Wraps a runnable so the posting thread can wait for its completion
class BlockingRunnable implements Runnable
{
    private Runnable task;
    private volatile boolean done;

    BlockingRunnable(Runnable task_in)
    {
        task = task_in;
        done = false;
    }

    public void await()
    {
        while (!done)
        {
            try
            {
                Thread.sleep(10);
            }
            catch (Exception ex)
            {

            }
        }
    }

    @Override
    public void run()
    {
        task.run();
        done = true;
    }
}
