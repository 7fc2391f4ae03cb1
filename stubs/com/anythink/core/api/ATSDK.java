// Stand-in for TopOn/AnyThink's ATSDK: init succeeds, nothing is fetched; device info comes from the local Android id.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import org.json.JSONObject;

/**
 * init only sets a flag, the debug and checking calls do nothing, and device info holds just the
 * Android id.
 */
public final class ATSDK {
    public static volatile boolean initialized;

    public static void init(Context context, String appId, String appKey) { initialized = true; }

    public static void setNetworkLogDebug(boolean debug) { }

    public static void integrationChecking(Context context) { }

    public static void setDebuggerConfig(Context context, String deviceId, Object config) { }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String info;
        try { info = new JSONObject().put("AndroidID", id == null ? "" : id).toString(); } catch (Exception e) { info = "{}"; }
        String s = info;
        new Handler(Looper.getMainLooper()).post(() -> callback.deviceInfo(s));
    }
}
