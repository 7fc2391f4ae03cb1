/*
 * Groups a total, a mark count list, an optional mark list and a score kept as a string.
 */
package com.net.httpworker.entity

data class AnchorCommentEntity(
    val list_total: Int,
    val mark_count: List<MarkCount>,
    val mark_list: List<Mark>?,
    val mark_score: String
)
