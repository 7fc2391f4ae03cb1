/*
 * Holds the state of one call on top of the base call fields: type, duration, connection flag,
 * pending event names and attached holders. isRealCall and shouldJoinChannel both read the same
 * enabled flag. copyFrom pulls the base fields in from another info, and equals matches on
 * channel, tag and callee only.
 */
package app.call.bean

import callback.ValueHolder
import com.net.httpworker.entity.CallBaseInfo

//通话的一些信息
class CallInfo: CallBaseInfo() {
    /**通话相关*/
    var tag:String? =null
    var payment:ValueHolder? =null
    var callRecord:ValueHolder? =null
    var extras:MutableMap<Any?, Any?>? =null
    var callType:String? =null
    var duration = 0L
    var connected = false
    var enabled = true
    /**
     * isRealCall has no storage of its own; setting it to false also makes enabled false.
     */
    var isRealCall: Boolean get() = enabled; set(value) { enabled = value }
    val isConnected: Boolean get() = connected
    /** Pre-recorded calls play a video and only preview the camera; real calls join the RTC channel. */
    val shouldJoinChannel: Boolean get() = isRealCall
    val pendingEvents = arrayListOf<String?>()

    /**
     * True only for these two exact type strings; a null or any other callType gives false.
     */
    val isStrategyCall:Boolean
        get() = callType == "paid_strategy_call_vt" || callType == "free_strategy_call_vt"

    /**
     * With a null source, agoraId, channel, callee and token become null, freeCall false and
     * freeCallSecond 0, so nothing from the old values is kept.
     */
    fun copyFrom(info: CallBaseInfo?) {
        agoraId = info?.agoraId
        channel = info?.channel
        callee = info?.callee
        token = info?.token
        freeCall = info?.freeCall?:false
        freeCallSecond = info?.freeCallSecond?:0
    }

    /**
     * Infos with the same channel, tag and callee are equal even when duration, connected,
     * callType or the other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val callInfo = other as CallInfo
        if (channel != callInfo.channel) return false
        if (tag != callInfo.tag) return false
        if (callee != callInfo.callee) return false
        return true
    }
}
