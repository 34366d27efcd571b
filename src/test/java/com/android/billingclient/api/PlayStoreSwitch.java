package com.android.billingclient.api;

/**
 * Among the tests only: makes the Play Billing stand-in know a product, hold a purchase, or make one
 * in the next billing flow, as Play would.
 */
public final class PlayStoreSwitch {
    public static void know(ProductDetails product) {
        BillingClient.knownProducts.add(product);
    }

    public static void own(Purchase purchase) {
        BillingClient.ownedPurchases.add(purchase);
    }

    public static void deliver(Purchase purchase) {
        BillingClient.flowPurchases.add(purchase);
    }

    public static void reset() {
        BillingClient.knownProducts.clear();
        BillingClient.ownedPurchases.clear();
        BillingClient.flowPurchases.clear();
    }
}
