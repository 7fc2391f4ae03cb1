package adcache

import reward.LoadedRewardAd
import java.util.concurrent.ConcurrentHashMap

/** Loaded ads by ad-unit id, filled from load callbacks on any thread. */
class AdCache {
    @JvmField val loadedAds: MutableMap<String, LoadedRewardAd> = ConcurrentHashMap()
}
