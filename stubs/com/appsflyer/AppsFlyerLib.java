// Stand-in for the AppsFlyer attribution SDK, whose start needs referrer add-ons that no registry here serves:
// it records the calls in memory (no network) and reports an organic install to the conversion listener.
package com.appsflyer;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * start calls the listener at once, on the calling thread, with only af_status Organic; logEvent
 * keeps just the name, and the debug and collection setters do nothing.
 */
public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    public final List<String> events = new ArrayList<>();
    public String devKey;
    public String customerUserId;
    public String uninstallToken;
    private AppsFlyerConversionListener listener;
    private final String uid = UUID.randomUUID().toString();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener conversionListener, Context context) {
        devKey = key;
        listener = conversionListener;
        return this;
    }

    public void start(Context context) {
        if (listener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("af_status", "Organic");
            listener.onConversionDataSuccess(data);
        }
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        events.add(name);
    }

    public void setDebugLog(boolean on) {
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void setCollectOaid(boolean on) {
    }

    public void setCollectIMEI(boolean on) {
    }

    public void setAndroidIdData(String androidId) {
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }
}
