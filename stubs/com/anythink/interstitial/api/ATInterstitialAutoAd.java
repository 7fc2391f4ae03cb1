// Stand-in for TopOn/AnyThink's interstitial auto ads: no ad is ever ready; each load reports no fill.
package com.anythink.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.anythink.core.api.AdError;

public final class ATInterstitialAutoAd {
    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        if (placementIds == null || listener == null) return;
        for (String id : placementIds)
            new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAutoLoadFail(id, new AdError("4001", "no fill")));
    }

    public static boolean isAdReady(String placementId) { return false; }

    public static void show(android.app.Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        if (listener != null) listener.onInterstitialAdVideoError(new AdError("4001", "no fill"));
    }
}
