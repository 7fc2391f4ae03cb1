/*
 * Timer callback that drives a simulated call when the anchor data has sub_item 2. It first
 * preloads the anchor's first call video. If an invitation is pending, it shows a fake-call UI for
 * free strategy calls. For paid strategy calls it instead arms one timer, stored in
 * callManager.disposables under a fixed key, which ends the call through FakeAnchorDisposable
 * after the configured seconds. Finally, for an outgoing call in state 1 that has a channel, it
 * marks the call accepted and plays that video, voice-only when the config says so.
 */
package com.cb.call

import android.util.Log
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.FakeVideoData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.callback.StringHelper
import app.rx.ThreadPools
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class FakeUserDataDisposable(
    private val callManager: CallManager,
    private val anchorData: AnchorData?
) : (Long) -> Unit {

    override fun invoke(time: Long) {
        val anchorId = anchorData?.anchor?.id
        val sub_item = anchorData?.anchor?.sub_item

        val video = anchorData?.anchor?.call_videos?.getOrNull(0)?.video
        Log.d("[ CallManager ]", "fakeAnchor,data: $anchorId,sub_item:$sub_item,url:$video")

        // Only sub_item 2 turns on any of the fake behaviour below; missing anchor data makes this
        // false.
        val fakeAnchor = (sub_item == 2)

        val callConfig: FakeVideoData? = anchorData?.call_config

        val fakeCallUrl = anchorData?.anchor?.call_videos?.getOrNull(0)?.video
        if (fakeAnchor && !fakeCallUrl.isNullOrEmpty()) {
            callManager.callView?.preloadFakeVideo(fakeCallUrl)
        }
        if (fakeAnchor && callManager.isInvitationPending()) {
            // Only these two call types are handled; any other type, or a null one, shows nothing
            // here.
            when (callManager.callInfo?.callType) {
                "free_strategy_call_vt" -> {
                    callManager.callView?.showFreeFakeCallUI(
                        callManager.callInfo,
                        callConfig?.fake_call_price,
                        callConfig?.fake_call_show_duration
                    )
                }
                "paid_strategy_call_vt" -> {
                    if ((callConfig?.fake_call_show_duration ?: 0) > 0) {
                        // Checking the key first keeps repeated invocations from stacking a second
                        // no-operation timer.
                        if ((callManager.disposables["story_user_not_operation"] == null)) {
                            Log.d("[ CallManager ]", "fakeAnchor: start timer for user not operation")
                            // The fallback to 0 cannot apply here because the outer check needs a
                            // positive value; a duration of 15 gives a 15-second timer.
                            val delaySecond =
                                (callConfig?.fake_call_show_duration ?: 0).toLong()
                            val executor: ThreadPoolExecutor = ThreadPools.executor
                            val disposable: Disposable = StringHelper.applyComposer(Observable.timer(delaySecond, TimeUnit.SECONDS))
                                .subscribe(FakeAnchorDisposable(callManager)::invoke)
                            callManager.disposables["story_user_not_operation"] = disposable
                        }
                    }
                }
            }
        }

        if (fakeAnchor) {
            if (!callManager.callInfo?.channel.isNullOrEmpty() && !anchorData?.anchor?.call_videos.isNullOrEmpty()) {
                // get(0) is reached only after the non-empty check on call_videos above.
                val fakeCallUrl = anchorData?.anchor?.call_videos?.get(0)?.video
                val voiceCall = callConfig?.isVoice ?: false
                Log.d(
                    "[ CallManager ]",
                    "fakeAnchor url==$fakeCallUrl,fakeView: $fakeAnchor,voice:$voiceCall"
                )
                if (callManager.isOutgoingCall() && callManager.callState == 1) {
                    val callInfo = callManager.callInfo
                    // The call info is flagged enabled = false before it is passed on as accepted.
                    callInfo?.enabled = false
                    callManager.onCallAccepted(callInfo)
                    callManager.callView?.playFakeVideo(fakeCallUrl, voiceCall)
                    callManager.reportCallEvent("call_connect")
                }
            }
        }
    }
}
