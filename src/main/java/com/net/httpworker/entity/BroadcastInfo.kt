/*
 * Serializable data class holding three avatar strings, a message, a type and a broadcast flag.
 */
package com.net.httpworker.entity

import java.io.Serializable

data class BroadcastInfo(
    val anchor_avatar: String,
    val gift_avatar: String,
    val is_broadcast: Boolean,
    val user_avatar: String,
    val msg: String,
    val type: String
): Serializable
