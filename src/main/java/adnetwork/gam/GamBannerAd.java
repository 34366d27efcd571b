/*
 * Loads and holds a single Ad Manager banner view for one of the fixed ad sizes chosen by
 * GamAdapter. u() builds the view, fills it to its parent, sets the ad unit, listener and size,
 * then starts the load. The nested listener sends load results to the m0_2 callback and sends
 * clicks and impressions to whatever listener k() returns at that moment. A() exposes the view for
 * display and j() destroys it.
 */
package adnetwork.gam;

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

class GamBannerAd extends d0_2 {
    /**
     * Null before u() runs and again after j().
     */
    private AdManagerAdView adView;
    private final AdSize adSize;

    GamBannerAd(j_2 mediator, AdsFormat adsFormat, s_2 adRequestParams, AdSize adSize) {
        super(mediator, adsFormat, adRequestParams);
        this.adSize = adSize;
    }

    @Override // io.bidmachine.ads.networks.gam.d0_2
    protected View A() {
        // Returns null if the ad has not been loaded yet or has already been destroyed.
        return this.adView;
    }

    @Override // io.bidmachine.ads.networks.gam.d0_2
    protected void j() {
        AdManagerAdView view = this.adView;
        if (view != null) {
            view.destroy();
            // Clearing the field after destroy() makes a second j() call do nothing and makes A()
            // return null.
            this.adView = null;
        }
    }

    @Override // io.bidmachine.ads.networks.gam.d0_2
    public void u(Context context, m0_2 callback) {
        AdManagerAdView adView = new AdManagerAdView(context);
        this.adView = adView;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the banner fills its container in both
        // directions.
        adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.adView.setAdUnitId(l());
        this.adView.setAdListener(new BannerAdListener2(this, callback));
        this.adView.setAdSize(this.adSize);
        // The request is built from n() and o(); the result arrives later through
        // BannerAdListener2.
        this.adView.loadAd(GamRequestBuilder.buildRequest(n(), o()));
    }

    /**
     * Holds the ad and the load callback, so events from the SDK can be sent back to them.
     */
    private static final class BannerAdListener2 extends AdListener {
        private final InternalGAMAd ad;
        private final m0_2 callback;

        /**
         * Open and close events are ignored for banners; only load, click and impression matter
         * here.
         */
        @Override // com.google.android.gms.ads.AdListener
        public void onAdClosed() {
        }

        @Override // com.google.android.gms.ads.AdListener
        public void onAdOpened() {
        }

        private BannerAdListener2(InternalGAMAd ad, m0_2 callback) {
            this.ad = ad;
            this.callback = callback;
        }

        @Override // com.google.android.gms.ads.AdListener
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // A load failure keeps the SDK's code and message in a BMError built with BMError.q.
            this.callback.a(this.ad, new BMError(BMError.q, loadAdError.getCode(), loadAdError.getMessage()));
        }

        @Override // com.google.android.gms.ads.AdListener
        public void onAdLoaded() {
            // v() runs on the ad before the callback hears that loading succeeded.
            this.ad.v();
            this.callback.d(this.ad);
        }

        @Override // com.google.android.gms.ads.AdListener
        public void onAdClicked() {
            // k() may be null, for example before a listener is attached, and then the click is
            // dropped.
            c0_2 listener = this.ad.k();
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override // com.google.android.gms.ads.AdListener
        public void onAdImpression() {
            // Impressions are reported as the ad being shown, and are dropped in the same way when
            // k() returns null.
            c0_2 listener = this.ad.k();
            if (listener != null) {
                listener.onAdShown();
            }
        }
    }
}
