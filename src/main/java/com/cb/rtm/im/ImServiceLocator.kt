/*
 * Delegates to ServiceLocator.getService, so it shares that cache.
 */
package com.cb.rtm.im

object ImServiceLocator {
    @JvmStatic
    fun <T> getService(cls: Class<T>): T = ServiceLocator.getService(cls)
}
