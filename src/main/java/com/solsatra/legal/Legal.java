/*
 * Tracks one host activity and relays its lifecycle and result events to registered listeners.
 * Initialize keeps a weak reference to the activity, hands its class loader to native code and
 * registers lifecycle callbacks on the application. Pre-resume listeners fire just before that
 * activity resumes. The host must call OnActivityResult itself to fan out results. Both listener
 * lists hold weak references, so a listener stays registered only while something else keeps it
 * alive. Entries whose referent is gone are pruned as dispatch meets them.
 */
package com.solsatra.legal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class Legal {
  private static final String TAG = "LegalJava";
  /**
   * Copy-on-write lists let the dispatch loops remove dead entries while iterating, because each
   * iterator walks a snapshot.
   */
  private static final CopyOnWriteArrayList<WeakReference<ActivityPreResumedListener>> s_activityPreResumedListeners = new CopyOnWriteArrayList();
  private static final CopyOnWriteArrayList<WeakReference<ActivityResultListener>> s_activityResultListeners = new CopyOnWriteArrayList();
  /**
   * Weak, so a destroyed activity is not kept alive; GetActivity then returns null.
   */
  private static WeakReference<Activity> s_activityRef;

  private static native void NativeSetClassLoader(Object classLoader);

  public static Activity GetActivity() {
    WeakReference<Activity> weakReference = s_activityRef;
    return weakReference != null ? weakReference.get() : null;
  }

  /**
   * Each call replaces the tracked activity but adds another set of lifecycle callbacks to the
   * application, and every set dispatches to the same listener list.
   */
  public static void Initialize(final Activity activity) {
    s_activityRef = new WeakReference<>(activity);
    SetClassLoader();
    activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      public void onActivityCreated(Activity activity, Bundle bundle) {
      }

      public void onActivityStarted(Activity activity2) {
      }

      public void onActivityResumed(Activity activity2) {
        // Below API 29 the pre-resume callback is not delivered, so listeners fire on resume
        // instead; from 29 on this branch is skipped so they do not fire twice.
        if (Build.VERSION.SDK_INT < 29) {
          // Only the activity passed to Initialize triggers listeners; other activities of the app
          // are ignored.
          if (Legal.s_activityRef != null && Legal.s_activityRef.get() == activity2) {
            Iterator it = Legal.s_activityPreResumedListeners.iterator();
            while (it.hasNext()) {
              WeakReference weakReference = (WeakReference)it.next();
              ActivityPreResumedListener activityPreResumedListener = (ActivityPreResumedListener)weakReference.get();
              if (activityPreResumedListener != null) {
                activityPreResumedListener.onPreResumed();
              } else {
                Legal.s_activityPreResumedListeners.remove(weakReference);
              }
            }
          } else {
            return;
          }
        }
      }

      public void onActivityPreResumed(Activity activity2) {
        if (Build.VERSION.SDK_INT >= 29 && Legal.s_activityRef != null && Legal.s_activityRef.get() == activity2) {
          Iterator it = Legal.s_activityPreResumedListeners.iterator();
          while (it.hasNext()) {
            WeakReference weakReference = (WeakReference)it.next();
            ActivityPreResumedListener activityPreResumedListener = (ActivityPreResumedListener)weakReference.get();
            if (activityPreResumedListener != null) {
              activityPreResumedListener.onPreResumed();
            } else {
              Legal.s_activityPreResumedListeners.remove(weakReference);
            }
          }
        }
      }

      public void onActivityPaused(Activity activity2) {
      }

      public void onActivityStopped(Activity activity2) {
      }

      public void onActivitySaveInstanceState(Activity activity2, Bundle bundle) {
      }

      public void onActivityDestroyed(Activity activity2) {
      }
    });
  }

  public static void OnActivityResult(int resultCode, int requestCode, @Nullable Intent data) {
    Iterator it = s_activityResultListeners.iterator();
    while (it.hasNext()) {
      WeakReference weakReference = (WeakReference)it.next();
      ActivityResultListener activityResultListener = (ActivityResultListener)weakReference.get();
      if (activityResultListener != null) {
        activityResultListener.onActivityResult(resultCode, requestCode, data);
      } else {
        s_activityResultListeners.remove(weakReference);
      }
    }
  }

  public static void RegisterActivityPreResumedListener(ActivityPreResumedListener activityPreResumedListener) {
    s_activityPreResumedListeners.add(new WeakReference(activityPreResumedListener));
  }

  public static void RegisterActivityResultListener(ActivityResultListener activityResultListener) {
    s_activityResultListeners.add(new WeakReference(activityResultListener));
  }

  /**
   * Native code receives the activity's class loader. An UnsatisfiedLinkError, thrown when the
   * native method is not linked, is logged rather than propagated.
   */
  private static void SetClassLoader() {
    try {
      WeakReference<Activity> weakReference = s_activityRef;
      if (weakReference == null) {
        return;
      }
      Activity activity = (Activity)weakReference.get();
      if (activity != null) {
        NativeSetClassLoader(activity.getClassLoader());
      }
    } catch (UnsatisfiedLinkError | Exception e) {
      Log.e(TAG, "Cannot set class loader for Legal c++ lib, error: " + e, e);
    }
  }
}
