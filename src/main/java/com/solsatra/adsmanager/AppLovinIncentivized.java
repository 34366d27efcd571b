/*
 * Wraps one preloaded AppLovin incentivized ad for a single placement and turns the SDK's reward,
 * display and click callbacks into base class events. Show builds a user identifier from the
 * caller's data, sets it on the parent's SDK instance, then posts the actual show onto the main
 * view group. A show error is reported through the failure path of that post. The reward result is
 * reported at most once through an atomic flag. A failed or rejected validation reports no reward;
 * hiding the ad without either reports the reward as granted. After the ad is hidden, declined or
 * over quota, the placement goes back to the parent's pool.
 */
package com.solsatra.adsmanager;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.solsatra.adsmanager.Incentivized.BaseIncentivizedObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLovinIncentivized extends BaseIncentivizedObject
{
	private AppLovinIncentivizedInterstitial adObject;
	private AppLovin parent;
	private String sdkLocation;
	/**
	 * Set by the first callback that reports the reward outcome; getAndSet checks and sets in one
	 * step, so every later callback skips OnReward.
	 */
	private AtomicBoolean informedTheUserOnTheReward;

	public AppLovinIncentivized(AppLovin parent, AppLovinIncentivizedInterstitial ad, String sdkLocation)
	{
		super(parent);
		this.sdkLocation = sdkLocation;
		this.adObject = ad;
		this.parent = parent;
		this.informedTheUserOnTheReward = new AtomicBoolean(false);
	}

	@Override
	public void Show(String customData, String userData, String rewardName, String rewardQuantity)
	{
		final String reward = rewardName;
		// Fields are joined with '|' and the quantity is added only when non-empty: userData "u1",
		// customData "c", rewardName "coins", quantity "5" gives "u1|c|coins|5"; with quantity ""
		// it gives "u1|c|coins".
		final String sid = userData + "|" + customData + "|" + rewardName + (rewardQuantity.length() == 0 ? "" : "|" + rewardQuantity);
		JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/AppLovin/Android/AppLovinIncentivized.java[33]", "Show", "sid = (" + sid + ")");

		// The identifier goes on the parent's SDK instance, not on this ad object, and is set
		// before the show is posted.
		parent.instance.setUserIdentifier(sid);

		final AppLovinAdRewardListener listener = new AppLovinAdRewardListener()
		{
			@Override
			public void userDeclinedToViewAd(AppLovinAd ad)
			{
				// Declining and going over quota are handled the same way: a show error with code
				// -1, the placement returned, and audio resumed, with no reward reported.
				OnShowError(-1, sdkLocation);
				parent.incentivized.PushPlacement(sdkLocation);
				parent.OnResumeGameAudio();
			}

			@Override
			public void userOverQuota(AppLovinAd ad, Map<String, String> response)
			{
				OnShowError(-1, sdkLocation);
				parent.incentivized.PushPlacement(sdkLocation);
				parent.OnResumeGameAudio();
			}

			@Override
			public void validationRequestFailed(AppLovinAd ad, int responseCode)
			{
				// A validation failure counts as no reward; if adHidden already reported a granted
				// reward, the flag makes this a no-op.
				if (!informedTheUserOnTheReward.getAndSet(true))
				{
					OnReward(reward, false, sdkLocation);
					JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/AppLovin/Android/AppLovinIncentivized.java[63]", "validationRequestFailed", "errorCode = (" + responseCode + ")");
				}
			}

			@Override
			public void userRewardRejected(AppLovinAd ad, Map<String, String> response)
			{
				if (!informedTheUserOnTheReward.getAndSet(true))
				{
					OnReward(reward, false, sdkLocation);
				}
			}

			@Override
			public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {}
		};

		final AppLovinAdClickListener clickListener = new AppLovinAdClickListener()
		{
			@Override
			public void adClicked(AppLovinAd ad)
			{
				OnClick(sdkLocation);
			}
		};

		final AppLovinAdVideoPlaybackListener videoListener = new AppLovinAdVideoPlaybackListener()
		{
			@Override
			public void videoPlaybackBegan(AppLovinAd ad) {}

			@Override
			public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {}
		};

		final AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener()
		{
			@Override
			public void adDisplayed(AppLovinAd ad)
			{
				// Game audio stays paused while the ad is displayed and is resumed in adHidden.
				parent.OnPauseGameAudio();
				OnDisplay(sdkLocation);
			}

			@Override
			public void adHidden(AppLovinAd ad)
			{
				// Reaching hide without a rejection or validation failure counts as a granted
				// reward.
				if (!informedTheUserOnTheReward.getAndSet(true))
				{
					OnReward(reward, true, sdkLocation);
				}
				OnClose(sdkLocation);
				parent.incentivized.PushPlacement(sdkLocation);
				parent.OnResumeGameAudio();
			}
		};

		// The show call runs on the main view group; the second Runnable is the failure path and
		// reports a show error with code 8888.
		JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {
			@Override
			public void run() {
				adObject.show(AdsManager.mainActivity.getApplicationContext(), listener, videoListener, displayListener, clickListener);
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
	public void Destroy()
	{
	}

	@Override
	public boolean IsValid()
	{
		// Validity follows the SDK's readiness check rather than any state kept here.
		return adObject.isAdReadyToDisplay();
	}
}
