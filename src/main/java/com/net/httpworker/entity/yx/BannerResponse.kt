/*
 * Gson model holding two banner lists, list and recommend_users_list, either possibly null.
 */
package com.net.httpworker.entity.yx

import com.google.gson.annotations.SerializedName

data class BannerResponse(
    val list: List<Banner>?,
    @SerializedName("recommend_users_list") val recommendUserList: List<Banner>?
)
