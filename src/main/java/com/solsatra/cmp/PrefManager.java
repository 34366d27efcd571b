/*
 * Reads, writes and removes string values in the default shared preferences of the activity held
 * by CMPSDK, swallowing every exception: Get then returns defaultValue, and Set or Remove change
 * nothing.
 */
package com.solsatra.cmp;

import androidx.preference.PreferenceManager;

public class PrefManager
{
    public static String Get(String key, String defaultValue)
    {
        String value = defaultValue;
        try
        {
            value = PreferenceManager.getDefaultSharedPreferences(CMPSDK.GetActivity()).getString(key, defaultValue);
        }
        catch (Exception ex)
        {

        }

        return value;
    }

    public static void Remove(String key)
    {
        try
        {
            PreferenceManager.getDefaultSharedPreferences(CMPSDK.GetActivity()).edit().remove(key).apply();
        }
        catch (Exception ex)
        {

        }
    }

    public static void Set(String key, String value)
    {
        try
        {
            // apply() updates memory at once and saves to disk in the background, so a following
            // Get already sees the value.
            PreferenceManager.getDefaultSharedPreferences(CMPSDK.GetActivity()).edit().putString(key, value).apply();
        }
        catch (Exception ex)
        {

        }
    }
}
