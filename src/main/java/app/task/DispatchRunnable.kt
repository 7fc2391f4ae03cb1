/*
 * Carries one deferred action and performs it when run, picking it by opcode. Opcode 5 reports a
 * sent gift to a CallActivity, and 6 passes a message and index to a ChattingAdapter's
 * translateResult. Opcode 0 tells every send-status listener about a message's current status. Any
 * other opcode does nothing. The last two constructors differ only in argument order, and the
 * first always sets opcode 6.
 */
package app.task

import app.message.MessageEntity
import listener.SendStatusListener
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.entity.Status
import com.net.httpworker.entity.GiftsBean

//分发任务
class DispatchRunnable: Runnable {
    private val opcode:Int
    private val target:Any??
    private val payload:Any??
    private val index:Int

    /**
     * The adapter is stored as payload and the message as target, which is the layout branch 6 in
     * run expects.
     */
    constructor(payload: ChattingAdapter?, index: Int, target: MessageEntity?){
        this.opcode = 6
        this.payload = payload
        this.target = target
        this.index = index
    }

    constructor(target: Any?, index: Int, payload: Any?, opcode: Int){
        this.opcode = opcode
        this.target = target
        this.index = index
        this.payload = payload
    }

    constructor(target: Any?, payload: Any?, index: Int, opcode: Int){
        this.opcode = opcode
        this.target = target
        this.payload = payload
        this.index = index
    }

    override fun run() {
        when(opcode){
            // target must be a CallActivity and payload a GiftsBean here, or the casts throw.
            5->(target as CallActivity).onSendGiftSuccess(0, null, index, payload as GiftsBean)
            6->(payload as ChattingAdapter?)!!.translateResult("",index,target as MessageEntity)
            0->{
                val onItemClickEnable = target as MessageEntity?
                synchronized(MessageObserver.sendResultListeners){
                    for (wr in MessageObserver.sendResultListeners) {
                        // A null message throws here through the !!; otherwise the status is
                        // checked again for each listener, and a reference whose get() yields null
                        // is skipped by the safe call.
                        when(onItemClickEnable!!.status){
                            Status.SENDING->{
                                (wr.get() as SendStatusListener?)?.onSending(onItemClickEnable)
                            }
                            Status.SUCCESS->{
                                (wr.get() as SendStatusListener?)?.onSendSuccess(onItemClickEnable)
                            }
                            // For a failure, payload is cast to a nullable String and passed on
                            // with index and the message.
                            Status.FAIL->{
                                (wr.get() as SendStatusListener?)?.onSendFailure(
                                    index,
                                    payload as String?,
                                    onItemClickEnable
                                )
                            }
                            else->{}
                        }
                    }
                }
            }
        }
    }
}
