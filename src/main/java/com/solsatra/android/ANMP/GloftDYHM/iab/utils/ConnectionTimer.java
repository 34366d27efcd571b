/*
 * One-shot connection watchdog: start schedules a task on a new Timer that, after the given
 * milliseconds, closes XPlayer's HTTP connection and marks it timed out and no longer in progress.
 * stop cancels the timer most recently started.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab.utils;

import java.util.Timer;
import java.util.TimerTask;

public class ConnectionTimer extends TimerTask
{
	private static Timer timer;
	@Override
	public void run()
	{
		HTTP w = XPlayer.getWHTTP();
		w.closeConnection();
		w.timedOut = true;
		w.inProgress=false;
	}
	public static void stop()
	{	
		timer.cancel();
	}
	public static void start(long time)
	{

		timer = new Timer();
		timer.schedule(new ConnectionTimer(), time);
	}
}
