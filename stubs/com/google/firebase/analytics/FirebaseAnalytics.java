// Stand-in for Firebase Analytics: records logged events, the user id and user properties in memory (no Google service).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<Object[]> events = new ArrayList<>();
    public final Map<String, String> userProperties = new LinkedHashMap<>();
    public String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Only appends the name and bundle to events; the Firebase SDK instead checks the name and
     * sends the event to Google Analytics.
     */
    public synchronized void logEvent(String name, Bundle params) { events.add(new Object[]{name, params}); }

    public void setUserId(String id) { userId = id; }

    public synchronized void setUserProperty(String name, String value) { userProperties.put(name, value); }

    public static final class Event {
        public static final String PURCHASE = "purchase";
    }

    public static final class Param {
        public static final String AFFILIATION = "affiliation", CURRENCY = "currency", ITEMS = "items", ITEM_ID = "item_id",
                ITEM_NAME = "item_name", TRANSACTION_ID = "transaction_id", VALUE = "value";
    }
}
