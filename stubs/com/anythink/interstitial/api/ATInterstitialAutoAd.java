// Stand-in for TopOn/AnyThink's interstitial auto ads: no ad is ever ready and each load reports no fill,
// unless a test sets filled: then every listed ad is ready and a show plays it through (show, close).
package com.anythink.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public final class ATInterstitialAutoAd {
    public static volatile boolean filled;
    /** The placements the app last asked to load, and how many ads it has shown. */
    public static volatile String[] placements;
    public static volatile int shows;

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        placements = placementIds;
        if (placementIds == null || listener == null) return;
        for (String id : placementIds)
            new Handler(Looper.getMainLooper()).post(() -> {
                if (filled) listener.onInterstitialAutoLoaded(id);
                else listener.onInterstitialAutoLoadFail(id, new AdError("4001", "no fill"));
            });
    }

    public static boolean isAdReady(String placementId) { return filled; }

    public static void show(android.app.Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        if (listener == null) return;
        if (!filled) {
            listener.onInterstitialAdVideoError(new AdError("4001", "no fill"));
            return;
        }
        ATAdInfo info = new ATAdInfo("Interstitial");
        shows++;
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
