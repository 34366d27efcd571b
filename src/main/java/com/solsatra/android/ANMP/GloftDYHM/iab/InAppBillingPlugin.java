package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import plugin.PluginListener;

/**
 * Forwards host events to the current store transaction, which is null before InAppBilling.init.
 */
public class InAppBillingPlugin
    implements PluginListener
{
    // Activity passed to onPluginStart.
    private static Activity activity = null;
    
	/**
	 * Returns the activity the plugin was started with.
	 */
	public static Activity getActivityContext()
	{
		// Null until onPluginStart runs; a later start replaces the activity.
		return activity;
	}

    /**
     * Empty constructor
     */
    public InAppBillingPlugin() {}

    /**
     * Called when returning from the Android activity that was launched.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	IABTransaction inappBilling = InAppBilling.getInstance().getTransaction();
    	if (inappBilling != null)
    		return inappBilling.notifyActivityResult(requestCode, resultCode, data);

    	// With no transaction yet, the result is reported as not handled.
    	return false;
    }

    /**
     * Called when the plugin is started.
     */
    @Override
    public void onPluginStart(final Activity activity, ViewGroup view)
    {
    	// Written to a static field, so every instance shares the activity from the most recent
    	// start.
    	this.activity = activity;
    	InAppBilling.init(activity);
    }

    /**
     * Called after the native pause.
     */
    @Override
    public void onPostNativePause()
    {
    	IABTransaction inappBilling = InAppBilling.getInstance().getTransaction();
    	if (inappBilling != null)
    		inappBilling.notifyPostNativePause();
    }

    /**
     * Called after the native resume.
     */
    @Override
    public void onPostNativeResume()
    {
    	IABTransaction inappBilling = InAppBilling.getInstance().getTransaction();
    	if (inappBilling != null)
    		inappBilling.notifyPostNativeResume();
    }

    /**
     * Called before the native pause.
     */
    @Override
    public void onPreNativePause()
    {
    	IABTransaction inappBilling = InAppBilling.getInstance().getTransaction();
    	if (inappBilling != null)
			inappBilling.notifyPreNativePause();
    }

    /**
     * Called before the native resume.
     */
    @Override
    public void onPreNativeResume()
    {
    	IABTransaction inappBilling = InAppBilling.getInstance().getTransaction();
    	if (inappBilling != null)
			inappBilling.notifyPreNativeResume();
    }
}
