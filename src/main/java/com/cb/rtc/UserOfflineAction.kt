/*
 * Handles a remote user going offline. It logs the uid, reason and peer id, then ignores the event
 * if the listener's channel differs from the manager's. It hangs up only when the offline uid is
 * the peer.
 */
package com.cb.rtc

import android.util.Log
import call.CallBase
import com.cb.call.CallManager
import logging.LogHelper

class UserOfflineAction(
    private val handler: RtcListener,
    private val uid: Int,
    private val reason: Int
) : (CallBase) -> Unit {
    override fun invoke(p1: CallBase) {
        val manager = p1 as CallManager
        Log.i("[ CallManager ]", "onUserOffline uid==$uid")
        Log.i("[ CallManager ]", "onUserOffline reason==$reason")
        Log.i("[ CallManager ]", "onUserOffline getOppoSiteId==" + manager.peerId)
        if (!handler.channelName.equals(manager.channel)) {
            Log.i("[ CallManager ]", "onUserOffline:频道不一致")
            Log.i("[ CallManager ]", "onUserOffline channel:" + handler.channelName)
            LogHelper.log("onUserOffline getChannel:", manager.channel, "[ CallManager ]")
            return
        }
        // peerId is compared as text, so uid 123 matches only "123". Any other user leaving does
        // not end the call.
        if (uid.toString() == manager.peerId) manager.hangUp("对方用户离线，自动退出")
    }
}
