package tasks

import android.app.Activity
import com.cb.advert.AdvertInitializer

/** kind 1: start the reward/interstitial auto-loaders once MainActivity exists. */
class ActivityRunnable(@JvmField val activity: Activity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) AdvertInitializer.preloadRewardAndInterstitial(activity)
    }
}
