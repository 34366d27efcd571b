/*
 * Loads an Ad Manager interstitial in the background and shows it later on an activity. u() starts
 * the load. InterstitialLoadCallback stores the loaded ad on its owner, runs v(), and then tells
 * the m0_2 callback. C() attaches a FullScreenListener before it shows, and it reports an error
 * instead if nothing is stored. j() detaches the callback and drops the ad.
 */
package adnetwork.gam;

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

class GamInterstitialAd extends i0_2 {
    /**
     * Set only by InterstitialLoadCallback.onAdLoaded and cleared by j().
     */
    private AdManagerInterstitialAd interstitialAd;

    GamInterstitialAd(j_2 mediator, AdsFormat adsFormat, s_2 adRequestParams) {
        super(mediator, adsFormat, adRequestParams);
    }

    @Override // io.bidmachine.ads.networks.gam.i0_2
    protected void C(Activity activity, h0_2 listener) {
        AdManagerInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            // The callback is attached before show(), so no show event can arrive without a
            // listener.
            interstitialAd.setFullScreenContentCallback(new FullScreenListener(listener));
            this.interstitialAd.show(activity);
            return;
        }
        
        // Reached when the load has not finished, has failed, or j() has already run.
        listener.b(BMError.internal("InternalGAM interstitial object is null or not loaded"));
    }

    @Override // io.bidmachine.ads.networks.gam.i0_2
    protected void j() {
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        if (adManagerInterstitialAd != null) {
            // Detaching the callback stops later SDK events from reaching the old listener.
            adManagerInterstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd = null;
        }
    }

    @Override // io.bidmachine.ads.networks.gam.i0_2
    protected void u(Context context, m0_2 callback) {
        // The load runs asynchronously, and its result comes only through
        // InterstitialLoadCallback.
        AdManagerInterstitialAd.load(context, l(), GamRequestBuilder.buildRequest(n(), o()), new InterstitialLoadCallback(this, callback));
    }

    private static final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
        private final m0_2 callback;
        private final GamInterstitialAd owner;

        public InterstitialLoadCallback(GamInterstitialAd gamInterstitialAd, m0_2 callback) {
            this.owner = gamInterstitialAd;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
            // The ad is stored before v() and d() run, so a show started from d() finds it.
            this.owner.interstitialAd = adManagerInterstitialAd;
            this.owner.v();
            this.callback.d(this.owner);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            m0_2 loadCallback = this.callback;
            GamInterstitialAd gamInterstitialAd = this.owner;
            // A load failure keeps the SDK's code and message in a BMError built with BMError.q.
            loadCallback.a(gamInterstitialAd, new BMError(BMError.q, loadAdError.getCode(), loadAdError.getMessage()));
        }
    }
}
