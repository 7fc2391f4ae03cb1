/*
 * Nullable task list plus not_reached count; callers must check the list for null.
 */
package com.net.httpworker.entity

import java.io.Serializable

data class VipTaskData(
    val list: List<VipTask>?,
    val not_reached: Int
) : Serializable
