/*
 * Wraps one loaded AppLovin interstitial ad together with a display dialog created from the
 * parent's SDK instance. The constructor attaches listeners that forward clicks and display events
 * to the base class and pause game audio while the ad is on screen. On hide, they resume audio and
 * return the placement to the parent's interstitial pool. Show posts the render call onto the main
 * view group and reports a show error with code 8888 through the failure path.
 */
package com.solsatra.adsmanager;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.solsatra.adsmanager.Interstitial.BaseInterstitialObject;

public class AppLovinInterstitial extends BaseInterstitialObject
{
	private AppLovinAd adObject;
	private AppLovinInterstitialAdDialog interstitialAdPlayer;
	private String sdkLocation;

	public AppLovinInterstitial(final AppLovin parent, final AppLovinAd ad, final String sdkLocation)
	{
		super(parent);
		this.sdkLocation = sdkLocation;
		this.adObject = ad;
		// The dialog is built from parent.instance, so this needs the parent's SDK initialization
		// to have set it.
		this.interstitialAdPlayer = AppLovinInterstitialAd.create(parent.instance, AdsManager.mainActivity.getApplicationContext());
		this.interstitialAdPlayer.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener()
		{
			@Override
			public void videoPlaybackBegan(AppLovinAd ad)
			{
			}

			@Override
			public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched)
			{
			}
		});
		this.interstitialAdPlayer.setAdClickListener(new AppLovinAdClickListener()
		{
			@Override
			public void adClicked(AppLovinAd p_appLovinAd)
			{
				OnClick(sdkLocation);
			}
		});
		this.interstitialAdPlayer.setAdDisplayListener(new AppLovinAdDisplayListener()
		{
			@Override
			public void adDisplayed(AppLovinAd ad)
			{
				parent.OnPauseGameAudio();
				OnDisplay(sdkLocation);
			}

			@Override
			public void adHidden(AppLovinAd ad)
			{
				OnClose(sdkLocation);
				parent.OnResumeGameAudio();
				// The placement is returned here, not at load time, so it stays out of the pool
				// while this ad is waiting or showing.
				parent.interstitials.PushPlacement(sdkLocation);
			}
		});
	}

	@Override
	public void Show(String p_revTracking, String p_adType)
	{
		JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {
			@Override
			public void run() {
				// Renders the ad received at load time, so each wrapper shows only its own ad.
				interstitialAdPlayer.showAndRender(adObject);
			}
		}, new Runnable() {
			@Override
			public void run() {
				OnShowError(8888, sdkLocation);
			}
		});
	}

	@Override
	public void Close()
	{
	}

	@Override
	public boolean IsValid()
	{
		//Ad objects are always considered valid
		return true;
	}

	@Override
	public void Destroy()
	{
	}
}
