// Stand-in for Google Play Billing's BillingResult.
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final BillingResult r = new BillingResult();

        public Builder setResponseCode(int c) { r.responseCode = c; return this; }

        public Builder setDebugMessage(String m) { r.debugMessage = m; return this; }

        /**
         * Hands out the builder's one object, so later setter calls alter results already built.
         */
        public BillingResult build() { return r; }
    }
}
