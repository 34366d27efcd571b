/*
 * Keeps a static Activity reference and offers three ways to run a Runnable on the Android main
 * thread. PostOnMainThread always queues the task. RunOnMainThread runs the task inline on the
 * main thread; from another thread it posts the task and blocks the caller until BlockingRunnable
 * marks it finished. RunOnMainThreadAsync prefers the stored activity's runOnUiThread, and without
 * an activity it runs the task inline or posts it, depending on the calling thread. Every helper
 * logs exceptions under the "DidomiWrapper" tag instead of throwing them.
 */
package com.solsatra.didomiwrapper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class Utils {
    static Activity GetActivity() {
        return activity;
    }

    static void SetActivity(Activity activity) {
        Utils.activity = activity;
    }

    /**
     * Null until SetActivity is called; static, so one value is shared by every caller.
     */
    private static Activity activity = null;

    public static void PostOnMainThread(Runnable r) {
        try {
            // Handler.post returns false when the main looper is quitting, and the task is then
            // dropped.
            boolean success = new Handler(Looper.getMainLooper()).post(r);
            if (!success) {
                Log.e("DidomiWrapper", "PostOnMainThread failed to post, the main looper is exiting");
            }
        } catch (Exception ex) {
            Log.e("DidomiWrapper", "PostOnMainThread exception: " + ex);
        }
    }

    public static void RunOnMainThread(Runnable r) {
        try {
            // Running inline on the main thread is required: posting and then waiting there would
            // block the thread that has to run the task.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                r.run();
            } else {
                BlockingRunnable br = new BlockingRunnable(r);
                new Handler(Looper.getMainLooper()).post(br);
                // Polls every 10 ms until the task has run on the main thread.
                br.awaitFinished();
            }
        } catch (Exception ex) {
            Log.e("DidomiWrapper", "RunOnMainThread exception: " + ex);
        }
    }

    public static void RunOnMainThreadAsync(Runnable r) {
        try {
            if (activity != null) {
                // runOnUiThread runs the task immediately if called on the UI thread; otherwise it
                // queues the task.
                activity.runOnUiThread(r);
            }
            else {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    r.run();
                } else {
                    PostOnMainThread(r);
                }
            }
        } catch (Exception ex) {
            Log.e("DidomiWrapper", "RunOnMainThreadAsync exception: " + ex);
        }
    }

    // Wraps a task so the posting thread can wait until it has run
    static class BlockingRunnable implements java.lang.Runnable {
        Runnable task;
        /**
         * volatile makes the main thread's write visible to the thread polling in awaitFinished.
         */
        volatile boolean finished;

        BlockingRunnable(Runnable t) {
            task = t;
            finished = false;
        }

        public void awaitFinished() {
            while (!this.finished) {
                try {
                    // An interrupt ends only the current sleep; the loop keeps polling.
                    Thread.sleep(10);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void run() {
            task.run();
            finished = true;
        }
    }
}
