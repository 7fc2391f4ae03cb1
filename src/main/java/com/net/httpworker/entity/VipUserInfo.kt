/*
 * User summary; SerializedName binds vip_expired_time and is_life_time keys, while other keys
 * match property names.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

data class VipUserInfo(
    val name: String,
    val avatar: String,
    @SerializedName("vip_expired_time")
    val vipExpiredTime: String,
    @SerializedName("is_life_time")
    val isLifeTime: Boolean
)
