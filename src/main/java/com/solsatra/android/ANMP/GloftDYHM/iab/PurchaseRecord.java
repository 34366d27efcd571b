/*
 * Purchase subclass that exposes its JSON-and-signature constructor; malformed purchase JSON
 * surfaces as JSONException.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

public class PurchaseRecord extends Purchase {
    public PurchaseRecord(String jsonPurchaseInfo, String signature) throws JSONException {
        super(jsonPurchaseInfo, signature);
    }
}
