/*
 * Mutable Gson model for a call: each Kotlin property reads a differently named JSON key through
 * @SerializedName, so the annotation strings, not the property names, must match the payload.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

/**
 * Open, so other models can extend these call fields.
 */
open class CallBaseInfo {
    @SerializedName("ago_id")
    var agoraId: String? = null
    @SerializedName("project")
    var channel: String? = null
    @SerializedName("rtc")
    var token: String? = null
    @SerializedName("remote_id")
    var callee: String? = null
    @SerializedName("free_call")
    var freeCall: Boolean = false
    @SerializedName("free_call_second")
    var freeCallSecond: Int = 0

    override fun toString(): String {
        return "Temp(agoraId=$agoraId, channel=$channel, token=$token, callee=$callee, freeCall=$freeCall, freeCallSecond=$freeCallSecond)"
    }


}
