/*
 * Turns an RTC join failure into a hang-up on the CallManager. It does this only when the
 * listener's current channel name equals the manager's channel. When the two differ, it logs both
 * names and returns.
 */
package com.cb.rtc

import android.util.Log
import call.CallBase
import com.cb.call.CallManager
import logging.LogHelper

class JoinFailedAction(private val handler: RtcListener) : (CallBase) -> Unit {
    override fun invoke(p1: CallBase) {
        val manager = p1 as CallManager
        if (!handler.channelName.equals(manager.channel)) {
            Log.i("[ CallManager ]", "onJoinChannelFailure:频道不一致")
            Log.i("[ CallManager ]", "onJoinChannelFailure channel:" + handler.channelName)
            LogHelper.log("onJoinChannelFailure getChannel:", manager.channel, "[ CallManager ]")
            return
        }
        manager.hangUp("加入频道失败")
    }
}
