/*
 * Base for a loader holding state shared with b_2 and a_2: config key c and source d, flag b, and
 * the last loaded ad a. _access$000 posts a b_2 through r_2.b, and a_2 calls the abstract a(e,
 * LoadedAd) after setting a.
 */
package com.fyber.marketplace.fairbid.impl;

import adconfig.ConfigSource;
import adconfig.LoadParams;
import adresult.LoadedAd;

import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.interfaces.c_2;
import com.fyber.inneractive.sdk.util.r_2;

public abstract class e {
    LoadedAd a;
    boolean b;
    protected String c;
    ConfigSource d;

    // Posts the load task only when both a response and a flow are present.
    public static void _access$000(e marketplaceAdLoader, InneractiveUnitController unitController, LoadParams loadParams,
            com.fyber.inneractive.sdk.response.e response, c_2 flow) {
        if (response != null && flow != null) {
            r_2.b.post(new b_2(marketplaceAdLoader, unitController, loadParams, response, flow));
        }
    }

    public abstract void a(e marketplaceAdLoader, LoadedAd loadedAd);
}
