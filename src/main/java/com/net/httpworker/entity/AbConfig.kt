/*
 * A data class holding a single index_list string, with equality and copy derived from it.
 */
package com.net.httpworker.entity

data class AbConfig(
    val index_list: String
)
