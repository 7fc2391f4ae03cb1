/*
 * Waits one second, then calls aboutCallBtn(false) on the call view, if there is one, on the main
 * thread.
 */
package com.cb.call

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun fcmPushCallAction(callManager: CallManager) {
    delay(1000)
    withContext(Dispatchers.Main) {
        callManager.callView?.aboutCallBtn(false)
    }
}
