package com.cb.rtm

/**
 * Creates the RtmManager instance
 */
internal object RtmManagerFactory : Function0<RtmManager> {
    override operator fun invoke(): RtmManager {
        return RtmManager()
    }
}
