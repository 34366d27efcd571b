/*
 * Decides whether the current time falls in quiet hours for notifications. The stored enable flag
 * in Prefs must be on before the local clock is checked.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.content.Context;

import java.util.Calendar;

public class DontDisturbPolicy {
    static boolean isDontDisturbEnable(Context ctx) {
        return Prefs.isDontDisturbEnable(ctx);
    }

    static void setDontDisturbEnable(Context ctx, boolean isEnable) {
        Prefs.setDontDisturbEnable(ctx, isEnable);
    }

    public static boolean isDontDisturbeTime(Context ctx) {
        if (!isDontDisturbEnable(ctx)) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so 23:30 becomes 23*60+30 = 1410.
        int currentTimeInMinutes = (c.get(11) * 60) + c.get(12);
        // Quiet hours: until 08:00 and from 23:00 on.
        if (currentTimeInMinutes <= 480 || currentTimeInMinutes >= 1380) {
            return true;
        }
        return false;
    }
}
