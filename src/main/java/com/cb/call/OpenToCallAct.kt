/*
 * Waits one second, then asks the call manager to refresh user info on the main thread.
 */
package com.cb.call

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun openToCallAct(callManager: CallManager) {
    delay(1000)
    withContext(Dispatchers.Main) {
        callManager.refreshUserInfo()
    }
}
