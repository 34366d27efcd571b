/*
 * Loads and holds one Ad Manager banner view whose size the adapter fixed at construction. u
 * builds the view, wires a listener and starts the load, and the listener then forwards SDK
 * events. j tears the view down. A() hands out the view, which is null before u runs and after j.
 */
package app.admob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.c0_2;
import io.bidmachine.ads.networks.gam.d0_2;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.m0_2;
import io.bidmachine.ads.networks.gam.s_2;
import io.bidmachine.utils.BMError;

class AdMobBannerAd extends d0_2 {

    /**
     * Set once in the constructor and applied in u before the load starts.
     */
    private final AdSize adSize;

    private AdManagerAdView adView;

    AdMobBannerAd(j_2 adRequest, AdsFormat adsFormat, s_2 adUnitParams, AdSize adSize) {
        super(adRequest, adsFormat, adUnitParams);
        this.adSize = adSize;
    }

    @Override
    protected View A() {
        return adView;
    }

    /**
     * Destroys the view and clears the field, so a second call does nothing and A() then returns
     * null.
     */
    @Override
    protected void j() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * The unit ID and size are set before loadAd, as the SDK requires. The view is laid out to
     * fill its parent container.
     */
    @Override
    public void u(Context context, m0_2 callback) {
        adView = new AdManagerAdView(context);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setAdUnitId(l());
        adView.setAdListener(new AdMobBannerListener(this, callback));
        adView.setAdSize(adSize);
        adView.loadAd(AdRequestFactory.create(n(), o()));
    }

    /**
     * Routes banner events. Load results go to the load callback, while clicks and impressions go
     * to the listener returned by ad.k(), and are dropped when that is null.
     */
    private static final class AdMobBannerListener extends AdListener {

        private final InternalGAMAd ad;
        private final m0_2 callback;

        private AdMobBannerListener(InternalGAMAd ad, m0_2 callback) {
            this.ad = ad;
            this.callback = callback;
        }

        @Override
        public void onAdClicked() {
            c0_2 adListener = ad.k();
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        /**
         * Close and open events are not forwarded anywhere.
         */
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // Wraps the SDK error code and message in a BMError of kind BMError.q.
            callback.a(ad, new BMError(BMError.q, adError.getCode(), adError.getMessage()));
        }

        @Override
        public void onAdImpression() {
            c0_2 adListener = ad.k();
            if (adListener != null) {
                adListener.onAdShown();
            }
        }

        @Override
        public void onAdLoaded() {
            // ad.v() runs before the callback is told the load succeeded.
            ad.v();
            callback.d(ad);
        }

        @Override
        public void onAdOpened() {
        }
    }
}
