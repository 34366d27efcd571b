/*
 * Tests reachability by opening an HTTP connection to a URL and closing it at once, returning
 * false for a malformed URL, a timeout or any other exception.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class InternetChecker
{
    public static boolean canReach(String url)
    {
        try
        {
            final URL myUrl = new URL(url);
            final HttpURLConnection connection = (HttpURLConnection) myUrl.openConnection();

            // 30 Seconds
            connection.setConnectTimeout(30000);

            // Success here means connect returned without throwing within the connect timeout.
            connection.connect();
            connection.disconnect();

            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }
}
