/*
 * Timer callback that calls onCallReady and then finishCall with a no-user-action reason and
 * false.
 */
package com.cb.call

class FakeAnchorDisposable(private val callManager: CallManager) : (Long) -> Unit {

    override fun invoke(aliveSeconds: Long) {
        val callInfo = callManager.callInfo
        callManager.onCallReady()
        callManager.finishCall("付费策略来电假呼叫，用户没有任何操作", false)
    }
}
