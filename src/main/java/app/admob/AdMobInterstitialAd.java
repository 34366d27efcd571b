/*
 * Loads an Ad Manager interstitial through the SDK's static load call and keeps the result for
 * showing. u starts the load. On success the load callback stores the ad on its owner, calls v()
 * and reports to the m0_2 callback; on failure it reports a BMError of kind BMError.q. C is meant
 * to run after a successful load, and j drops the ad.
 */
package app.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.h0_2;
import io.bidmachine.ads.networks.gam.i0_2;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.m0_2;
import io.bidmachine.ads.networks.gam.s_2;
import io.bidmachine.utils.BMError;

class AdMobInterstitialAd extends i0_2 {

    AdMobInterstitialAd(j_2 adRequest, AdsFormat adsFormat, s_2 adUnitParams) {
        super(adRequest, adsFormat, adUnitParams);
    }

    /**
     * Null until a load succeeds and again after j(); C checks it before showing.
     */
    private AdManagerInterstitialAd interstitialAd;

    /**
     * A fresh callback is attached just before show, so this call's listener receives the
     * dismissal, impression, click and show-failure events. With no loaded ad, the listener gets
     * an internal error instead.
     */
    @Override
    protected void C(Activity activity, h0_2 listener) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new AdMobFullScreenCallback(listener));
            interstitialAd.show(activity);
        } else {
            listener.b(BMError.internal("InternalGAM interstitial object is null or not loaded"));
        }
    }

    /**
     * Detaching the callback stops later SDK events from reaching the last listener. Clearing the
     * field then makes C report an error.
     */
    @Override
    protected void j() {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd = null;
        }
    }

    @Override
    protected void u(Context context, m0_2 loadCallback) {
        AdManagerInterstitialAd.load(context, l(), AdRequestFactory.create(n(), o()),
                new AdMobInterstitialLoadCallback(this, loadCallback));
    }

    private static final class AdMobInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

        private final AdMobInterstitialAd owner;
        private final m0_2 callback;

        public AdMobInterstitialLoadCallback(AdMobInterstitialAd owner, m0_2 callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
            // The ad is stored first, so it is already set when v() and the success callback run.
            owner.interstitialAd = interstitialAd;
            owner.v();
            callback.d(owner);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            callback.a(owner, new BMError(BMError.q, loadAdError.getCode(), loadAdError.getMessage()));
        }
    }
}
