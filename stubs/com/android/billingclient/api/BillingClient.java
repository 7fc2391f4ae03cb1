// Stand-in for Google Play Billing's BillingClient: connects, but answers unpaid (no products, no purchases, every purchase flow fails).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;

public abstract class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1, SERVICE_UNAVAILABLE = 2, BILLING_UNAVAILABLE = 3,
                ITEM_UNAVAILABLE = 4, DEVELOPER_ERROR = 5, ERROR = 6, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp", SUBS = "subs";
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public abstract boolean isReady();

    public abstract int getConnectionState();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }

        public Builder enablePendingPurchases() { return this; }

        /**
         * Ignores the context and the pending-purchases call, and gives a client that never
         * reaches Google Play.
         */
        public BillingClient build() { return new Unpaid(listener); }
    }

    private static final class Unpaid extends BillingClient {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final PurchasesUpdatedListener updates;
        private volatile int state;

        Unpaid(PurchasesUpdatedListener updates) { this.updates = updates; }

        private static BillingResult r(int code, String msg) { return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(msg).build(); }

        @Override public boolean isReady() { return state == 2; }

        @Override public int getConnectionState() { return state; }

        /**
         * Sets CONNECTED (2) at once and posts OK; the disconnect callback never fires, and
         * endConnection sets CLOSED (3).
         */
        @Override public void startConnection(BillingClientStateListener l) {
            state = 2;
            main.post(() -> l.onBillingSetupFinished(r(BillingResponseCode.OK, "")));
        }

        @Override public void endConnection() { state = 3; }

        /**
         * Opens no purchase screen: returns BILLING_UNAVAILABLE and posts it with null purchases
         * to the updates listener.
         */
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            BillingResult res = r(BillingResponseCode.BILLING_UNAVAILABLE, "purchases are not available (stand-in billing)");
            if (updates != null) main.post(() -> updates.onPurchasesUpdated(res, null));
            return res;
        }

        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) {
            main.post(() -> l.onProductDetailsResponse(r(BillingResponseCode.OK, ""), Collections.emptyList()));
        }

        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) {
            main.post(() -> l.onQueryPurchasesResponse(r(BillingResponseCode.OK, ""), Collections.emptyList()));
        }

        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {
            main.post(() -> l.onConsumeResponse(r(BillingResponseCode.ITEM_NOT_OWNED, "not owned"), p.getPurchaseToken()));
        }
    }
}
