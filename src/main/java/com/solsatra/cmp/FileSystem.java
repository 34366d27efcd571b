/*
 * Returns the app's cache, internal files and external files directory paths, each as an empty
 * string if the context is missing or the lookup throws.
 */
package com.solsatra.cmp;

public class FileSystem
{
    public static String GetCachePath()
    {
        String path = "";
        try
        {
            path = CMPSDK.GetApplicationContext().getCacheDir().getAbsolutePath();
        }
        catch (Exception ex)
        {

        }

        return path;
    }

    public static String GetSavePath()
    {
        String path = "";
        try
        {
            path = CMPSDK.GetApplicationContext().getFilesDir().getAbsolutePath();
        }
        catch (Exception ex)
        {

        }

        return path;
    }

    public static String GetStoragePath()
    {
        String path = "";
        try
        {
            // getExternalFilesDir returns null when shared storage is unavailable, and the
            // resulting exception gives an empty path.
            path = CMPSDK.GetApplicationContext().getExternalFilesDir(null).getAbsolutePath();
        }
        catch (Exception ex)
        {

        }

        return path;
    }
}
