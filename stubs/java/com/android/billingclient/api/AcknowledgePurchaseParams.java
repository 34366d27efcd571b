/* Stand-in for Google Play Billing (com.android.billingclient:billing): names the purchase to acknowledge.
 * The stand-in refuses every acknowledgement, so it reads nothing from these. */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
