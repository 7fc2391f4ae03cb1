// Stand-in for Google Mobile Ads' RewardItem (interface only; no ads are served).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
