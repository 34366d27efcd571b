/*
 * Holds the activity and parent view group that the rest of this package uses, and runs work on
 * the main thread. Initialize must be called before the getters return anything. It also passes
 * the activity's class loader to native code, logging rather than throwing if the native method is
 * missing.
 */
package com.solsatra.cmp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class CMPSDK
{
    private static Activity s_activity;
    private static ViewGroup s_viewGroup;

    public static Activity GetActivity()
    {
        return s_activity;
    }

    /**
     * Returns null instead of throwing when Initialize has not run.
     */
    public static Context GetApplicationContext() {
        Context result;
        try {
            result = s_activity.getApplicationContext();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public static Context GetContext()
    {
        Context result;
        try
        {
            // Returns the view group's context; before Initialize, the caught exception makes it
            // null.
            result = s_viewGroup.getContext();
        }
        catch (Exception e)
        {
            result = null;
        }
        return result;
    }

    public static ViewGroup GetParentView()
    {
        return s_viewGroup;
    }

    public static void Initialize(Activity usedActivity, ViewGroup usedViewGroup)
    {
        s_activity =  usedActivity;
        s_viewGroup = usedViewGroup;
        SetClassLoader();
    }

    /**
     * Runs inline on the main thread; from any other thread it posts a BlockingRunnable and polls
     * every 10 ms until the task has run, so the caller sees its effects on return.
     */
    public static void RunOnMainThread(Runnable runnable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable.run();
            return;
        }

        // Make the runnable a BlockingRunnable
        // This ensures the runnable won't be released until the wrapped runnable call completes
        BlockingRunnable br = new BlockingRunnable(runnable);

        new Handler(Looper.getMainLooper()).post(br);

        // Wait for the wrapped runnable completion
        br.await();
    }

    /**
     * Same dispatch without waiting: off the main thread it returns right after posting.
     */
    public static void RunOnMainThreadAsync(Runnable runnable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable.run();
            return;
        }

        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void SetClassLoader()
    {
        try
        {
            NativeSetClassLoader(s_activity.getClassLoader());
        }
        catch (UnsatisfiedLinkError ex)
        {
            ex.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private static native void NativeSetClassLoader(Object classLoader);
}
