package com.net.httpworker.entity.ad

import i4.b

/**
 * No field is nullable, so every value must be supplied on construction.
 */
data class ViewConfig(
    val coins: Int,
    @b("vip_days") val vipDays: Int,
    val counts: Int,
    val total_counts: Int
)
