/*
 * Holds process-wide references to the current activity and parent view, and offers main-thread
 * dispatch, time and screen-orientation helpers. Time comes from native code, and so does
 * orientation in Unity mode. If the native library is missing, IsUnityMode reports false, and
 * orientation changes then go through the activity on the main thread. SetActivity and
 * SetParentView must run before the helpers that read these fields, because those helpers use the
 * stored references directly.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class Utils {

    /**
     * Set through SetActivity; read by the orientation helpers and by the web view classes when
     * they show dialogs.
     */
    static Activity activity;
    static ViewGroup parentView;

    /**
     * Requested orientation recorded before the first SetOrientation change; -1 means nothing has
     * been recorded yet, and RestoreOrientation reapplies the stored value.
     */
    static int originalOrientation = -1;

    /**
     * Reports whether the class can be loaded by name, turning the lookup failure into false.
     */
    public static boolean ClassExists(String className)
    {
        try
        {
            Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }

        return true;
    }

    static Activity GetActivity()
    {
        return activity;
    }

    static Context GetContext()
    {
        // The context comes from the parent view, so this is null until SetParentView is called.
        return (parentView != null) ? parentView.getContext() : null;
    }

    static ViewGroup GetParentView()
    {
        return parentView;
    }

    public static long GetTime()
    {
        return nativeGetTime();
    }

    /**
     * A missing native library raises UnsatisfiedLinkError, which is an Error and not an
     * Exception, so it is caught separately; both cases report non-Unity mode.
     */
    public static boolean IsUnityMode()
    {
        try
        {
            return nativeIsUnityMode();
        }
        catch (UnsatisfiedLinkError unsatisfiedLinkError)
        {
            return false;
        }
        catch (Exception exception)
        {
            return false;
        }
    }

    /**
     * Prefers the parent view's queue, which runs on the main thread; without a parent view, a
     * main-looper Handler is used instead.
     */
    public static void PostOnMainThreadDelayed(Runnable runnable, long delayMillis)
    {
        View view = GetParentView();

        if (view != null)
        {
            view.postDelayed(runnable, delayMillis);
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, delayMillis);
    }

    public static void RestoreOrientation()
    {
        // In Unity mode the change is handed to native code and the activity is left untouched;
        // native failures are ignored.
        if (IsUnityMode())
        {
            try
            {
                nativeRestoreOrientation();
            }
            catch (UnsatisfiedLinkError unsatisfiedLinkError) {}
            catch (Exception exception) {}

            return;
        }

        RunOnMainThread(new Runnable() {
            @Override
            public void run()
            {
                Activity activity = GetActivity();
                activity.setRequestedOrientation(originalOrientation);
            }
        });
    }

    public static void RunOnMainThread(Runnable runnable)
    {
        // On the main thread the runnable runs inline, because posting it and then waiting would
        // block the only thread able to run it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable.run();
            return;
        }

        // From another thread, the caller sleeps until the posted task has finished on the main
        // thread.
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

        // Off the main thread this posts to the parent view, so SetParentView must have been
        // called.
        GetParentView().post(runnable);
    }

    public static void SetActivity(Activity activity)
    {
        Utils.activity = activity;
        // Makes the hardware volume keys control the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public static void SetOrientation(final int orientation)
    {
        if (IsUnityMode())
        {
            try
            {
                nativeSetOrientation(orientation);
            }
            catch (UnsatisfiedLinkError unsatisfiedLinkError) {}
            catch (Exception exception) {}

            return;
        }

        RunOnMainThread(new Runnable() {
            @Override
            public void run()
            {
                // Only the first call records the original orientation, so later changes still
                // restore the value from before any change.
                if (originalOrientation == -1)
                    originalOrientation = GetActivity().getRequestedOrientation();

                // Code 2 selects sensor landscape, 1 sensor portrait and 0 full sensor; any other
                // value records the original but changes nothing.
                if (orientation == 2)
                    GetActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                else if (orientation == 1)
                    GetActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                else if (orientation == 0)
                    GetActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        });
    }

    public static void SetParentView(ViewGroup parentView)
    {
        Utils.parentView = parentView;
    }

    public static native long nativeGetTime();

    public static native boolean nativeIsUnityMode();

    public static native void nativeRestoreOrientation();

    public static native void nativeSetOrientation(int i);

    /**
     * Wraps a task so that a waiting thread can poll for its completion; done is volatile so the
     * poller sees the main thread's write.
     */
    static class BlockingRunnable implements Runnable
    {
        Runnable runnable;
        volatile boolean done;

        BlockingRunnable(Runnable r)
        {
            runnable = r;
            done = false;
        }

        /**
         * Polls every 10 ms until run has finished; interrupts are swallowed, so the wait cannot
         * be cut short.
         */
        public void await()
        {
            while (!done)
            {
                try
                {
                    Thread.sleep(10);
                }
                catch (Exception e)
                {
                    // Do nothing, just loop until the task is done.
                }
            }
        }

        @Override
        public void run()
        {
            runnable.run();
            // Set only after the task returns, so await ends once the task's effects are in place.
            done = true;
        }
    }
}
