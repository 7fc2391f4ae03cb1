// Stand-in for Google Play Billing's ConsumeParams.
package com.android.billingclient.api;

public final class ConsumeParams {
    private String purchaseToken;

    public String getPurchaseToken() { return purchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final ConsumeParams p = new ConsumeParams();

        public Builder setPurchaseToken(String t) { p.purchaseToken = t; return this; }

        /**
         * Builds with no token set, where the real builder throws.
         */
        public ConsumeParams build() { return p; }
    }
}
