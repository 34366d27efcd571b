/* Stand-in for Google Play Billing (com.android.billingclient:billing): allows pending one-time purchases.
 * No purchase reaches the stand-in's client, so it reads nothing from these. */
package com.android.billingclient.api;

public class PendingPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
