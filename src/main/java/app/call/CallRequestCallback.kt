/*
 * Handles the server reply to a call request, with state choosing the branch: 0 agree, 1 invite, 2
 * cancel, 3 hang up, and any other value refuse, as the log tags show. On success, the agree and
 * refuse branches first set m.status and then pass the stored RemoteInvitation to the RTM call
 * manager, so the signalling step only runs after the HTTP reply. Failures show a toast and
 * sometimes end the call, and most paths end with aboutCallBtn(true) on the call view.
 */
package app.call

import app.call.signal.SignalResultCallback
import app.request.executor.ResponseObserver
import app.task.TaskRunnable
import android.util.Log
import com.cb.call.CallManager
import com.cb.call.R
import com.cb.rtm.im.call.RtmCallSignalManager
import com.library.common.handler.ThreadPool
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.CallBaseInfo
import io.agora.rtm.RemoteInvitation

/**
 * m is the call manager that every branch reads and writes; state is fixed at construction, so one
 * instance serves exactly one kind of request.
 */
class CallRequestCallback(val m: CallManager, val state: Int) : ResponseObserver() {

    override fun onSuccess(r: BaseResponse<*>?) {
        // Only BaseResponse is checked at runtime because the CallBaseInfo argument is erased; a
        // null r stays null, and each branch treats that as failure.
        @Suppress("UNCHECKED_CAST") val response = r as BaseResponse<CallBaseInfo>?
        when (state) {
            0->{
                //同意邀请
                Log.i("[ CallManager ]", "agreeCall:success," + response?.errorCode + "," + response?.data?.toString())
                // A null response and isSuccess false both land in the else branch, where
                // errorCode and errorMsg are read through ?. and may be null.
                if (response != null && response.isSuccess) {
                    //成功
                    val baseInfo = response.data
                    //已同意
                    m.status = 5171
                    // Server data is merged into the existing callInfo; if callInfo is null
                    // nothing is copied, and the accept below still runs, with a null invitation.
                    val callInfo = m.callInfo
                    callInfo?.copyFrom(baseInfo)

                    val am = m.callSignalManager
                    // The listener is added before the invitation is accepted, and the accept
                    // result goes to SignalResultCallback with code 0.
                    if (am != null) {
                        val mRemoteInvitation: RemoteInvitation? =
                            callInfo?.callRecord?.invitation as RemoteInvitation?
                        am.addEventListener()
                        // When no RTM call manager is available the accept signal is skipped
                        // without notice, yet the status change and the accept_call event still
                        // happen.
                        val rtmCallManager = RtmCallSignalManager.getRtmCallManager()
                        if (rtmCallManager != null) {
                            rtmCallManager.acceptRemoteInvitation(
                                mRemoteInvitation,
                                SignalResultCallback(m, 0)
                            )
                        }
                    }
                    m.reportCallEvent("accept_call")
                } else {
                    // Error code 6015 finishes the call, with false as the second argument, and
                    // shows the_other_busy; any other error goes to reportInviteFailure with 0 as
                    // the last argument.
                    if (response?.errorCode == "6015") {
                        m.finishCall("同意接口失败:" + response?.errorCode, false)
                        CallManager.showToast(m.context.getString(R.string.the_other_busy))
                    } else {
                        CallManager.reportInviteFailure(m,response?.errorCode,response?.errorMsg,0)
                    }
                }
                // Runs after both outcomes of the agree request.
                m.callView?.aboutCallBtn(true)
            }
            // The invite branch queues TaskRunnable(6) before the reply is checked, and onFailure
            // queues it too, so it runs once for every invite reply.
            1 -> {
                //邀请
                ThreadPool.execute(TaskRunnable(6))
                Log.i("[ CallManager ]", "invitedCall:success," + response?.errorCode + "," + response?.isSuccess + "," + response?.data?.toString())
                if (response != null && response.isSuccess) {
                    val data = response.data
                    // makeCall receives the raw data; unlike the agree branch, callInfo is not
                    // updated here first.
                    m.makeCall(data)
                } else if (response?.errorCode == "6015") {
                    m.finishCall("邀请接口失败," + response?.errorCode, false)
                    CallManager.showToast(m.context.getString(R.string.the_other_busy))
                } else {
                    CallManager.reportInviteFailure(m,response?.errorCode,response?.errorMsg,1)
                }
                m.callView?.aboutCallBtn(true)
            }
            2->{
                //取消呼叫
                Log.i("[ CallManager ]", "cancelCall:success," + response?.errorCode)
                Log.i("[ CallManager ]", "cancelCall:success," + response?.errorCode)
                if (response != null && response.isSuccess) {
                    // The payment field of callInfo is passed as the outgoing invitation to
                    // cancel; status 5154 is set before the cancel signal goes out.
                    val mOutgoingInvitation = m.callInfo?.payment
                    m.status = 5154
                    val am = m.callSignalManager
                    am?.cancelLocalInvitation(mOutgoingInvitation, m)
                    val callInfo = m.callInfo
                    if (callInfo != null) {
                        // cancel_call is reported only when callInfo exists and the call is not
                        // yet connected, so a cancel after connecting sends no event.
                        if (!callInfo.isConnected) {
                            m.reportCallEvent("cancel_call")
                        }
                    }
                } else {
                    // A failed cancel leaves the call state as it was; only the toast and the
                    // button change.
                    CallManager.showToast(
                            m.context.getString(R.string.cancel_call_failure_reason, response?.errorMsg)
                        )
                    m.callView?.aboutCallBtn(true)
                }
            }
            3->{
                //挂断
                Log.i("[ CallManager ]", "closeCall:success," + response?.errorCode)
                // Hang-up finishes the call on success and on a server error alike, both times
                // with true; only success reports handup_call.
                if (response != null && response.isSuccess) {
                    //成功
                    //挂断通话时上报通话事件
                    m.reportCallEvent("handup_call")
                    m.finishCall("关闭通话", true)
                } else {
                    m.callView?.aboutCallBtn(true)
                    // The error code and message are folded into the reason text passed to
                    // finishCall.
                    m.finishCall("关闭通话,code:" + response?.errorCode + ",msg:" + response?.errorMsg, true)
                }
            }
            else->{
                //拒绝
                Log.i("[ CallManager ]", "refusedCall:success," + response?.errorCode)
                // Mirrors the agree branch: status 5188, the listener, then refuseRemoteInvitation
                // with SignalResultCallback code 2, and refuse_call is reported even when no RTM
                // manager exists.
                if (response != null && response.isSuccess) {
                    val callInfo = m.callInfo
                    val record = callInfo?.callRecord?.invitation as RemoteInvitation?
                    //已拒绝
                    m.status = 5188
                    val manager = m.callSignalManager
                    if (manager != null) {
                        manager.addEventListener()
                        val rtmCallManager = RtmCallSignalManager.getRtmCallManager()
                        if (rtmCallManager != null) {
                            rtmCallManager.refuseRemoteInvitation(
                                record,
                                SignalResultCallback(m, 2)
                            )
                        }
                    }
                    m.reportCallEvent("refuse_call")
                } else {
                    CallManager.showToast(
                            m.context.getString(R.string.refuse_call_failure_reason, response?.errorMsg)
                        )
                    m.callView?.aboutCallBtn(true)
                }
            }
        }
    }

