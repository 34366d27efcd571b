/*
 * Receives Dorlebex interstitial callbacks and forwards them to whichever ironSource listener is
 * current. Load events go to the listener given at construction. show() first swaps in the show
 * listener, so opened, closed and show-failed events reach that one. The loaded ad object is
 * stored when the load callback arrives, and both isAdLoaded and show depend on it.
 */
package com.ironsource.adapters.custom.dorlebex.utils;

import android.util.Log;

import com.ironsource.adapters.custom.dorlebex.DorlebexCustomInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import net.dorlebex.ads.fullscreen.interstial.DorlebexInterstitialAd;
import net.dorlebex.ads.fullscreen.interstial.DorlebexInterstitialAdCallback;
import net.dorlebex.sdk.DorlebexError;

import org.jetbrains.annotations.NotNull;

/**
 * Bridges Dorlebex interstitial callbacks to an ironSource listener. The listener passed at
 * construction receives load events, and show() swaps in the show listener.
 */
public class InterstitialLifecycleHandler implements DorlebexInterstitialAdCallback {
    protected final String TAG = DorlebexCustomInterstitial.TAG;
    /**
     * The current ironSource listener: the load listener at first, then replaced by show().
     */
    protected AdapterAdInteractionListener mIronSourceListener;
    /**
     * Set only in onAdLoaded, so it stays null until a load succeeds.
     */
    DorlebexInterstitialAd ad;
    public boolean isAdLoaded(){
        // Checking for null first keeps isAdLoaded from throwing before any load has completed.
        return ad!=null && ad.isLoaded();
    }

    public InterstitialLifecycleHandler(AdapterAdInteractionListener mSourceAdapterListener) {
        this.mIronSourceListener = mSourceAdapterListener;
    }

    /**
     * Relies on a prior onAdLoaded, because ad is set only there. The listener is swapped before
     * ad.show() so callbacks raised during the show reach the new listener.
     */
    public void show(InterstitialAdListener mSourceAdapterListener) {
        Log.d(TAG, "show");
        this.mIronSourceListener = mSourceAdapterListener;
        ad.show();
    }

    @Override
    public void onAdClosed(@NotNull DorlebexInterstitialAd dorlebexInterstitialAd) {
        Log.d(TAG, "onAdClosed");
        if (mIronSourceListener != null)
            mIronSourceListener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(@NotNull DorlebexError dorlebexError) {
        Log.d(TAG, "onAdFailedToLoad");


        // Dorlebex error code 10404 is reported as no fill and every other code as internal. The
        // Dorlebex code and message are passed through unchanged.
        mIronSourceListener.onAdLoadFailed(dorlebexError.getCode() == 10404?AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL:AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, dorlebexError.getCode(),dorlebexError.getMessage() );
    }

    @Override
    public void onAdFailedToShow(@NotNull DorlebexInterstitialAd dorlebexInterstitialAd, @NotNull DorlebexError dorlebexError) {
        Log.d(TAG, "onAdFailedToShow");
        // Show failures always use code 1039, with the Dorlebex error text as the message.
        if (mIronSourceListener != null)
            mIronSourceListener.onAdShowFailed(1039,dorlebexError.toString());
    }

    @Override
    public void onAdImpression(@NotNull DorlebexInterstitialAd dorlebexInterstitialAd) {
        Log.d(TAG, "onAdImpression");
    }

    @Override
    public void onAdLoaded(DorlebexInterstitialAd dorlebexInterstitialAd) {
        Log.d(TAG, "onAdLoaded");
        // The ad is stored before success is reported, so a listener that calls isAdLoaded from
        // onAdLoadSuccess already sees true.
        this.ad = dorlebexInterstitialAd;
        if (mIronSourceListener != null)
            mIronSourceListener.onAdLoadSuccess();
    }

    @Override
    public void onAdShown(@NotNull DorlebexInterstitialAd dorlebexInterstitialAd) {
        Log.d(TAG, "onAdShown");
        // Dorlebex "shown" maps to ironSource onAdOpened.
        if (mIronSourceListener != null)
            mIronSourceListener.onAdOpened();
    }
}
