package com.solsatra.GLSocialLib;

import android.util.Log;

/**
 * The social library's log, written to logcat under one tag at the level each name gives.
 */
public class ConsoleAndroidGLSocialLib
{
	static final String TAG = "GLSocialLib";

	public static void Log_Verbose(String message)
	{
		Log.v(TAG, message);
	}

	public static void Log_Debug(String message)
	{
		Log.d(TAG, message);
	}

	public static void Log_Info(String message)
	{
		Log.i(TAG, message);
	}

	public static void Log_Minor_Error(String message)
	{
		Log.w(TAG, message);
	}

	public static void Log_Major_Error(String message)
	{
		Log.e(TAG, message);
	}

	public static void Log_Fatal_Error(String message)
	{
		Log.e(TAG, "FATAL: " + message);
	}
}
