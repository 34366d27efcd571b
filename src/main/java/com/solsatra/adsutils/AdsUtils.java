/*
 * Static helpers that an ad layer, including native code, calls for device facts, file paths, the
 * advertising id and main-thread dispatch. Initialize must run first: it stores the activity and
 * view group that every context lookup goes through, hands the activity's class loader to native
 * code and starts a background advertising-id lookup whose result the two id getters read later.
 * Most getters catch failures, so before Initialize or on error they return null, an empty string
 * or zero. RunOnMainThread blocks on a MainThreadTask, while the Async and Delayed variants only
 * post.
 */
package com.solsatra.adsutils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;
import java.util.UUID;

public class AdsUtils
{
    /**
     * Set only by Initialize; s_activity backs the application-context, audio, memory and
     * broadcast calls, and s_viewGroup backs GetContext and PostOnMainThreadDelayed.
     */
    private static Activity    s_activity;
    private static ViewGroup   s_viewGroup;

    /**
     * Written by the lookup thread and read from any caller, hence volatile. Status is -1 until
     * Initialize, 3 while a lookup is pending, then 0, 1 or 2 as set in RefreshAdIdSync.
     */
    private static volatile String s_advertisingId       = "";
    private static volatile int    s_advertisingIdStatus = -1;

    /**
     * Implemented in native code; calling it without the library loaded throws
     * UnsatisfiedLinkError, which SetClassLoader catches.
     */
    private static native void  NativeSetClassLoader(Object loader);
  
    public static String GenerateUUID()
    {
        return UUID.randomUUID().toString();
    }

    public static Activity GetActivity()
    {
        return s_activity;
    }

