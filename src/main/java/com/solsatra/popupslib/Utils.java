package com.solsatra.popupslib;

import android.util.Log;

/**
 * Logging of the pop-ups library. Each message is a String.format pattern with its arguments.
 */
class Utils {
	private static final String TAG = "PopUpsLib";

	static void LogDebug(String format, Object... args) {
		Log.d(TAG, String.format(format, args));
	}

	static void LogInfo(String format, Object... args) {
		Log.i(TAG, String.format(format, args));
	}
}
