/*
 * Records time spans in pairs: a stored start time is kept until the next recording turns it into
 * elapsed time.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer;

import java.util.HashMap;
import java.util.Vector;

class TimePass {
	public Vector<Long> timestamps = new Vector<Long>();
	private boolean waitingForEnd;
	public static boolean debugEnabled, timingEnabled, paused;
	public static HashMap<String, String> timestampsByName, 
		durationsByName;

	public TimePass(final Long start) {
		timestamps.add(start);
		waitingForEnd = false;
	}

	/**
	 * Calls alternate: from start 100, recording 150 gives [50], 200 gives [50, 200], then 260
	 * gives [50, 60].
	 */
	public void recordTimestamp(final Long next) {
		if (!waitingForEnd) {
			final long previous = timestamps.lastElement();
			timestamps.remove(timestamps.size() - 1);
			timestamps.add(next - previous);
			waitingForEnd = true;
		} else { 
			timestamps.add(next);
			waitingForEnd = false;
		}
	}
}
