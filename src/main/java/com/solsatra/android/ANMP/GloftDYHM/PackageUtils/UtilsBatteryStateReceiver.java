/*
 * Receives battery-changed broadcasts and stores a percentage and a charging flag in static
 * fields, which the getters read from any thread. The code that registers this receiver passes
 * getIntentFilter to do so.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Keeps the latest battery level and charging state, as the system broadcasts them.
 */
public class UtilsBatteryStateReceiver extends BroadcastReceiver {
    /**
     * Stays -1 until a broadcast carries a valid level and scale.
     */
    private static int batteryLevel = -1;
    private static boolean charging = false;

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            // The percentage is computed in integers: level 37 on scale 50 gives 3700 / 50 = 74. A
            // broadcast missing its level or scale keeps the previous value.
            batteryLevel = level * 100 / scale;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging, and any other status, including a missing one (-1),
        // reads as not charging.
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** Percent, or -1 before the first broadcast. */
    public static int GetBatteryLevel() {
        return batteryLevel;
    }

    public static boolean IsCharging() {
        return charging;
    }
}
