package com.net.httpworker.entity

import i4.b

/**
 * Open with all-default fields: freeCall is false and freeCallSecond 0 unless set.
 */
open class CallBaseInfo {
    @b("ago_id")
    var agoraId: String? = null
    @b("project")
    var channel: String? = null
    @b("rtc")
    var token: String? = null
    @b("remote_id")
    var callee: String? = null
    @b("free_call")
    var freeCall: Boolean = false
    @b("free_call_second")
    var freeCallSecond: Int = 0

    /**
     * Output is labelled Temp rather than CallBaseInfo, so log lines show that name.
     */
    override fun toString(): String {
        return "Temp(agoraId=$agoraId, channel=$channel, token=$token, callee=$callee, freeCall=$freeCall, freeCallSecond=$freeCallSecond)"
    }


}
