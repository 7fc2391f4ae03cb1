/*
 * Holds the YxNotify entries, null when absent and mutable after parsing.
 */
package com.net.httpworker.entity.yx

data class YxNotifyResponse(
    val list: MutableList<YxNotify>?
)
