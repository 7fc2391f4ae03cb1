/*
 * Builds and returns a new IMUserDbManager on every invoke call.
 */
package com.cb.rtm.im.db

import kotlin.jvm.internal.Lambda

object IMUserDbManagerInstanceInitializer : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return IMUserDbManager()
    }

}
