/*
 * Timer callback that passes the stored message to the call view's receiveFakeMessage. It does
 * nothing when no call view is attached.
 */
package com.cb.call

import app.message.MessageEntity

class FakeVideoDelayDisposable(
    private val callManager: CallManager,
    private val message: MessageEntity
) : (Long) -> Unit {

    override fun invoke(time: Long) {
        val callView = callManager.callView
        if (callView != null) {
            callView.receiveFakeMessage(message)
        }
    }
}
