/*
 * Timer callback that calls onCallReady, then finishes the call with a user-inaction reason and
 * false.
 */
package com.cb.call

class FromStoryDisposable(private val callManager: CallManager) : (Long) -> Unit {

    override fun invoke(time: Long) {
        val callInfo = callManager.callInfo
        callManager.onCallReady()
        callManager.finishCall("假呼叫，用户没有任何操作", false)
    }
}
