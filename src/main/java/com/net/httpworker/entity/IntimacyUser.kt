/*
 * Pairs an anchor id with an intimacy value; list nests more entries and may be null.
 */
package com.net.httpworker.entity

data class IntimacyUser(
        val anchor_id: String,
        val intimate_value: Int,
        val list: List<IntimacyUser>?
)
