/*
 * Timer callback that ends the call with an FCM no-call reason and false.
 */
package com.cb.call

class FcmPushNoAnswerDisposable(private val callManager: CallManager) : (Long) -> Unit {

    override fun invoke(time: Long) {
        callManager.finishCall("Fcm,没有收到通话", false)
    }
}
