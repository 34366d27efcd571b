/*
 * Reads, saves and removes string values in a named SharedPreferences file, opened with mode 0
 * through the application context held by AdsUtils. Any failure, such as a null context before
 * AdsUtils.Initialize, returns the default value or false.
 */
package com.solsatra.adsutils;

import android.content.SharedPreferences;

public class SharedPref 
{
	/* PUBLIC FUNCTIONS */
	public static String Read(String filename, String key, String defaultValue)
	{
		try
		{		
			SharedPreferences settings = AdsUtils.GetApplicationContext().getSharedPreferences(filename, 0);
			
			//using the filename + key to get the value
			return settings.getString(key, defaultValue);
		}
		catch(Exception ex)
		{
			return defaultValue;
		}
		
	}
	
	public static boolean Remove(String filename, String key)
	{
		try
		{		
			SharedPreferences settings = AdsUtils.GetApplicationContext().getSharedPreferences(filename, 0);
			
			if(settings.contains(key))
			{
				SharedPreferences.Editor editor = settings.edit();
				editor.remove(key);
				// apply writes asynchronously, so true means the change was queued; a key that was
				// absent also returns true.
				editor.apply();
			}
			
			return true;
		}
		catch(Exception ex)
		{
			return false;
		}
		
	}

	public static boolean Save(String filename, String key, String value)
	{
		try
		{		
			SharedPreferences settings = AdsUtils.GetApplicationContext().getSharedPreferences(filename, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(key, value);
			editor.apply();
			return true;
		}
		catch(Exception ex)
		{
			return false;
		}
	}
}
