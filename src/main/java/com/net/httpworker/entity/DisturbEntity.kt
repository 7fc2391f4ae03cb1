/*
 * Holds one is_switch flag, named in snake case like the unannotated entities.
 */
package com.net.httpworker.entity

data class DisturbEntity(
    val is_switch: Boolean
)