    override fun onFailure(e: Throwable?) {
        // Transport failures do not set m.status; each branch logs, shows a toast built from
        // e?.message and calls aboutCallBtn(true).
        when (state) {
            0->{
                Log.i("[ CallManager ]", "agreeCall:onFailure," + e?.message)
                m.callView?.aboutCallBtn(true)
                CallManager.showToast(
                        m.context.getString(R.string.answer_failure_reason, e?.message)
                    )
            }
            1->{
                Log.i("[ CallManager ]", "invitedCall:onFailure," + e?.message)
                // Only the invite failure also finishes the call, with false, and it queues
                // TaskRunnable(6) as the success path does.
                ThreadPool.execute(TaskRunnable(6))
                m.callView?.aboutCallBtn(true)
                m.finishCall("邀请接口失败," + e?.message, false)
                CallManager.showToast("拨打失败,请检查网络并重试:" + e?.message)
            }
            2->{
                Log.i("[ CallManager ]", "cancelCall:onFailure," + e?.message)
                CallManager.showToast(
                        m.context.getString(R.string.cancel_call_failure_reason, e?.message)
                    )
                m.callView?.aboutCallBtn(true)
            }
            3->{
                // A failed hang-up request leaves the call running, unlike a server error on
                // hang-up, which still finishes it.
                Log.i("[ CallManager ]", "closeCall:onFailure," + e?.message)
                CallManager.showToast(
                        m.context.getString(R.string.not_hand_up_net_reason, e?.message)
                    )
                m.callView?.aboutCallBtn(true)
            }
            else->{
                Log.i("[ CallManager ]", "refusedCall:onFailure," + e?.message)
                CallManager.showToast(
                        m.context.getString(R.string.refuse_call_failure_reason, e?.message)
                    )
                m.callView?.aboutCallBtn(true)
            }
        }
    }

}
