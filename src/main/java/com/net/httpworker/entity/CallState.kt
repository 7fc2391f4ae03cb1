package com.net.httpworker.entity

import i4.b

/**
 * Both fields are non-null with no defaults, so both must be supplied.
 */
data class CallState(
        @b("project")
        val channel: String,
        val state: Int      // 当前状态
)
