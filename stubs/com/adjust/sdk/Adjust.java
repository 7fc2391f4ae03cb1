// Stand-in for the Adjust SDK: records config, session parameters and lifecycle in memory (no network); reports an organic attribution.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Adjust {
    public static AdjustConfig config;
    public static final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();
    public static volatile boolean resumed;

    /**
     * Stores the config and posts a fixed Organic attribution, where the real SDK gets attribution
     * from its servers.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        OnAttributionChangedListener l = adjustConfig == null ? null : adjustConfig.attributionListener;
        if (l != null) {
            AdjustAttribution a = new AdjustAttribution();
            a.network = "Organic";
            new Handler(Looper.getMainLooper()).post(() -> l.onAttributionChanged(a));
        }
    }

    public static void addSessionCallbackParameter(String key, String value) { sessionCallbackParameters.put(key, value); }

    public static void onResume() { resumed = true; }

    public static void onPause() { resumed = false; }
}
