/*
 * Converts objects to strings with one lazily created JsonCodec; any exception is printed and
 * gives null.
 */
package com.library.common.utils

import reflect.naming.JsonCodec

object GsonUtils {
    val gson = lazy { JsonCodec() }

    fun toJson(obj: Any): String? = try {
        gson.value.toJson(obj)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
