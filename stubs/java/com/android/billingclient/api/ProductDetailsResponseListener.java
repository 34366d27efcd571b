/* Stand-in for Google Play Billing (com.android.billingclient:billing): hears the product details. */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult);
}
