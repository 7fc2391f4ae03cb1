package com.library.common.utils

import reflect.naming.JsonCodec

object GsonUtils {
    private val gson by lazy { JsonCodec() }

    /**
     * Returns null instead of throwing when serialization fails.
     */
    fun toJson(obj: Any): String? = try {
        gson.toJson(obj)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
