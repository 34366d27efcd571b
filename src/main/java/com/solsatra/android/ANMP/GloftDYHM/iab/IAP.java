/*
 * Connects the hosting activity's lifecycle to the current billing transaction. init sets up
 * InAppBilling and registers one set of Application lifecycle callbacks, dropping any earlier set
 * first, so only the most recently initialised activity is tracked. Pre and post resume and pause
 * events for that activity are forwarded to InAppBilling's current transaction when one exists.
 * The callbacks unregister themselves when that activity is destroyed, and onActivityResult
 * forwards activity results to the same transaction.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class IAP
{
	/**
	 * Shared across init calls; null before the first init and after the tracked activity has been
	 * destroyed.
	 */
	private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
	
	public static void init(Activity activity) {
		// Held weakly because the callbacks are registered on the Application, which outlives the
		// activity.
		final WeakReference<Activity> activityRef = new WeakReference<>(activity);
		
		InAppBilling.init(activity);
		
		// Without this, a second init would leave the old callbacks registered, and each event
		// would reach the transaction twice.
		if (lifecycleCallbacks != null) {
			activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
		}

		lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

			@Override
			public void onActivityResumed(Activity activity) {
				// Events from other activities are ignored, and the comparison also fails once the
				// tracked activity has been collected.
				if (activityRef.get() == activity) {
					IABTransaction inappBilling = InAppBilling.getInstance().getTransaction();
					if (inappBilling != null) {
						inappBilling.notifyPostNativeResume();
					}	
				}
			}
			
			@Override
			public void onActivityPreResumed(Activity activity) {
				if (activityRef.get() == activity) {
					IABTransaction inappBilling = InAppBilling.getInstance().getTransaction();
					if (inappBilling != null) {
						inappBilling.notifyPreNativeResume();
					}	
				}
			}
			
			@Override
			public void onActivityPrePaused(Activity activity) {
				if (activityRef.get() == activity) {
					IABTransaction inappBilling = InAppBilling.getInstance().getTransaction();
					if (inappBilling != null) {
						inappBilling.notifyPreNativePause();
					}	
				}
			}
			
			@Override
			public void onActivityPaused(Activity activity) {
				if (activityRef.get() == activity) {
					IABTransaction inappBilling = InAppBilling.getInstance().getTransaction();
					if (inappBilling != null) {
						inappBilling.notifyPostNativePause();
					}	
				}
			}
			
			@Override
			public void onActivitySaveInstanceState(Activity activity,
					Bundle outState) {
				
			}
			
			@Override
			public void onActivityStopped(Activity activity) {
				
			}
			
			@Override
			public void onActivityStarted(Activity activity) {
				
			}
			
			@Override
			public void onActivityDestroyed(Activity activity) {
				// Clearing the field here lets a later init start without trying to unregister a
				// stale set.
				if (activityRef.get() == activity) {
					activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
					lifecycleCallbacks = null;
				}
			}
			
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				
			}
		};
		
		activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
		
	}
	
	/**
	 * Activity results are not delivered through the lifecycle callbacks, so the host forwards
	 * them here; the transaction's boolean answer is discarded.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		IABTransaction inappBilling = InAppBilling.getInstance().getTransaction();
		if (inappBilling != null) {
			inappBilling.notifyActivityResult(requestCode, resultCode, data);
		}
	}
}
