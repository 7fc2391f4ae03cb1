/*
 * Redirect target read from jump_config: url, pop_code or native_content, each possibly null.
 */
package com.net.httpworker.entity.yx

import com.google.gson.annotations.SerializedName

data class RedirectConfig(
    val url: String?,
    @SerializedName("pop_code") val popCode: String?,
    @SerializedName("native_content") val nativeContent: NativeContent?
)
