/*
 * Tells the call manager the call is ready, then at once finishes it with a fixed reason string
 * and false.
 */
package com.cb.peachu.callkit.ui

import com.cb.peachu.callkit.CommonCallManager
import app.callkit.CallManagerProvider

class ShowFreeFakeCallAction : () -> Unit {
    override fun invoke() {
        CommonCallManager.instance
        CallManagerProvider.manager().onCallReady()
        CallManagerProvider.manager().finishCall("假呼叫，用户没有任何操作", false)
    }
}
