package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftDYHM.FrameworkApplication;
import com.solsatra.android.ANMP.GloftDYHM.MainActivity;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AndroidUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shared helpers of the game: the current activity and context, preferences, files and settings.
 */
public class SUtils {
    private static Activity activity;

    public static void setActivity(Activity act) {
        activity = act;
    }

    /** The activity set last while it runs, else the running MainActivity. */
    public static Activity getActivity() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() ? activity : MainActivity.getActivityContext();
    }

    public static Context getApplicationContext() {
        Context context = FrameworkApplication.getContext();
        if (context == null && getActivity() != null) {
            context = FrameworkApplication.getContext(getActivity());
        }
        return context;
    }

    public static void runOnUiThread(Runnable runnable) {
        Activity act = getActivity();
        if (act != null) {
            act.runOnUiThread(runnable);
        }
    }

    private static SharedPreferences getPrefs(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static boolean getPreferenceBoolean(Context context, String key, boolean defaultValue, String prefsName) {
        return getPrefs(context, prefsName).getBoolean(key, defaultValue);
    }

    public static boolean getPreferenceBoolean(String key, boolean defaultValue, String prefsName) {
        return getPreferenceBoolean(getApplicationContext(), key, defaultValue, prefsName);
    }

    public static int getPreferenceInt(String key, int defaultValue, String prefsName) {
        return getPrefs(getApplicationContext(), prefsName).getInt(key, defaultValue);
    }

    public static void setPreference(Context context, String key, boolean value, String prefsName) {
        getPrefs(context, prefsName).edit().putBoolean(key, value).apply();
    }

    public static void setPreference(String key, int value, String prefsName) {
        getPrefs(getApplicationContext(), prefsName).edit().putInt(key, value).apply();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void removeDirectoryRecursively(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** The folder of the game's data: the app's external files folder, else its internal one. */
    public static String getSDFolder() {
        Context context = getApplicationContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static int CheckConnectionType() {
        return AndroidUtils.DetectConnectionType();
    }

    @SuppressWarnings("deprecation")
    public static Signature[] GetSignatures() throws PackageManager.NameNotFoundException {
        Context context = getApplicationContext();
        PackageManager pm = context.getPackageManager();
        if (Build.VERSION.SDK_INT >= 28) {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            return info.signingInfo.getApkContentsSigners();
        }
        return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
    }

    public static String inputStreamToString(InputStream inputStream, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString(charset);
    }

    /**
     * Reads KEY=VALUE lines from a settings file and returns the value of the key, or null when the
     * file or the key is missing.
     */
    public static String getOverriddenSetting(String filePath, String key) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq > 0 && line.substring(0, eq).trim().equals(key)) {
                    return line.substring(eq + 1).trim();
                }
            }
        } catch (IOException e) {
        }
        return null;
    }

    /** The same lookup in a settings file placed in the game's data folder. */
    public static String getInjectedOverriddenSettings(String fileName, String key) {
        return getOverriddenSetting(getSDFolder() + "/" + fileName, key);
    }

    /**
     * Shows the string resource named id as a short toast on the UI thread; a missing name shows
     * nothing. duration is the wished display time in ms, which a short toast covers.
     */
    public static void ShowMessageFromID(final String id, final int duration) {
        runOnUiThread(new Runnable() {
            public void run() {
                Context context = getApplicationContext();
                int resId = context.getResources().getIdentifier(id, "string", context.getPackageName());
                if (resId != 0) {
                    Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
