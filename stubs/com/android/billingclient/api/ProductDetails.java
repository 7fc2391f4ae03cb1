// Stand-in for Google Play Billing's ProductDetails (the JSON it is read from).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    private final String json;

    public ProductDetails(String json) throws JSONException { new JSONObject(json); this.json = json; }

    @Override public String toString() { return "ProductDetails{jsonString='" + json + "'}"; }
}
