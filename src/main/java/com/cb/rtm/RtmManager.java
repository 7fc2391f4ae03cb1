/*
 * Holds the process-wide RTM state: a single lazily created manager, reached through
 * getRtmManager, that carries the client, its listener, a login flag and one shared send-options
 * object.
 */
package com.cb.rtm;

import android.util.Log;

import io.agora.rtm.RtmClient;
import io.agora.rtm.SendMessageOptions;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RtmManager {
    public final Lazy options$delegate = LazyKt.lazy(SendMessageOptions::new);
    public RtmClient rtmClient;
    public RtmListener rtmListener;
    /**
     * Volatile, so a login state written on one thread is seen by readers on other threads.
     */
    public volatile boolean isLoggedIn = false;
    public static final Lazy instance$delegate = LazyKt.lazy(RtmManagerFactory.INSTANCE);

    public static RtmManager getRtmManager() {
        return (RtmManager) instance$delegate.getValue();
    }

    public boolean isInitialized() {
        return rtmClient != null;
    }

    public SendMessageOptions getSendOptions() {
        return (SendMessageOptions) options$delegate.getValue();
    }

    public static void logError(String str) {
        Log.e("[ RtmManager ]", str);
    }
}
