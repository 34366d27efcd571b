/*
 * Turns activity lifecycle callbacks into delayed pause and resume reports. A pause posts
 * LifecycleMonitorDelayedTask to a main-looper handler 500 ms later, and every other callback
 * cancels all pending posts, so a pause followed within 500 ms by another callback reports
 * nothing. Resume calls listener.onResumed only if the delayed task has already set paused.
 * unregister cancels pending tasks and detaches the callbacks from ActivityLifecycleRegistry.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class LifecycleMonitor {
    ActivityEventListener listener;
    private LifecycleListener lifecycleCallbacks;
    /**
     * Set to true only by the delayed pause task and cleared when a resume is reported, so each
     * onPaused is matched by at most one onResumed.
     */
    boolean paused = false;
    private Handler handler;



    public LifecycleMonitor(ActivityEventListener eventListener) {
        this.listener = eventListener;
        handler = new Handler(Looper.getMainLooper());
        this.lifecycleCallbacks = new ActivityCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle bundle) {
                // A null token removes every pending post on this handler, including delayed pause
                // tasks queued for other activities.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                // The 500 ms delay gives a following lifecycle callback time to cancel this pause
                // before it is reported.
                handler.postDelayed(new LifecycleMonitorDelayedTask(LifecycleMonitor.this, activity), 500L);
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                // paused is cleared before the listener runs, so a second resume right after does
                // not report again.
                if (paused) {
                    paused = false;
                    ActivityEventListener listen = listener;
                    if (listen != null) {
                        listen.onResumed(activity);
                    }
                }

                // Cancels a pause that is still pending, so a pause and resume within 500 ms
                // report nothing.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }
        };
        ActivityLifecycleRegistry.getInstance().registerCallbacks(lifecycleCallbacks);
    }

    public final void unregister() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.lifecycleCallbacks != null) {
            ActivityLifecycleRegistry.getInstance().unregisterCallbacks(this.lifecycleCallbacks);
            // Clearing the field makes later unregister calls skip the registry and only clear the
            // handler.
            this.lifecycleCallbacks = null;
        }
    }

}
