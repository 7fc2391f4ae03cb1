/*
 * Builds and returns a new IMMessageDbManager on every invoke call.
 */
package com.cb.rtm.im.db

import kotlin.jvm.internal.Lambda

object IMMessageDbManagerInstanceInitializer : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return IMMessageDbManager()
    }

}
