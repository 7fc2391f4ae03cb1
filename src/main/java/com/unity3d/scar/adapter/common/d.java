/*
 * Declares one load entry point for each ad format: banner, interstitial and rewarded. Each takes
 * a context, the placement key holder and that format's handler, and the banner variant also takes
 * a container and a size.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/** Interface to allow for loading different ad types. */
public interface d {
    void c(Context context, RelativeLayout container, ads.AdKeyHolder adKey, int width, int height, ScarBannerAdHandler scarBannerAdHandler);

    void b(Context context, ads.AdKeyHolder adKey, ScarInterstitialAdHandler scarInterstitialAdHandler);

    void a(Context context, ads.AdKeyHolder adKey, ScarRewardedAdHandler scarRewardedAdHandler);
}
