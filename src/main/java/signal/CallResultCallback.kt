/*
 * Completion of an RTM cancel request: success and failure both log, with the ErrorInfo or
 * "success", and then run the same check.
 */
package signal

import android.util.Log
import com.cb.call.CallManager
import com.library.common.handler.ThreadPool
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import result.ActionListener

/** Result of cancelLocalInvitation (kind 1): a cancel the user asked for (status 5154) ends the call here. */
class CallResultCallback(private val listener: ActionListener?, private val kind: Int) : ResultCallback<Void> {
    override fun onSuccess(result: Void?) = done(null)
    override fun onFailure(errorInfo: ErrorInfo?) = done(errorInfo)

    private fun done(error: ErrorInfo?) {
        Log.i("RtmCallSignalManager", "cancelLocalInvitation($kind):" + (error ?: "success"))
        // A null listener, or one that is not a CallManager, stops after logging.
        val m = listener as? CallManager ?: return
        ThreadPool.runOnMainThread(Runnable {
            // Checked on the main thread when the task runs, not when the result arrived.
            if (m.status == 5154 && m.callState == 1) {
                m.resetCall()
                m.finishCall("取消呼叫", false)
            }
        })
    }
}
