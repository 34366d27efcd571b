/*
 * Wraps an AdMob AdView as a banner placement for the parent AdMob object, turning the SDK
 * listener callbacks into base banner events and calls to the parent's availability and error
 * handlers. Load builds the view and queues the ad request. Show, Move and CloseBanner queue their
 * view work through JavaUtils.PostAndLogException on AdsManager.mainViewGroup. Those tasks share
 * bannerView: Load sets it, CloseBanner clears it, and Show and Move check it for null first.
 * Closing or destroying pushes the ad unit ID back onto the parent's banner pool.
 */
package com.solsatra.adsmanager;

import com.solsatra.adsmanager.Banner.BaseBannerObject;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBanner extends BaseBannerObject {

    private AdMobBanner   localThis;
    private AdMob         parent;

    /**
     * The ad unit ID, which also serves as the placement key in every event and in PushPlacement.
     */
    private String sdkLocation;

    private AdView bannerView;

    /**
     * Separates the first successful load, which is reported as availability, from later loads,
     * which are reported as refreshes.
     */
    private boolean loaded;

    public AdMobBanner(final AdMob newParent, final String newSDKLocation) {
        super(newParent);

        sdkLocation = newSDKLocation;
        parent      = newParent;

        localThis   = this;

        loaded      = false;
    }

    /**
     * Removes and destroys the view if there is one, then returns the placement to the pool
     * whether or not a view existed. Close passes true and Destroy and failed loads pass false, so
     * only an explicit close fires OnClosed.
     */
    private void CloseBanner(final boolean shouldSendEvent) {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {

            @Override public void run() {
                if (AdMobBanner.this.bannerView != null) {
                    AdMobBanner.this.bannerView.setVisibility(android.view.View.GONE);
                    AdsManager.bannerViewGroup.removeView(AdMobBanner.this.bannerView);
                    AdMobBanner.this.bannerView.destroy();
                    AdMobBanner.this.bannerView = null;
                }

                AdMobBanner.this.parent.banners.PushPlacement(sdkLocation);

                if (shouldSendEvent) {
                    AdMobBanner.this.OnClosed(sdkLocation);
                }
            }
        }, null);
    }

    void Load() {
        // Create a new AdView.
        bannerView = new AdView(AdsManager.mainActivity);

        // Assign the view the custom ad unit ID.
        bannerView.setAdUnitId(sdkLocation);

        // Change the size of the view.
        bannerView.setAdSize(JavaUtils.isPhone ?
                AdSize.BANNER :
                AdSize.LEADERBOARD);

        // Register our listener.
        bannerView.setAdListener(new AdListener() {
            @Override public void onAdClosed() {
                AdMobBanner.this.OnClosed(sdkLocation);
            }

            // A failed load tears down the view without an OnClosed event, then forwards the SDK
            // error code to the parent.
            @Override public void onAdFailedToLoad(final int errorCode) {
                CloseBanner(false);

                AdMobBanner.this.parent.OnBannerLoadError(errorCode, sdkLocation);
            }

            @Override public void onAdOpened() {
                AdMobBanner.this.OnClick(sdkLocation);
            }

            // The first load hands this banner to the parent and then sets loaded. Any later
            // onAdLoaded on the same view is reported as a refresh.
            @Override public void onAdLoaded() {
                if (!AdMobBanner.this.loaded) {
                    AdMobBanner.this.parent.OnBannerAvailable(localThis);
                    AdMobBanner.this.loaded = true;
                } else {
                    AdMobBanner.this.OnRefreshed(sdkLocation);
                }
            }
        });

        // Attaches the parent's consent bundle to each request as AdMob network extras.
        final AdRequest.Builder requestBuilder =
            (new AdRequest.Builder())
                .addNetworkExtrasBundle(AdMobAdapter.class, parent.GetConsentBundle());

        // The request runs in a posted task. The second Runnable passed with it reports load error
        // code 8888 to the parent.
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {

            @Override public void run() {
                // Request an ad.
                AdMobBanner.this.bannerView.loadAd(requestBuilder.build());
            }
        }, new Runnable() {

            @Override public void run() {
                AdMobBanner.this.parent.OnBannerLoadError(8888, sdkLocation);
            }
        });
    }

    /**
     * X and Y are not used. Show on a null view, meaning one never loaded or already closed,
     * reports show error -1.
     */
    @Override public void Show(final int position, final int anchor, final int offset, final String X, final String Y) {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {

            @Override public void run() {
                if (AdMobBanner.this.bannerView == null) {
                    AdMobBanner.this.OnShowError(-1, sdkLocation);

                    return;
                }

                JavaUtils.SetBannerPositionAndAnchor(position, anchor, offset);

                AdMobBanner.this.bannerView.setVisibility(android.view.View.VISIBLE);

                JavaUtils.ApplyCorrection(AdMobBanner.this.bannerView);

                AdsManager.bannerViewGroup.addView(AdMobBanner.this.bannerView, JavaUtils.bannerLayoutParams);

                AdMobBanner.this.OnDisplay(sdkLocation);
            }
        }, new Runnable() {
            @Override public void run() {
                AdMobBanner.this.OnShowError(-1, sdkLocation);
            }
        });
    }

    @Override public void Close() {CloseBanner(true);}

    /**
     * Only repositions the banner. With no view this does nothing and sends no event.
     */
    @Override public void Move(final int position, final int anchor, final int offset) {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {

            @Override public void run() {
                if (AdMobBanner.this.bannerView == null) {return;}

                JavaUtils.SetBannerPositionAndAnchor(position, anchor, offset);

                JavaUtils.ApplyCorrection(AdMobBanner.this.bannerView);

                AdMobBanner.this.bannerView.setLayoutParams(JavaUtils.bannerLayoutParams);
            }
        });
    }

    @Override
    public void Destroy() {CloseBanner(false);}

    @Override public boolean IsValid() {return true;}
}
