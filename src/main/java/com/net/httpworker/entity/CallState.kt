/*
 * Gson model pairing a channel, read from key project, with an integer state.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

data class CallState(
        @SerializedName("project")
        val channel: String,
        val state: Int      // 当前状态
)
