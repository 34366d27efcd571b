/*
 * Runnable that starts one ad load. It resolves the loader's config, fills request parameters from
 * the response and the global config, and starts the flow controller with an a_2 listener. That
 * listener later reads this task's fields to deliver the ad.
 */
package com.fyber.marketplace.fairbid.impl;

import adconfig.LoadParams;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.global.r_2;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.flow.k_2;
import com.fyber.inneractive.sdk.interfaces.c_2;
import com.fyber.inneractive.sdk.util.IAlog;

public final class b_2 implements Runnable {
    public final e d;
    public final com.fyber.inneractive.sdk.response.e a;
    public final InneractiveUnitController c;
    public final c_2 b;

    public b_2(e marketplaceAdLoader, InneractiveUnitController unitController, LoadParams loadParams, com.fyber.inneractive.sdk.response.e response, c_2 flow) {
        this.d = marketplaceAdLoader;
        this.a = response;
        this.b = flow;
        this.c = unitController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Looked up by the loader's key c; a missing entry (g_2 returns null for an unknown key)
        // falls back to r_2.a().
        r_2 config = this.d.d.getConfig(this.d.c);
        if (config == null) {
            config = r_2.a();
        }
        com.fyber.inneractive.sdk.response.e response = this.a;
        com.fyber.inneractive.sdk.config.global.e requestParams = new com.fyber.inneractive.sdk.config.global.e();
        ImpressionData impressionData = response.r;
        requestParams.a = impressionData != null ? impressionData.getDemandId() : null;
        // If the publisher id doesn't parse as a number, field b is left unassigned and loading
        // still goes on.
        try {
            requestParams.b = Long.valueOf(IAConfigManager.M.d);
        } catch (NumberFormatException unused) {
            IAlog.a("invalid publisherId", new Object[0]);
        }
        config.a(requestParams);
        c_2 flow = this.b;
        com.fyber.inneractive.sdk.response.e adResponse = this.a;
        e marketplaceAdLoader = this.d;
        boolean z = marketplaceAdLoader.b;
        a_2 adLoadListener = new a_2(this);
        k_2 flowController = (k_2) flow;
        // The loader's flag b is copied onto the controller before the flow starts.
        flowController.h = z;
        flowController.a(null, adResponse, config, adLoadListener, null);
    }
}
