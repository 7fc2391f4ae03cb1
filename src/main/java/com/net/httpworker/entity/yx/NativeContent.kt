package com.net.httpworker.entity.yx

import i4.b

/**
 * userId is a Long, so ids beyond the Int range fit unchanged.
 */
data class NativeContent(
    @b("ui_page") val uiPage: String,
    @b("user_id") val userId: Long
)
