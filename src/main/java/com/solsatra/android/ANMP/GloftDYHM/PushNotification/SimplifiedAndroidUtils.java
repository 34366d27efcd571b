package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.app.NotificationManager;
import android.content.Context;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

/**
 * The notification core (first part: what MainActivity calls).
 */
public class SimplifiedAndroidUtils {
    /** Removes the shown notifications of a group; group 0 is every notification of the game. */
    public static void DeleteMessageGroup(int group) {
        NotificationManager nm = (NotificationManager) SUtils.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && group == 0) {
            nm.cancelAll();
        }
    }
}
