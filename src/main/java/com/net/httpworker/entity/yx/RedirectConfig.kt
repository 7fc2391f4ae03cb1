package com.net.httpworker.entity.yx

import i4.b

/**
 * All three fields are nullable; any mix, including none, may be set.
 */
data class RedirectConfig(
    val url: String?,
    @b("pop_code") val popCode: String?,
    @b("native_content") val nativeContent: NativeContent?
)
