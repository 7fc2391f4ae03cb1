// Stand-in for TopOn/AnyThink's reward-video auto ads: no ad is ever ready; each load reports no fill.
package com.anythink.rewardvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public final class ATRewardVideoAutoAd {
    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        if (placementIds == null || listener == null) return;
        for (String id : placementIds)
            new Handler(Looper.getMainLooper()).post(() -> listener.onRewardVideoAutoLoadFail(id, new AdError("4001", "no fill")));
    }

    public static boolean isAdReady(String placementId) { return false; }

    public static void show(android.app.Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        if (listener != null) listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no fill"), new ATAdInfo());
    }
}
