package com.cb.rtc

import call.CallBase

/**
 * All arguments are dropped, and invoke does not even cast to CallManager.
 */
class UserMuteVideoAction(
    private val handler: RtcListener,
    @Suppress("UNUSED_PARAMETER") uid: Int,
    @Suppress("UNUSED_PARAMETER") muted: Boolean
) : (CallBase) -> Unit {
    override fun invoke(p1: CallBase) {
        // Video mute changes need no handling here.
    }
}
