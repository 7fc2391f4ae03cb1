/*
 * Turns an RTC join-success event into a callable that casts the call to CallManager and hands it
 * the uid and channel.
 */
package com.cb.rtc

import call.CallBase
import com.cb.call.CallManager

class JoinChannelSuccessAction(private val channel :String, private val uid:Int, @Suppress("UNUSED_PARAMETER") elapsed: Int) : (CallBase) -> Unit {
    override fun invoke(p1: CallBase) {
        val manager = p1 as CallManager
        manager.onJoinChannelSuccess(uid,channel)
    }
}
