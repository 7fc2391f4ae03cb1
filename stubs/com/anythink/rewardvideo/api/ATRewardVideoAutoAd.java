// Stand-in for TopOn/AnyThink's reward-video auto ads: no ad is ever ready and each load reports no fill,
// unless a test sets filled: then every listed ad is ready and a show plays it through (start, reward, end, close).
package com.anythink.rewardvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public final class ATRewardVideoAutoAd {
    public static volatile boolean filled;
    /** The placements the app last asked to load, and how many ads it has shown. */
    public static volatile String[] placements;
    public static volatile int shows;

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        placements = placementIds;
        if (placementIds == null || listener == null) return;
        for (String id : placementIds)
            new Handler(Looper.getMainLooper()).post(() -> {
                if (filled) listener.onRewardVideoAutoLoaded(id);
                else listener.onRewardVideoAutoLoadFail(id, new AdError("4001", "no fill"));
            });
    }

    public static boolean isAdReady(String placementId) { return filled; }

    public static void show(android.app.Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        if (listener == null) return;
        ATAdInfo info = new ATAdInfo("RewardedVideo");
        if (!filled) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no fill"), info);
            return;
        }
        shows++;
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
