/*
 * Store payload combining user info, equity URL, button text and nullable products; SerializedName
 * renames snake_case keys.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

data class VipTicketStoreData(
    @SerializedName("user_info")
    val vipUserInfo: VipUserInfo,
    @SerializedName("equity_url")
    val equityUrl: String,
    @SerializedName("button_text")
    val buttonText: String,
    @SerializedName("product_list")
    val productList: List<Product>?,
)
