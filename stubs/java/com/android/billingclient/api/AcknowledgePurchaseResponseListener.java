/* Stand-in for Google Play Billing (com.android.billingclient:billing): hears an acknowledgement's answer. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
