package com.net.httpworker.entity.yx

import i4.b

/**
 * Both lists are nullable and independent; either may be null alone.
 */
data class BannerResponse(
    val list: List<Banner>?,
    @b("recommend_users_list") val recommendUserList: List<Banner>?
)
