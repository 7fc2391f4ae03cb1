/*
 * Gson model of one item: id, name, cover and the yx_url link.
 */
package com.net.httpworker.entity.yx

import com.google.gson.annotations.SerializedName

data class YxBean(
    val id: String,
    val name: String,
    val cover: String,
    @SerializedName("yx_url") val yxUrl: String,
)
