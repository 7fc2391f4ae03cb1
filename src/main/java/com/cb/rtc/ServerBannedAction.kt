/*
 * Hangs up the CallManager when the RTC server bans the user. This happens only if the listener's
 * channel name matches the manager's channel. A mismatch is only logged.
 */
package com.cb.rtc

import android.util.Log
import call.CallBase
import com.cb.call.CallManager
import logging.LogHelper

class ServerBannedAction(private val handler: RtcListener) : (CallBase) -> Unit {
    override fun invoke(p1: CallBase) {
        val manager = p1 as CallManager
        if (!handler.channelName.equals(manager.channel)) {
            Log.i("[ CallManager ]", "onServerBanned:频道不一致")
            Log.i("[ CallManager ]", "onServerBanned channel:" + handler.channelName)
            LogHelper.log("onServerBanned getChannel:", manager.channel, "[ CallManager ]")
            return
        }
        manager.hangUp("被服务端踢出")
    }
}
