package ads

/** Told when an ad has finished loading. */
interface AdLoadListener {
    fun onAdLoaded()

    /** Told that the loaded video ad may be skipped; nothing to do by default. */
    fun onSkippableVideo() {}
}
