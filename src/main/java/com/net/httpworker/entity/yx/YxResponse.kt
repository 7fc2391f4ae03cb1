/*
 * Gson model of a named page of YxBean entries, both fields nullable.
 */
package com.net.httpworker.entity.yx

import com.google.gson.annotations.SerializedName

data class YxResponse(
    @SerializedName("page_name") val pageName: String?,
    val list: MutableList<YxBean>?
)
