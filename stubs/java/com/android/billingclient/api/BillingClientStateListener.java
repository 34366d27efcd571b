/* Stand-in for Google Play Billing (com.android.billingclient:billing): hears the connection's setup. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
