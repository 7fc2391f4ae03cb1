// Stand-in for Google Play Billing's QueryProductDetailsParams.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    private final List<Product> productList = new ArrayList<>();

    public List<Product> getProductList() { return productList; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final QueryProductDetailsParams p = new QueryProductDetailsParams();

        /**
         * Replaces the list; build takes an empty or mixed-type list, and Product.build a missing
         * id or type, which the real builders reject.
         */
        public Builder setProductList(List<Product> l) { p.productList.clear(); p.productList.addAll(l); return this; }

        public QueryProductDetailsParams build() { return p; }
    }

    public static final class Product {
        private String productId, productType;

        public String getProductId() { return productId; }

        public String getProductType() { return productType; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Product p = new Product();

            public Builder setProductId(String id) { p.productId = id; return this; }

            public Builder setProductType(String t) { p.productType = t; return this; }

            public Product build() { return p; }
        }
    }
}
