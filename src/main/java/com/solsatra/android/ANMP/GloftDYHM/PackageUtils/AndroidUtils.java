/*
 * Static wrappers that reach Android system services and per-name private preference files through
 * the application context that SUtils supplies, asking SUtils for that context on every call. All
 * preference reads and writes go through getPrefs, so a key saved under one prefsName is read back
 * only under that same name.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.StatFs;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

/**
 * Device and preference helpers that the game and its installer call.
 */
public class AndroidUtils {
    /**
     * Each call looks up the named file in private mode; Android returns the same preferences
     * object for the same name, so nothing is cached here.
     */
    private static SharedPreferences getPrefs(String prefsName) {
        return SUtils.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String GetPreferenceString(String key, String prefsName, String defaultValue) {
        return getPrefs(prefsName).getString(key, defaultValue);
    }

    public static void SavePreferenceString(String key, String prefsName, String value) {
        // apply() returns at once and writes to disk in the background, so a read right after it
        // sees the new value in memory even if the disk write has not finished.
        getPrefs(prefsName).edit().putString(key, value).apply();
    }

    public static void SavePreferenceInt(String key, String prefsName, int value) {
        getPrefs(prefsName).edit().putInt(key, value).apply();
    }

    public static boolean GetPreferenceBool(String key, String prefsName, boolean defaultValue) {
        return getPrefs(prefsName).getBoolean(key, defaultValue);
    }

    /** The device's total RAM in megabytes. */
    public static float GetMaxAvailableRamInMegaBytes() {
        ActivityManager am = (ActivityManager) SUtils.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // totalMem is in bytes, and dividing by 1048576 as a float gives megabytes, e.g.
        // 4294967296 bytes gives 4096.0.
        return info.totalMem / (1024.0F * 1024.0F);
    }

    /** The connection type as CheckNetworkConnection.DetectConnectionType gives it. */
    public static int DetectConnectionType() {
        return CheckNetworkConnection.DetectConnectionType(SUtils.getApplicationContext());
    }

    /** Free bytes on the volume that holds the given path. */
    public static long GetDiskFreeSpace(String path) {
        // StatFs reads the file system that contains the path, and it counts only the bytes an app
        // may use, which can be fewer than all free blocks.
        return new StatFs(path).getAvailableBytes();
    }

    /** The folder where the game keeps its saves. */
    public static String RetrieveSavePath() {
        return SUtils.getApplicationContext().getFilesDir().getAbsolutePath();
    }

    public static boolean isPermissionEnabled(String permission) {
        // Any result other than PERMISSION_GRANTED, including a denied permission, yields false.
        return SUtils.getApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean AreNotificationsEnabled() {
        NotificationManager nm = (NotificationManager) SUtils.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing notification service counts as disabled instead of throwing.
        return nm != null && nm.areNotificationsEnabled();
    }
}
