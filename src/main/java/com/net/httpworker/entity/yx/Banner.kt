/*
 * Gson model of one banner whose jump_config may be null.
 */
package com.net.httpworker.entity.yx

import com.google.gson.annotations.SerializedName

data class Banner(
    val img: String,
    val type: String,
    @SerializedName("jump_config") val jumpConfig: RedirectConfig?
)
