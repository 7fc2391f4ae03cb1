/*
 * Gson model extending UserBean with a single notify_content string.
 */
package com.net.httpworker.entity.yx

import com.net.httpworker.entity.UserBean

import com.google.gson.annotations.SerializedName

data class YxNotify(
    @SerializedName("notify_content") val notifyContent: String
):UserBean()
