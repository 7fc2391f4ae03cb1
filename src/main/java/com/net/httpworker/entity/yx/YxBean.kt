package com.net.httpworker.entity.yx

import i4.b

/**
 * Every field is a non-null String and must be given on construction.
 */
data class YxBean(
    val id: String,
    val name: String,
    val cover: String,
    @b("yx_url") val yxUrl: String,
)
