/* Stand-in for Google Play Billing (com.android.billingclient:billing): hears a consumption's answer. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
