package com.cb.rtm;

import android.util.Log;

import io.agora.rtm.RtmClient;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RtmManager {
    public final Lazy options$delegate = LazyKt.lazy(new RtmManager$options$2());
    public RtmClient rtmClient;
    public RtmListener rtmListener;
    /**
     * Volatile, so a login-state change made on one thread is seen by others.
     */
    public volatile boolean isLoggedIn = false;
    /**
     * Single shared instance, built on first access.
     */
    public static final Lazy instance$delegate = LazyKt.lazy(new RtmManager$Companion$ins$2());

    public static void logError(String str) {
        Log.e("[ RtmManager ]", str);
    }
}
