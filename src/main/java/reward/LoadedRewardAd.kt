package reward

/** A rewarded ad that has finished loading and waits in the cache to be shown. */
class LoadedRewardAd
