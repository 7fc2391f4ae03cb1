/*
 * Immutable record of one equity entry: icon, name and description strings.
 */
package com.net.httpworker.entity

data class VipEquity(
    val icon: String,
    val name: String,
    val desc: String
)
