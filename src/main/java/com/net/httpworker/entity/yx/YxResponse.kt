package com.net.httpworker.entity.yx

import i4.b

/**
 * pageName and list may each be null independently of the other.
 */
data class YxResponse(
    @b("page_name") val pageName: String?,
    val list: MutableList<YxBean>?
)
