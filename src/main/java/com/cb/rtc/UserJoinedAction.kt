/*
 * Handles a remote user joining. After logging the uid and confirming the listener's channel
 * matches the manager's, it attaches that uid's remote view, marks the remote side as joined and
 * reports a call_connect event.
 */
package com.cb.rtc

import android.util.Log
import call.CallBase
import com.cb.call.CallManager
import logging.LogHelper

class UserJoinedAction(
    private val handler: RtcListener,
    private val uid: Int,
    @Suppress("UNUSED_PARAMETER") elapsed: Int
) : (CallBase) -> Unit {
    override fun invoke(p1: CallBase) {
        val manager = p1 as CallManager
        Log.i("[ CallManager ]", "onUserJoin==$uid")
        // On a mismatch it returns early, so no view, flag or report happens.
        if (!handler.channelName.equals(manager.channel)) {
            Log.i("[ CallManager ]", "onUserJoined:频道不一致")
            Log.i("[ CallManager ]", "onUserJoined channel:" + handler.channelName)
            LogHelper.log("onUserJoined getChannel:", manager.channel, "[ CallManager ]")
            return
        }
        manager.callView?.setupRemoteView(uid)
        manager.setRemoteJoined(true)
        manager.reportCallEvent("call_connect")
    }
}
