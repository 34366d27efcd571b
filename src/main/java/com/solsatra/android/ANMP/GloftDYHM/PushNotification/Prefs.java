/*
 * Reads and writes flags in one private preferences file named PushNotification. When nothing has
 * been saved, notifications default to on and quiet hours to off.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings: notifications on or off, and the quiet hours of DontDisturbPolicy.
 */
public class Prefs {
    private static final String PREFS_NAME = "PushNotification";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context) {
        return get(context).getBoolean("pn_enabled", true);
    }

    static boolean isDontDisturbEnable(Context context) {
        return get(context).getBoolean("pn_dont_disturb", false);
    }

    /**
     * Written with apply(), so the new value can be read at once while the disk write finishes in
     * the background.
     */
    static void setDontDisturbEnable(Context context, boolean isEnable) {
        get(context).edit().putBoolean("pn_dont_disturb", isEnable).apply();
    }
}
