/*
 * Holds at most one Moat web ad tracker, plus a long parent value. StartAnalytics turns everything
 * off if the AdvertisingIdClient class is absent. Starting and stopping both run on the main
 * thread, and starting a new tracker first stops the old one. Any exception from the tracker is
 * swallowed.
 */
package com.solsatra.glads;

import android.webkit.WebView;

import com.moat.analytics.mobile.glft.MoatAnalytics;
import com.moat.analytics.mobile.glft.MoatFactory;
import com.moat.analytics.mobile.glft.WebAdTracker;

public class MoatSDK {
	
	long parent;
	
	WebAdTracker tracker;
	
	public MoatSDK(long parent) {
		tracker = null;
		this.parent = parent;
	}
	
	
	private void HandleStopTracking() {
		if(tracker != null) {
			try {
				tracker.stopTracking();
			} catch(Exception e) {}
			// The tracker is cleared even if stopTracking throws.
			tracker = null;
		}
	}
	
	/**
	 * The default is true, so the tracking calls still run if StartAnalytics was never called.
	 */
	static boolean hasAdvertisingIdClient = true;
	public static void StartAnalytics() {
		hasAdvertisingIdClient = Utils.ClassExists("com.google.android.gms.ads.identifier.AdvertisingIdClient");
		if(!hasAdvertisingIdClient) return;
		
		try {
			MoatAnalytics.getInstance().start(Utils.GetActivity().getApplication());
		} catch(Exception e) {}
	}
	
	public void OnStartTracking(final Object androidWebView) {
		if(!hasAdvertisingIdClient) return;
		
		Utils.RunOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Only one tracker is live at a time.
				HandleStopTracking();
				WebView view = ((AndroidWebView)androidWebView).GetWebView();
				
				try {
					tracker = MoatFactory.create().createWebAdTracker(view);
					
					tracker.setActivity(Utils.GetActivity());
					tracker.startTracking();
				} catch(Exception e) {}
			}
		});
	}
	
	public void StopTracking() {
		if(!hasAdvertisingIdClient) return;
		Utils.RunOnMainThread(new Runnable() {
			@Override
			public void run() {
				HandleStopTracking();
			}
		});
	}
	
}
