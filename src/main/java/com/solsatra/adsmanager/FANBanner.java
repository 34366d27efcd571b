/*
 * Manages one com.facebook.ads AdView banner for a single placement inside the shared banner view
 * group. The constructor creates the view and its listener on the main view group; Load starts a
 * request, and the listener reports the result to the parent. Show adds the view at the position
 * set through the shared layout helpers, and Move only updates its layout. Close and Destroy
 * remove and destroy the view and return the placement to the parent's banner pool. Load relies on
 * the constructor's posted Runnable having already created the view.
 */
package com.solsatra.adsmanager;

import android.view.View;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.solsatra.adsmanager.Banner.BaseBannerObject;

public class FANBanner extends BaseBannerObject
{
	private FAN fanParent;
	private String sdkLocation;
	private AdView view;
	private FANBanner localThis;
	/**
	 * True from Show until a close; decides whether a listener error counts as a load error or a
	 * show error.
	 */
	private boolean isOnScreen;

	/**
	 * The flag is cleared right away, while the view work is posted: hide, detach and destroy any
	 * view, clear it, fire OnClosed only when asked, and always return the placement.
	 */
	void InternalClose(final boolean notifyClosed)
	{
		isOnScreen = false;
		JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {
			@Override
			public void run() {
				if (view != null)
				{
					view.setVisibility(View.GONE);
					AdsManager.bannerViewGroup.removeView(view);
					view.destroy();
				}
				view = null;
				// Destroy passes false, so it removes the banner without a closed event.
				if (notifyClosed)
					localThis.OnClosed(sdkLocation);
				localThis.fanParent.banners.PushPlacement(sdkLocation);
			}
		});
	}

	public FANBanner(FAN fanParent, final String sdkLocation)
	{
		super(fanParent);
		this.sdkLocation = sdkLocation;
		this.fanParent = fanParent;
		this.localThis = this;
		this.isOnScreen = false;

		JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {
			@Override
			public void run() {
			// Phones get a 320x50 banner, and other devices get the 90-high size.
			view = new AdView(AdsManager.mainActivity, sdkLocation, JavaUtils.isPhone ? AdSize.BANNER_320_50 : AdSize.BANNER_HEIGHT_90);
			view.setAdListener(new AbstractAdListener() {
				@Override
				public void onError(final Ad ad, final AdError error) {
					//Log the error message and pass it on to the developer
					int errorCode = -1;
					// With no error object, the reported code stays -1.
					if (error != null)
					{
						JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/FAN/Android/FANBanner.java[60]", "FANBanner.onError", "errorMessage = (" + error.getErrorMessage() + "), errorCode = (" + error.getErrorCode() + ")");
						errorCode = error.getErrorCode();
					}
					// Before Show, the error means loading failed, so the placement goes back to
					// the pool and the parent gets a load error. After Show, it is only reported
					// as a show error and the placement stays taken.
					if (!isOnScreen)
					{
						fanParent.banners.PushPlacement(sdkLocation);
						fanParent.OnBannerLoadError(errorCode, sdkLocation);
					}
					else
						OnShowError(errorCode, sdkLocation);
				}

				@Override
				public void onAdLoaded(Ad ad) {
					//The banner ad has finished loading, notify the parent
					fanParent.OnBannerAvailable(localThis);
				}

				@Override
				public void onAdClicked(Ad ad) {
					OnClick(sdkLocation);
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					// A dismissal is handled like Close: the view is removed and OnClosed fires.
					localThis.InternalClose(true);
				}

				@Override
				public void onLoggingImpression(Ad ad) {}
			});
			}
		}, new Runnable() {
			@Override
			public void run() {
				fanParent.OnBannerLoadError(8888, sdkLocation);
			}
		});
	}

	public void Load()
	{
		JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {
			@Override
			public void run() {
				//Only start loading; the result arrives through the ad listener
				view.loadAd();
			}
		}, new Runnable() {
			@Override
			public void run() {
				fanParent.OnBannerLoadError(8888, sdkLocation);
			}
		});
	}

	@Override
	public void Show(final int position, final int anchor, final int anchorOffset, String params, String bannerBGColor)
	{
		isOnScreen = true;
		JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {
			@Override
			public void run() {
				JavaUtils.SetBannerPositionAndAnchor(position, anchor, anchorOffset);
				// OnDisplay fires only when a view exists to add; with no view the posted call
				// does nothing.
				if (view != null)
				{
					view.setVisibility(View.VISIBLE);
					JavaUtils.ApplyCorrection(view);
					view.setLayoutParams(JavaUtils.bannerLayoutParams);
					AdsManager.bannerViewGroup.addView(view);
					OnDisplay(sdkLocation);
				}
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
		InternalClose(true);
	}

	@Override
	public void Move(final int position, final int anchor, final int anchorOffset)
	{
		// Unlike Show, Move has no failure path, does not add the view and reports no display.
		JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {
			@Override
			public void run() {
				JavaUtils.SetBannerPositionAndAnchor(position, anchor, anchorOffset);
				if (view != null)
				{
					JavaUtils.ApplyCorrection(view);
					view.setLayoutParams(JavaUtils.bannerLayoutParams);
				}
			}
		});
	}

	@Override
	public void Destroy()
	{
		isOnScreen = false;
		InternalClose(false);
	}

	@Override
	public boolean IsValid()
	{
		//Banners are always considered valid
		return true;
	}
}
