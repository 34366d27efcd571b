package com.solsatra.adsutils;

class MainThreadTask implements Runnable
{
	private Runnable task;
	/**
	 * volatile so the waiting thread sees the write made on the main thread.
	 */
	private volatile boolean done;
	
	MainThreadTask(Runnable task)
	{
		this.task = task;
		done = false;
	}
	
	/**
	 * Polls every 10 ms, so it can return up to about 10 ms after the task ends.
	 */
	public void await()
	{
		// Check to see whether Thread T2 has
		// already completed or not.
		while (! done)
		{
			try
			{
				// If Thread T2 has not completed,
				// make Thread T1 to sleep for 10 milliseconds.
				Thread.sleep(10);
			}
			catch(Exception e) {}
		}
	}
	
	@Override
	public void run() 
	{
		// done is set only after the task returns, so await never returns early.
		task.run();
		
		// Marks the thread complete.
		done = true;
	} 
}
