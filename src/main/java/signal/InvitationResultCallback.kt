package signal

import android.util.Log
import com.cb.call.CallManager
import com.library.common.handler.ThreadPool
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * Result of sendLocalInvitation: once the invitation is out the caller's ringing screen opens (a transfer
 * keeps the open one); a real call whose invitation cannot be sent ends while still ringing.
 */
class InvitationResultCallback(private val manager: CallManager, private val kind: Int) : ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        Log.i("RtmCallSignalManager", "sendLocalInvitation($kind) success")
        ThreadPool.runOnMainThread(Runnable {
            if (manager.callState == 1 && manager.callView == null) manager.openCallActivity()
        })
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        Log.i("RtmCallSignalManager", "sendLocalInvitation($kind) failure:$errorInfo")
        ThreadPool.runOnMainThread(Runnable {
            if (manager.callState == 1 && manager.callInfo?.isRealCall != false) {
                manager.finishCall("发送邀请失败:$errorInfo", false)
            }
        })
    }
}
