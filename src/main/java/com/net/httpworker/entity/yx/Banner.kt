package com.net.httpworker.entity.yx

import i4.b

/**
 * jumpConfig may be null; check it before reading its fields.
 */
data class Banner(
    val img: String,
    val type: String,
    @b("jump_config") val jumpConfig: RedirectConfig?
)
