/*
 * Pop-up payload; SerializedName maps snake_case keys to camelCase fields, with both lists
 * nullable.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

data class VipTicketPopUpData(
    @SerializedName("equity_list")
    val equityList: List<VipEquity>?,
    @SerializedName("product_list")
    val productList: List<Product>?,
    @SerializedName("know_more_text")
    val knowMoreText: String
)
