/* Stand-in for Google Play Billing (com.android.billingclient:billing): a purchase, read from Play's purchase JSON
 * (productId, purchaseToken, purchaseState 0 purchased or 4 pending, acknowledged). */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /**
     * Only productId is read, so a missing one gives a list holding an empty string; the library
     * also reads a productIds array.
     */
    public List<String> getProducts() {
        return Collections.singletonList(json.optString("productId"));
    }

    /** 1 purchased, 2 pending, 0 unknown. */
    public int getPurchaseState() {
        int state = json.optInt("purchaseState", 0);
        return state == 0 ? 1 : state == 4 ? 2 : 0;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }
}
