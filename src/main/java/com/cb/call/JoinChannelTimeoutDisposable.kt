/*
 * Timer callback that ends the call with true when nobody joins the channel.
 */
package com.cb.call

class JoinChannelTimeoutDisposable(private val callManager: CallManager) : (Long) -> Unit {

    override fun invoke(time: Long) {
        callManager.finishCall("加入频道失败,60s内没有人加入，自动退出", true)
    }
}
