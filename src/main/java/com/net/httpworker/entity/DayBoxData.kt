/*
 * Model whose fields default to zero diamonds, view false, no list and multiple 1.
 */
package com.net.httpworker.entity

data class DayBoxData(
    val diamonds:Int = 0,
    val view:Boolean = false,
    val list: List<AnchorBean>? = null,
    val multiple:Int = 1
)
