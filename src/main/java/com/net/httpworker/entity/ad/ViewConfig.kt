/*
 * Gson maps the reward fields, renaming only vip_days to vipDays.
 */
package com.net.httpworker.entity.ad

import com.google.gson.annotations.SerializedName

data class ViewConfig(
    val coins: Int,
    @SerializedName("vip_days") val vipDays: Int,
    val counts: Int,
    val total_counts: Int
)
