/*
 * Immutable record of one mark, holding avatar, nickname, content, score, cost, creation time and
 * source id.
 */
package com.net.httpworker.entity

data class Mark(
    val avatar: String,
    val cost: Int,
    val created_time: String,
    val nickname: String,
    val content: String,
    val score: Int,
    val src_id: Int
)
