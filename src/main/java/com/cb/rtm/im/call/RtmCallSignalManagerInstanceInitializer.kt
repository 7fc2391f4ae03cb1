/*
 * Builds and returns a new RtmCallSignalManager on every invoke call.
 */
package com.cb.rtm.im.call

import kotlin.jvm.internal.Lambda

object RtmCallSignalManagerInstanceInitializer : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return RtmCallSignalManager()
    }

}
