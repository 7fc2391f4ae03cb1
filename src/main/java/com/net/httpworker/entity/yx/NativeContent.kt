/*
 * Gson model naming a ui_page together with a numeric user_id.
 */
package com.net.httpworker.entity.yx

import com.google.gson.annotations.SerializedName

data class NativeContent(
    @SerializedName("ui_page") val uiPage: String,
    @SerializedName("user_id") val userId: Long
)
