/*
 * Receives RTM client callbacks and passes each to a matching handler, together with the IM event
 * listener read afresh from MessageObserver on every callback. Connection changes first update
 * RtmManager's isLoggedIn flag, so the handler runs after it.
 */
package com.cb.rtm

import android.util.Log
import app.task.ImEvent
import com.cb.rtm.im.MessageObserver
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage

class RtmListener : RtmClientListener {
    private val event: ImEvent?
        get() = MessageObserver.imEventListener.value as ImEvent?

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        Log.i("RtmManager", "onConnectionStateChanged state:$state reason:$reason")
        // Any other state, such as 1 or 5, clears the flag.
        val connected = state == 3 // CONNECTION_STATE_CONNECTED
        RtmManager.getRtmManager().isLoggedIn = connected
        if (connected) ConnectionStateChanged1(event) else ConnectionStateChanged2(event)
    }

    override fun onMessageReceived(message: RtmMessage, peerId: String) {
        MessageReceived1(message, peerId)(event)
    }

    override fun onTokenExpired() {
        TokenExpired1(event)
    }
}
