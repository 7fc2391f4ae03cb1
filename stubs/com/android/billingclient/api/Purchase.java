// Stand-in for Google Play Billing's Purchase: the purchase JSON and signature (the stand-in client never returns one).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String originalJson;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() { String s = json.optString("orderId"); return s.isEmpty() ? null : s; }

    public String getOriginalJson() { return originalJson; }

    public String getPurchaseToken() { return json.optString("token", json.optString("purchaseToken")); }
}
