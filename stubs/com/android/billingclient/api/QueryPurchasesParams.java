// Stand-in for Google Play Billing's QueryPurchasesParams.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private String productType;

    public String getProductType() { return productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final QueryPurchasesParams p = new QueryPurchasesParams();

        public Builder setProductType(String t) { p.productType = t; return this; }

        /**
         * Builds with no product type set, where the real builder throws.
         */
        public QueryPurchasesParams build() { return p; }
    }
}