    /**
     * Any exception, including the null pointer before Initialize, yields null, so callers
     * chaining on the result must expect it.
     */
    public static Context GetApplicationContext()
    {
        try
        {
            return s_activity.getApplicationContext();
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * A null context makes the chain throw, which is caught and turned into an empty string;
     * GetSavePath and GetStoragePath follow the same pattern.
     */
    public static String GetCachePath()
    {
        try
        {
            return GetApplicationContext().getCacheDir().getAbsolutePath();
        }
        catch (Exception ex)
        {
            return "";
        }
    }

    /**
     * Maps the active network's transport to a code: 0 with no network or capabilities, 9 VPN, 11
     * Ethernet, 7 cellular, 8 Wi-Fi, 1 anything else. The checks run in that order, so a VPN
     * carried over Wi-Fi reports 9, not 8. Unlike most getters this one has no try block.
     */
    public static int GetConnectivityType()
    {
        ConnectivityManager cm = (ConnectivityManager) GetApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null)
            return 0;

        NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
        if (capabilities == null)
            return 0;

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            return 9;

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            return 11;

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            return 7;

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            return 8;

        return 1;
    }

    /**
     * Uses the view group's context rather than the activity's; null before Initialize.
     */
    public static Context GetContext()
    {
        try
        {
            return s_viewGroup.getContext();
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public static String GetDeviceAdvertisingId()
    {
        return s_advertisingId;
    }

    public static int GetDeviceAdvertisingIdStatus()
    {
        return s_advertisingIdStatus;
    }

    /**
     * Prefers the country of the app's resource configuration, then the default locale, and falls
     * back to an empty string; a failure in the first step is swallowed so the next can run.
     */
    public static String GetDeviceCountryCode()
    {
        String deviceCountry = "";

        try
        {
            deviceCountry = GetApplicationContext().getResources().getConfiguration().locale.getCountry();
        }
        catch (Exception e) {}

        try
        {
            if (TextUtils.isEmpty(deviceCountry))
                deviceCountry = Locale.getDefault().getCountry();

            if (TextUtils.isEmpty(deviceCountry))
                deviceCountry = "";
        }
        catch (Exception e) {}

        return deviceCountry;
    }

    public static String GetDeviceLanguage()
    {
        String lang = "";

        try
        {
            lang = GetApplicationContext().getResources().getConfiguration().locale.getLanguage();
        }
        catch (Exception e) {}

        try
        {
            if (TextUtils.isEmpty(lang))
                lang = Locale.getDefault().getLanguage();
        } catch (Exception e) {}

        // Runs regardless of the earlier result: a default locale of pt_BR replaces any language,
        // so Brazilian Portuguese reports br instead of pt.
        try
        {
            if (Locale.getDefault().toString().equals("pt_BR"))
                lang = "br";
        } catch (Exception e) {}

        if (TextUtils.isEmpty(lang))
            lang = "";

        return lang;
    }    

    public static String GetDeviceModel()
    {
        return Build.MODEL;
    }

    public static String GetDeviceOSVersion()
    {
        return Build.VERSION.RELEASE;
    }
    
    /**
     * GetContext must be non-null here, as none of the display helpers catch exceptions.
     */
    static DisplayMetrics GetDisplayMetrics()
    {
        Display display = ((WindowManager) GetContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    public static String GetSavePath()
    {
        try
        {
            return GetApplicationContext().getFilesDir().getAbsolutePath();
        }
        catch (Exception ex)
        {
            return "";
        }
    }

    public static float GetScreenHeight()
    {
         Display display = ((WindowManager) GetContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
         Point point = new Point();
         // Includes window decorations statusbar/menu/DisplayCutout
         display.getRealSize(point);
         return point.y;
    }

    /**
     * Physical pixels divided by vertical density, for example 2400 px at 400 ydpi gives 6.0
     * inches.
     */
    public static float GetScreenHeightInInch()
    {
        DisplayMetrics metrics = GetDisplayMetrics();
        return GetScreenHeight() / (metrics.ydpi);
    }

    public static float GetScreenWidth()
    {
        Display display = ((WindowManager) GetContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // Includes window decorations statusbar/menu/DisplayCutout
        display.getRealSize(point);
        return point.x;
    }

    /**
     * Same as the height version with xdpi, for example 1080 px at 420 xdpi gives about 2.57
     * inches.
     */
    public static float GetScreenWidthInInch()
    {
        DisplayMetrics metrics = GetDisplayMetrics();
        return GetScreenWidth() / (metrics.xdpi);
    }

    /**
     * Music stream volume as a whole percent using integer division, for example level 7 of 15
     * gives 700 / 15 = 46. A zero maximum, or any failure, returns 0.
     */
    public static int GetSoundVolume()
    {
        try
        {
            AudioManager audioManager = (AudioManager)s_activity.getSystemService(Context.AUDIO_SERVICE);
            int audioMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (audioMaxVolume != 0)
                return (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioMaxVolume);
        }
        catch (Exception ex) {}

        return 0;
    }

    public static String GetStoragePath()
    {
        try
        {
            return GetApplicationContext().getExternalFilesDir(null).getAbsolutePath();
        }
        catch (Exception ex)
        {
            return "";
        }
    }

    /**
     * Computes device-wide total memory minus available memory from ActivityManager.MemoryInfo, in
     * bytes, not this process's own usage.
     */
    public static float GetUsedApplicationMemory()
    {
        try
        {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) GetActivity().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem - memoryInfo.availMem;
        }
        catch (Exception ex)
        {
            return 0.0f;
        }
    }

    /**
     * The fields must be set first, since SetClassLoader reads s_activity and the lookup thread
     * uses GetContext.
     */
    public static void Initialize(Activity activity, ViewGroup viewGroup)
    {
        s_activity = activity;
        s_viewGroup = viewGroup;

        SetClassLoader();
        RefreshAdId();
    }
    
    public static void LaunchDeviceBrowser(String url)
    {
        try
        {
            Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            GetContext().startActivity(openBrowserIntent);
        }
        catch (Exception ex) {}
    }
    
    public static void PauseUserMusic()
    {
        try 
        {
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "pause");
            GetActivity().sendBroadcast(i);
        } catch (Exception e) {}
    }
    
    /**
     * Posts through the view group when Initialize has supplied one, otherwise through a new
     * main-looper Handler; either way the runnable runs on the main thread after the delay.
     */
    public static void PostOnMainThreadDelayed(Runnable runnable, long delayMillis)
    {
        if (s_viewGroup != null)
            s_viewGroup.postDelayed(runnable, delayMillis);
        else
            new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * Marks the status pending before the thread starts, so a read right after Initialize sees 3
     * rather than the prior value.
     */
    private static void RefreshAdId()
    {
        s_advertisingIdStatus = 3;

        new Thread(new Runnable()
        {
            @Override
            public void run() 
            { 
                RefreshAdIdSync();
            }
        }).start();
    }

    /**
     * The lookup blocks, so it is skipped on the main thread, leaving the status unchanged.
     * getAdvertisingIdInfo is static, hence invoke with a null receiver, and the methods of its
     * result are also looked up by name.
     */
    private static void RefreshAdIdSync()
    {
        // Only runs off the main thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            s_advertisingIdStatus = 3;
            try
            {
                int v = AdvertisingIdClient.a;

                // The advertising id info is read through reflection
                Object advertIdObject = AdvertisingIdClient.class.getMethod("getAdvertisingIdInfo", new Class[] { Context.class })
                    .invoke(null, GetContext());

                Class infoClass = advertIdObject.getClass();
                // Limited ad tracking clears the id; otherwise the id string is stored. Any
                // exception from the reflective calls falls to the catch and marks the id
                // unavailable.
                boolean limitTrackingEnabled = (Boolean)infoClass.getMethod("isLimitAdTrackingEnabled").invoke(advertIdObject);
                if (limitTrackingEnabled)
                {
                    s_advertisingId = "";
                    s_advertisingIdStatus = 1; // DISABLED
                }
                else
                {
                    s_advertisingId = infoClass.getMethod("getId").invoke(advertIdObject).toString();
                    s_advertisingIdStatus = 0; // ENABLED
                }
            }
            catch (Exception ex) 
            {
                s_advertisingId = "";
                s_advertisingIdStatus = 2; // UNAVAILABLE
            }
        }
    }
    
    /**
     * Runs inline on the main thread, since posting and then waiting there would never return.
     * From other threads it blocks until the runnable has finished on the main thread, with
     * MainThreadTask polling every 10 ms.
     */
    public static void RunOnMainThread(Runnable runnable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            runnable.run();
        else
        {
            MainThreadTask task = new MainThreadTask(runnable);
            new Handler(Looper.getMainLooper()).post(task);
            task.await();
        }
    }

    /**
     * Same main-thread shortcut, but from other threads it returns as soon as the runnable is
     * posted.
     */
    public static void RunOnMainThreadAsync(Runnable runnable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            runnable.run();
        else
        {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Catches UnsatisfiedLinkError alongside Exception so a missing native library only prints a
     * stack trace.
     */
    private static void SetClassLoader()
    {
        try
        {
            NativeSetClassLoader(s_activity.getClassLoader()); 
        }
        catch(java.lang.UnsatisfiedLinkError | Exception e)
        {
            // e will never be null
            e.printStackTrace();
        }
    }
}
