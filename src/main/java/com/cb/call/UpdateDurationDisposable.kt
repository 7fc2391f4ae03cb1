/*
 * Per-tick callback that stores the elapsed duration on the call info and passes it to the call
 * view. When heartCheck is set, every tenth tick in call state 2 sends a heartbeat for the
 * channel, or ends the call if the channel is empty.
 */
package com.cb.call

import ads.ResponseCallback as ChannelCallback
import app.request.executor.RxUtils

class UpdateDurationDisposable(private val callManager: CallManager, private val heartCheck: Boolean) : (Long) -> Unit {

    override fun invoke(duration: Long) {
        val callInfo = callManager.callInfo
        callInfo?.duration = duration
        // The !! operators throw a NullPointerException if callInfo, freeCall or freeCallSecond is
        // null.
        callManager.callView?.updateCallDuration(duration, callInfo?.freeCall!!, callInfo?.freeCallSecond!!)
        // 开始心跳
        if (duration != 0L && duration % 10 == 0L && heartCheck) { // 10秒心跳一次
            if (callManager.callState == 2) {
                val channel: String? = callManager.channel
                if (!channel.isNullOrEmpty()) {
                    val callModel = callManager.callModel
                    RxUtils.execute(
                        callModel.api().heartbeat(channel),
                        callModel.lifecycleOwner,
                        ChannelCallback(callManager, channel, 1)
                    )
                } else {
                    callManager.finishCall("心跳检查,channel为空", true)
                }
            }
        }
    }
}
