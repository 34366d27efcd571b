/*
 * Reads the install referrer that InstallReferrerPlugin saved in the "rsend_referrer" preferences,
 * returning an empty string when nothing is stored or the context is null.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallReferrerUtils
{
    public static String getReferrer(Context context)
    {
        if(context != null)
        {
            SharedPreferences sharedPrefs = context.getSharedPreferences("rsend_referrer", Context.MODE_PRIVATE);
            String referrer = sharedPrefs.getString("referrer", "");

            return referrer;
        }
        else
        {
            return "";
        }
    }
}
