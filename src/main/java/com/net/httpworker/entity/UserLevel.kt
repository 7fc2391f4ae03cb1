/*
 * Level record whose every field has a default, allowing no-argument construction.
 */
package com.net.httpworker.entity

data class UserLevel(
    var empirical_cur: String = "",
    var empirical_prv: String = "",
    var user_levels: Int = 0,
    var empirical_value: Long = 0
)
