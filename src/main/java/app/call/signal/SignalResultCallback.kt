/*
 * Logs how answering an RTM invitation went, then on the main thread either joins the call
 * channel, ends the call with a failure reason, or releases and ends it after a refusal.
 */
package app.call.signal

import account.AccountManager
import android.util.Log
import com.cb.call.CallManager
import com.library.common.handler.ThreadPool
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/** Result of answering a remote invitation: kind 0 accept (joins the channel), kind 2 refuse. */
class SignalResultCallback(private val manager: CallManager, private val kind: Int) : ResultCallback<Void> {
    /**
     * Success and failure both go through done, with the error null on success.
     */
    override fun onSuccess(result: Void?) = done(null)
    override fun onFailure(errorInfo: ErrorInfo?) = done(errorInfo)

    private fun done(error: ErrorInfo?) {
        Log.i("RtmCallSignalManager", "answerRemoteInvitation($kind):" + (error ?: "success"))
        ThreadPool.runOnMainThread(Runnable {
            val m = manager
            // Any kind other than 0 takes the refuse branch, whether the answer succeeded or not.
            when {
                kind == 0 && error == null ->
                    m.joinChannel(AccountManager.getInstance().getUid(), m.callInfo?.token, m.getChannel())
                kind == 0 -> m.finishCall("接听失败:$error", false)
                else -> {
                    m.onCallReleased()
                    m.finishCall("拒绝通话", false)
                }
            }
        })
    }
}
