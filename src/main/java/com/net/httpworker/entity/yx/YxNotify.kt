package com.net.httpworker.entity.yx

import com.net.httpworker.entity.UserBean

import i4.b

/**
 * Generated equals, hashCode and toString use only notifyContent, not inherited UserBean state.
 */
data class YxNotify(
    @b("notify_content") val notifyContent: String
):UserBean()
