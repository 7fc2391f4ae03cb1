/*
 * Immutable pair of strings: a content text and mask_total, which is also kept as text.
 */
package com.net.httpworker.entity

data class MarkCount(
    val content: String,
    val mask_total: String
)
