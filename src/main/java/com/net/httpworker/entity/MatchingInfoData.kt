/*
 * Immutable matching counters (refresh, remain, times, used) together with a discount_info text.
 */
package com.net.httpworker.entity

data class MatchingInfoData(
    val discount_info: String,
    val refresh: Int,
    val remain: Int,
    val times: Int,
    val used: Int
)
