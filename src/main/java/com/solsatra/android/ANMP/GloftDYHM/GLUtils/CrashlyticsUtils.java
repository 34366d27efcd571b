/*
 * Wraps one shared FirebaseCrashlytics instance, which Init stores in a static field. Every other
 * reporting method first checks IsInitialized, so before Init succeeds they do nothing. Most of
 * them also swallow exceptions, so a reporting failure never reaches the caller.
 * LogCustomException turns a delimited string into a throwable whose stack trace is rebuilt from
 * that text, so frames that were never Java frames can still be recorded. IsEnabled reads a stored
 * preference and does not depend on the instance.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import android.content.Context;

import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AndroidUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.regex.Pattern;

public class CrashlyticsUtils
{
	private static FirebaseCrashlytics crashlytics;

	public static void Init(Context context)
	{
		// If getInstance throws, crashlytics stays null, and every later call becomes a no-op.
		try
		{
			crashlytics = FirebaseCrashlytics.getInstance();
		}
		catch(Exception ex)
		{
		}
	}

	public static void SetCrashlyticsCollectionEnabled(boolean enabled)
	{
		// Unlike the other wrappers, this method has no try block, so an exception from the SDK
		// reaches the caller.
		if(IsInitialized())
			crashlytics.setCrashlyticsCollectionEnabled(enabled);
	}

	// Stack frames arrive as "class////method////file////line" groups of four
	private static class CrashlyticsThrowable extends Throwable
	{
		/**
		 * Holds the frames parsed by the constructor; getStackTrace returns them in place of the
		 * frames captured where this object was built.
		 */
		StackTraceElement[] elements;

		public CrashlyticsThrowable(String exStr)
		{
		    String[] strs = exStr.split(Pattern.quote("////"));

		    // Integer division drops a trailing incomplete group, so 9 pieces give 2 frames and
		    // the ninth piece is ignored. For example, "Foo////bar////Foo.java////12" yields one
		    // frame, Foo.bar(Foo.java:12).
		    int elementsCount = strs.length / 4;
		    elements = new StackTraceElement[elementsCount];

		    for(int i = 0; i < elementsCount; i++)
            {
                int offs = i * 4;
		        String className = strs[offs + 0];
		        String methodName = strs[offs + 1];
		        String fileName = strs[offs + 2];
		        String lineNumberStr = strs[offs + 3];
                // A non-numeric line field throws NumberFormatException; LogCustomException
                // catches it, and nothing is recorded for that report.
                int lineNumber = Integer.parseInt(lineNumberStr);

                elements[i] = new StackTraceElement(className, methodName, fileName, lineNumber);
            }
		}

		public StackTraceElement[] getStackTrace()
		{
			return elements;
		}
	}

	public static boolean IsEnabled()
    {
        // Looks up the CrashlyticsEnabled preference, passing false as the default; the result
        // does not depend on Init.
        return AndroidUtils.GetPreferenceBool("CrashlyticsEnabled", "CrashlyticsPrefs", false);
    }

	public static boolean IsInitialized()
	{
		return crashlytics != null;
	}

	public static void LogException(String message)
	{
		try
		{
			if(IsInitialized())
				crashlytics.recordException(new Exception(message));
		}
		catch(Exception ex)
		{
		}
	}

	public static void LogCustomException(String message)
	{
		try
		{
			if(IsInitialized())
				crashlytics.recordException(new CrashlyticsThrowable(message));
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * The test crash is thrown only once reporting is initialized, and it has no try block, so it
	 * propagates to the caller.
	 */
	public static void ForceCrashJava()
	{
		if(IsInitialized())
			throw new RuntimeException("Test Crash");
	}

	public static void SendLog(String message)
	{
		try
		{
			if(IsInitialized())
				crashlytics.log(message);
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * The SetKey methods differ only in value type; each one picks the matching setCustomKey
	 * overload.
	 */
	public static void SetKeyInt(String key, int value)
    {
        try
        {
            if(IsInitialized())
                crashlytics.setCustomKey(key, value);
        }
        catch(Exception ex)
        {
        }
    }

	public static void SetKeyFloat(String key, float value)
    {
        try
        {
            if(IsInitialized())
                crashlytics.setCustomKey(key, value);
        }
        catch(Exception ex)
        {
        }
    }

	public static void SetKeyDouble(String key, double value)
	{
        try
        {
            if(IsInitialized())
                crashlytics.setCustomKey(key, value);
        }
        catch(Exception ex)
        {
        }
    }

	public static void SetKeyBool(String key, boolean value)
	{
        try
        {
            if(IsInitialized())
                crashlytics.setCustomKey(key, value);
        }
        catch(Exception ex)
        {
        }
    }

	public static void SetKeyString(String key, String value)
	{
        try
        {
            if(IsInitialized())
                crashlytics.setCustomKey(key, value);
        }
        catch(Exception ex)
        {
        }
    }

	public static void SetUserId(String identifier)
	{
        try
        {
            if(IsInitialized())
                crashlytics.setUserId(identifier);
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * These device helpers store their value under a fixed key through SetKeyString, so they share
     * its init check and its exception swallowing.
     */
    public static void SetDeviceGPU(String gpuInfo)
    {
        SetKeyString("gpu", gpuInfo);
    }

    public static void SetDeviceModel(String model)
	{
		SetKeyString("model", model);
	}

	public static void SetAnonymous(String anonymous)
    {
        SetKeyString("anonymous", anonymous);
    }

	public static void LogCustomEventWithName(String name, String mapStr)
	{
		try
		{
			if(IsInitialized())
			{

			}
		}
		catch(Exception ex)
		{
		}
	}

    public static void LevelStart(String levelName, String userId)
	{
		try
		{
			if(IsInitialized())
			{

			}
		}
		catch(Exception ex)
		{
		}
	}

	public static void LevelEnd(String levelName, float score, boolean success, String levelHash)
	{
		try
		{
			if(IsInitialized())
			{

			}
		}
		catch(Exception ex)
		{
		}
	}
}
