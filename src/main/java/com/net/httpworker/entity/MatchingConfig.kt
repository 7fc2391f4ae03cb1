/*
 * Immutable holder of three word lists, for bottom, rotation and selection words.
 */
package com.net.httpworker.entity

data class MatchingConfig(
    val matching_bottom_word: List<String>,
    val matching_rotation_word: List<String>,
    val matching_selection_word: List<String>
)
