/*
 * Keeps static references to the host activity and view group, set by Initialize, and derives
 * paths, contexts, screen sizes and a browser launch from them. Initialize also passes the
 * activity's class loader to native code and, on the main thread, reads the WebView user agent and
 * stores it with a suffix. The path and context getters catch failures and return an empty string
 * or null. The screen helpers use the context directly, so Initialize must have run first.
 * RunOnMainThread blocks by using BlockingRunnable, while RunOnMainThreadAsync posts the task and
 * returns.
 */
package com.solsatra.glclubutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.UUID;

public class SolsatraClubUtils {

    private static ViewGroup s_viewGroup;
    private static Activity s_activity;
    /**
     * Empty until the main-thread task in Initialize fills it, so callers that read it earlier get
     * an empty string.
     */
    private static String s_webViewUserAgent = "";

    public static String GenerateUUID()
    {
        // A random version-4 UUID in its 36-character string form.
        return UUID.randomUUID().toString();
    }

    public static Activity GetActivity()
    {
        return s_activity;
    }

    public static Context GetApplicationContext()
    {
        // Any failure, such as Initialize not having been called yet, gives null instead of an
        // exception.
        try
        {
            return s_activity.getApplicationContext();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static String GetCachePath()
    {
        try
        {
            // Internal cache directory; an empty string when no context is available.
            return GetApplicationContext().getCacheDir().getAbsolutePath();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Context of the view group; null before Initialize, because the failed dereference is caught.
     */
    public static Context GetContext()
    {
        try
        {
            return s_viewGroup.getContext();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Logical metrics of the default display, used here only for the x and y dots-per-inch values.
     */
    static DisplayMetrics GetDisplayMetrics()
    {
        Context context = GetContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm;
    }

    public static String GetSavePath()
    {
        try
        {
            return GetApplicationContext().getFilesDir().getAbsolutePath();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    // Accounting for the VirtualNav
    public static float GetScreenHeight()
    {
        // Height in pixels of the whole display, read with getRealSize rather than the size of the
        // app window.
        Context context = GetContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        defaultDisplay.getRealSize(size);
        return (float) size.y;
    }

    public static float GetScreenHeightInInch()
    {
        // Because GetDisplayMetrics returns dpi and not physical monitor dimensions.
        DisplayMetrics dm = GetDisplayMetrics();
        float dyDpi = dm.ydpi;
        // Pixels divided by vertical dots per inch gives inches; e.g. 1920 px at 480 dpi is 4.0
        // in.
        return (GetScreenHeight() / dyDpi);
    }

    public static float GetScreenWidth()
    {
        Context context = GetContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        defaultDisplay.getRealSize(size);
        return (float) size.x;
    }

    public static float GetScreenWidthInInch()
    {
        // Because GetDisplayMetrics returns dpi and not physical monitor dimensions.
        DisplayMetrics dm = GetDisplayMetrics();
        float dxDpi = dm.xdpi;
        // Uses the horizontal density; e.g. 1080 px at 420 dpi gives about 2.57 in.
        return (GetScreenWidth() / dxDpi);
    }

    public static String GetStoragePath()
    {
        try
        {
            // App-specific external files directory; an empty string if it is unavailable, because
            // a null directory throws here.
            return GetApplicationContext().getExternalFilesDir(null).getAbsolutePath();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public static ViewGroup GetViewGroup()
    {
        return s_viewGroup;
    }

    public static String GetWebViewUserAgent()
    {
        return s_webViewUserAgent;
    }

    public static void Initialize(final Activity activity, ViewGroup viewGroup)
    {
        s_activity = activity;
        s_viewGroup = viewGroup;

        // Passes the activity's class loader to native code; a missing native method is ignored.
        SetClassLoader();

        // Computed only while the stored value is empty, so later Initialize calls keep the first
        // successful result.
        if (TextUtils.isEmpty(s_webViewUserAgent))
        {
            RunOnMainThreadAsync(new Runnable() {
                @Override
                public void run()
                {
                    try
                    {
                        // The WebView is created inside the main-thread task, and ";webview" is
                        // appended to its default user agent.
                        s_webViewUserAgent = new WebView(activity).getSettings().getUserAgentString() + ";webview";
                    }
                    catch (Exception e)
                    {
                        s_webViewUserAgent = "";
                    }
                }
            });
        }
    }

    public static void LaunchDeviceBrowser(String url)
    {
        try
        {
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Context context = GetContext();
            // Any failure, such as no app that can handle the URL or a null context, is swallowed.
            context.startActivity(launchBrowser);
        }
        catch (Exception e) {}
    }

    private static native void NativeSetClassLoader(Object classLoader);

    public static void RunOnMainThread(Runnable runnable)
    {
        // Runs inline on the main thread, because waiting there on a posted task would never end.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable.run();
            return;
        }

        // From other threads, the task is posted and the caller polls until it has run.
        BlockingRunnable blockingRunnable = new BlockingRunnable(runnable);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(blockingRunnable);
        blockingRunnable.await();
    }

    public static void RunOnMainThreadAsync(Runnable runnable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable.run();
            return;
        }
        // Unlike RunOnMainThread, this returns right after posting, so the task may run later.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    private static void SetClassLoader()
    {
        try
        {
            // UnsatisfiedLinkError is an Error rather than an Exception, so it needs its own catch
            // when the native method is not linked.
            NativeSetClassLoader(s_activity.getClassLoader());
        }
        catch (UnsatisfiedLinkError unsatisfiedLinkError) {}
        catch (Exception exception) {}
    }
}
