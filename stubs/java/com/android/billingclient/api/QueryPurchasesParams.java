/* Stand-in for Google Play Billing (com.android.billingclient:billing): the product type of an owned-purchases query.
 * The stand-in's client owns no purchase of any type, so it reads nothing from these. */
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
