/*
 * Describes one intimacy entry that nests further entries of the same type; only list may be null,
 * so callers must check it before use.
 */
package com.net.httpworker.entity

data class IntimacyExplain(
    val img: String,
    val info: String,
    val intimacy_values: Int,
    val type: String,
    val gray_info: String,
    val detail_info: List<IntimacyExplain>,
    val tips_info_v1: List<IntimacyExplain>,
    val list: List<IntimacyExplain>?
)
