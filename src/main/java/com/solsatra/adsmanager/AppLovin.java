/*
 * Wraps the AppLovin SDK as an ads provider with two pools of placement ids, one for incentivized
 * ads and one for interstitials. Configure must run first: it builds both pools and the map of
 * pending incentivized loads, then starts SDK initialization and reports success or failure to the
 * base class from the SDK callback. RequestInterstitial and RequestIncentivized each take one
 * placement out of its pool and start a load. On success they hand a wrapper object
 * (AppLovinInterstitial or AppLovinIncentivized) to the base class; on failure they put the
 * placement back so it can be requested again. The wrappers return the placement themselves once
 * their ad is hidden.
 */
package com.solsatra.adsmanager;

import android.os.Build;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppLovin extends BaseAdsProvider
{
	/**
	 * Devices below API 16 fail Configure at once and never reach SDK initialization.
	 */
	private static final int MINIMUM_API_LEVEL = 16;

	/**
	 * Holds each incentivized ad object from creation until its preload callback, keyed by
	 * placement; a second request on the same placement replaces the earlier entry.
	 */
	private Map<String, AppLovinIncentivizedInterstitial> loadingIncentivizedAds;
	/**
	 * Lets the anonymous listeners pass this provider to the wrappers, since a plain this inside
	 * them would mean the listener.
	 */
	private AppLovin localThis;
	/**
	 * Assigned only inside the initialization callback and null until then, so both request
	 * methods and the wrappers need configuration to have succeeded first.
	 */
	public AppLovinSdk instance;
	/**
	 * Pools of placement ids; the wrapper classes push placements back into these after their ad
	 * closes.
	 */
	public JavaUtils.PlacementState incentivized, interstitials;

	public AppLovin(long cptr)
	{
		super(cptr);
	}

	public void Configure(String[] incentivizedPlacements, String[] interstitialsPlacements, boolean hasUserConsent, boolean verboseLogs, boolean testAds)
	{
		// The pools and map are created before the API check, so these fields are non-null even
		// when configuration fails.
		localThis = this;
		incentivized = new JavaUtils.PlacementState(incentivizedPlacements);
		interstitials = new JavaUtils.PlacementState(interstitialsPlacements);
		loadingIncentivizedAds = new ConcurrentHashMap<>();
		if (Build.VERSION.SDK_INT < MINIMUM_API_LEVEL)
		{
			JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/AppLovin/Android/AppLovin.java[39]", "Configure", "AppLovin can't be initialized on devices with SDK " + Build.VERSION.SDK_INT + ", you need at lease SDK " + MINIMUM_API_LEVEL);
			OnConfigurationFailed();
			return;
		}
		try
		{
			// Initialization is asynchronous: Configure returns before onSdkInitialized runs, and
			// the success or failure report comes from that callback. An exception thrown while
			// starting it lands in the catch below.
			AppLovinSdk.initializeSdk(AdsManager.mainActivity.getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
				@Override
				public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
			  	{
					instance = AppLovinSdk.getInstance(AdsManager.mainActivity.getApplicationContext());
					if (instance == null)
					{
						JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/AppLovin/Android/AppLovin.java[52]", "Configure", "Invalid instance obtained from the SDK");
						OnConfigurationFailed();
					}
					else
					{
						// Both settings are written in both branches, so the SDK settings always
						// match the arguments.
						if (testAds)
						{
							JavaUtils.AdsManagerLogWarning("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/AppLovin/Android/AppLovin.java[58]", "Configure", "APPLOVIN TEST ADS ENABLED!");
							instance.getSettings().setTestAdsEnabled(true);
						}
						else
							instance.getSettings().setTestAdsEnabled(false);
						
						if (verboseLogs)
						{
							JavaUtils.AdsManagerLogWarning("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/AppLovin/Android/AppLovin.java[65]", "Configure", "APPLOVIN VERBOSE LOGS ENABLED!");
							instance.getSettings().setVerboseLogging(true);
						}
						else
							instance.getSettings().setVerboseLogging(false);

						// Consent is set before success is reported, so ads requested after
						// OnConfigurationSucceeded are loaded with it already applied.
						AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, AdsManager.mainActivity.getApplicationContext());
                                                AppLovinPrivacySettings.setIsAgeRestrictedUser(!hasUserConsent, AdsManager.mainActivity.getApplicationContext());
						JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/AppLovin/Android/AppLovin.java[73]", "Configure", "User consent set= (" + hasUserConsent + ")");

						JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/AppLovin/Android/AppLovin.java[76]", "Configure", "sdk key = (" + AppLovinSdk.getInstance(AdsManager.mainActivity.getApplicationContext()).getSdkKey() + ")");

						OnConfigurationSucceeded();

						JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/AppLovin/Android/AppLovin.java[79]", "Configure", "OnConfigurationSucceeded");
					}
				}
			});
		}
		catch (final Exception e)
		{
			JavaUtils.LogException("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/AppLovin/Android/AppLovin.java[85]", "Configure", e);
			OnConfigurationFailed();
		}
	}

	@Override
	public void RequestInterstitial()
	{
		// Takes a placement out of the pool; an empty result means no load starts and no callback
		// fires.
		final String placement = interstitials.PopValidPlacement();
		if (!placement.isEmpty())
		{
			instance.getAdService().loadNextAdForZoneId(placement, new AppLovinAdLoadListener()
			{
				@Override
				public void adReceived(AppLovinAd ad)
				{
					// The loaded ad is wrapped with its placement so the wrapper can return it to
					// the interstitial pool when the ad is hidden.
					AppLovinInterstitial loadedAd = new AppLovinInterstitial(localThis, ad, placement);
					OnInterstitialAvailable(loadedAd);
				}

				@Override
				public void failedToReceiveAd(int code)
				{
					// Returning the placement on failure keeps it available for the next request.
					interstitials.PushPlacement(placement);
					OnInterstitialLoadError(code, placement);
				}
			});
		}
	}

	@Override
	public void RequestIncentivized()
	{
		final String placement = incentivized.PopValidPlacement();
		if (!placement.isEmpty())
		{
			// The ad object is created and stored before preload because adReceived only gets an
			// AppLovinAd, while showing needs this object.
			final AppLovinIncentivizedInterstitial zone = AppLovinIncentivizedInterstitial.create(placement, instance);
			loadingIncentivizedAds.put(placement, zone);
			zone.preload(new AppLovinAdLoadListener()
			{
				@Override
				public void adReceived(AppLovinAd ad)
				{
					// The entry is removed once read, so the map only tracks loads still in
					// progress.
					AppLovinIncentivizedInterstitial zone = loadingIncentivizedAds.get(placement);
					loadingIncentivizedAds.remove(placement);
					AppLovinIncentivized loadedIncentivized = new AppLovinIncentivized(localThis, zone, placement);
					OnIncentivizedAvailable(loadedIncentivized);
				}

				@Override
				public void failedToReceiveAd(int code)
				{
					// On failure the entry is dropped and the placement goes back to the pool for
					// a later retry.
					OnIncentivizedLoadError(code, placement);
					loadingIncentivizedAds.remove(placement);
					incentivized.PushPlacement(placement);
				}
			});
		}
	}
}
