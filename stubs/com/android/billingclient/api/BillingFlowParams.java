// Stand-in for Google Play Billing's BillingFlowParams.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    private String obfuscatedAccountId, obfuscatedProfileId;
    private final List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

    public String getObfuscatedAccountId() { return obfuscatedAccountId; }

    public String getObfuscatedProfileId() { return obfuscatedProfileId; }

    public List<ProductDetailsParams> getProductDetailsParamsList() { return productDetailsParamsList; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final BillingFlowParams p = new BillingFlowParams();

        public Builder setObfuscatedAccountId(String id) { p.obfuscatedAccountId = id; return this; }

        public Builder setObfuscatedProfileId(String id) { p.obfuscatedProfileId = id; return this; }

        /**
         * Appends to the list, so a second call adds to the first, and build checks nothing.
         */
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> l) { p.productDetailsParamsList.addAll(l); return this; }

        public BillingFlowParams build() { return p; }
    }

    public static final class ProductDetailsParams {
        private ProductDetails productDetails;

        public ProductDetails getProductDetails() { return productDetails; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final ProductDetailsParams p = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails d) { p.productDetails = d; return this; }

            public ProductDetailsParams build() { return p; }
        }
    }
}
