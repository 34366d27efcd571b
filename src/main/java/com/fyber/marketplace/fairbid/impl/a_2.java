/*
 * Listener that b_2.run hands to the flow; on a successful request it wraps the result in a
 * LoadedAd and returns it to the owning loader.
 */
package com.fyber.marketplace.fairbid.impl;

import adresult.LoadedAd;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveInfrastructureError;
import com.fyber.inneractive.sdk.flow.k_2;
import com.fyber.marketplace.fairbid.bridge.MarketplaceAdLoadError;

public final class a_2 implements com.fyber.inneractive.sdk.interfaces.a_2 {
    public final b_2 a;

    public a_2(b_2 adLoadTask) {
        this.a = adLoadTask;
    }

    @Override // com.fyber.inneractive.sdk.interfaces.a_2
    public final void a(InneractiveInfrastructureError inneractiveInfrastructureError) {
        this.a.getClass();
        MarketplaceAdLoadError marketplaceAdLoadError = MarketplaceAdLoadError.RESPONSE_VALIDATION_FAILED;
        throw null;
    }

    @Override // com.fyber.inneractive.sdk.interfaces.a_2
    public final void a(InneractiveAdRequest inneractiveAdRequest) {
        b_2 adLoadTask = this.a;
        // Pairs the task's unit controller with field c of the flow controller, read through the
        // same k_2 cast that b_2.run uses.
        LoadedAd loadedAd = new LoadedAd(adLoadTask.c, ((k_2) adLoadTask.b).c);
        e marketplaceAdLoader = adLoadTask.d;
        // Stored before the callback, so the loader already holds the ad when its a(e, LoadedAd)
        // runs.
        marketplaceAdLoader.a = loadedAd;
        marketplaceAdLoader.a(marketplaceAdLoader, loadedAd);
    }
}
