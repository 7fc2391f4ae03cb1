package app.callback

import adcache.AdCache
import ads.AdUnit
import reward.LoadedRewardAd

/** One ad load: the loaded [ad] goes into [cache] under [adUnit]'s id once it has loaded. */
class AdLoaderView(@JvmField val cache: AdCache, @JvmField val adUnit: AdUnit, @JvmField val ad: LoadedRewardAd)
