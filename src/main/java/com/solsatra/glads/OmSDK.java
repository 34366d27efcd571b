/*
 * Manages an Open Measurement ad session for one AndroidWebView on behalf of a native owner.
 * StartAnalytics activates the SDK once per process and creates the shared partner. Then, for each
 * ad, Init chooses video or display mode, OnCreateWebView builds the session context and
 * configuration, and OnStartTracking replaces any running session with a new one registered on the
 * WebView and fires the loaded event. Session work runs through Utils on the main thread, and
 * failures are swallowed, which leaves the fields as they were.
 */
package com.solsatra.glads;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.gameloft.Omid;
import com.iab.omid.library.gameloft.adsession.AdEvents;
import com.iab.omid.library.gameloft.adsession.AdSession;
import com.iab.omid.library.gameloft.adsession.AdSessionConfiguration;
import com.iab.omid.library.gameloft.adsession.AdSessionContext;
import com.iab.omid.library.gameloft.adsession.CreativeType;
import com.iab.omid.library.gameloft.adsession.ImpressionType;
import com.iab.omid.library.gameloft.adsession.Owner;
import com.iab.omid.library.gameloft.adsession.Partner;

import java.util.concurrent.atomic.AtomicBoolean;

public class OmSDK
{
	/**
	 * compareAndSet lets only the first caller attempt activation, even if that attempt then
	 * fails.
	 */
	static AtomicBoolean s_analyticsStarted = new AtomicBoolean(false);
	long parent;
	boolean isVideo;
	AdSession adSession;
	AdSessionContext sessionContext;
	AdSessionConfiguration sessionConfig;
	/**
	 * Shared by every instance; it stays null until activation succeeds.
	 */
	static Partner partner = null;
	
	public OmSDK(long pParent)
	{
		sessionContext = null;
		sessionConfig = null;
		adSession = null;
		parent = pParent;
	}
	
	private void HandleStopTracking()
	{
		// Finishing the session and then nulling the field lets repeated stop calls do nothing.
		if (adSession != null)
		{
			adSession.finish();
			adSession = null;
		}
	}
	
	public void Init(boolean isVideoAd)
	{
		this.isVideo = isVideoAd;
	}
	
	public void OnCreateWebView(final Object view)
	{
		Utils.RunOnMainThread(new Runnable() {
			@Override
			public void run() {
				// view must be an AndroidWebView, because the cast happens outside the try.
				AndroidWebView androidWebView = (AndroidWebView)view;
				WebView webView = androidWebView.GetWebView();

				try {
					sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, "", ""); // Custom Reference Data can be empty
					// For video, the ad's JavaScript defines the creative and impression types and
					// owns both impression and media events. For display, the impression counts
					// when rendering begins, native code owns it, and no media events are
					// reported.
					if(isVideo)
					{
						sessionConfig = AdSessionConfiguration.createAdSessionConfiguration(
								CreativeType.DEFINED_BY_JAVASCRIPT,
								ImpressionType.DEFINED_BY_JAVASCRIPT,
								Owner.JAVASCRIPT,
								Owner.JAVASCRIPT,
								false);
					}
					else
					{
						sessionConfig = AdSessionConfiguration.createAdSessionConfiguration(
								CreativeType.HTML_DISPLAY,
								ImpressionType.BEGIN_TO_RENDER,
								Owner.NATIVE,
								Owner.NONE,
								false);
					}
				}
				catch (Exception e)
				{
					// ignore
				}
			}
		});
	}
	
	public void OnStartTracking(final Object view)
	{
		Utils.RunOnMainThread(new Runnable() {
			@Override
			public void run() {
				// A running session is finished first, so at most one session is active per
				// instance.
				HandleStopTracking();

				try
				{
					AndroidWebView androidWebView = (AndroidWebView)view;
					WebView webView = androidWebView.GetWebView();

					adSession = AdSession.createAdSession(sessionConfig, sessionContext);
					adSession.registerAdView(webView);
					adSession.start();
					
					AdEvents adEvents = AdEvents.createAdEvents(adSession);
					adEvents.loaded();
					
					// Display ads record the impression natively here, while video ads leave it to
					// JavaScript, matching the impression owner chosen in OnCreateWebView.
					if(!isVideo)
						adEvents.impressionOccurred();

			    }
				catch (Exception e)
				{
				}
			}
		});
	}


	public void StopTracking()
	{
        Utils.RunOnMainThread(new Runnable() {
            @Override
            public void run() {
				HandleStopTracking();
			}
		});
	}

	public static void StartAnalytics()
    {
        // The flag is set before the Context check, so later calls return at once whatever happens
        // below.
        if (s_analyticsStarted.compareAndSet(false, true))
        {
            final Context context = Utils.GetContext();
            if (context != null)
            {
                Utils.RunOnMainThreadAsync(new Runnable() {
                    @Override
                    public void run()
                    {
                        try
                        {
                            Omid.activate(context);
                            partner = Partner.createPartner("Solsatra", NativeGetPartnerVersion());
                            // Native code is told only when activation and partner creation both
                            // succeed.
                            NativeOnSDKActivated(true);
                        }
						catch (Exception | UnsatisfiedLinkError e)
                        {
                            // ignore
                        }
                    }
                });
            }
        }
    }
	
    public static native void NativeOnSDKActivated(boolean isActive);
    public static native String NativeGetPartnerVersion();
}
