/*
 * Keeps one instance per requested class and creates the RTM client at most once. getService, get
 * and resolve share one cache, guarded by a lock on the map.
 */
package com.cb.rtm.im

import com.cb.rtm.RtmListener
import com.cb.rtm.RtmManager
import com.social.peachu.PeauchApp
import inject.ServiceImpl
import io.agora.rtm.RtmClient

object ServiceLocator {
    @JvmField
    val serviceCache: Lazy<HashMap<Class<*>, Any>> = lazy { HashMap() }

    @JvmStatic
    fun <T> getService(cls: Class<T>): T {
        val cache = serviceCache.value
        synchronized(cache) {
            // A ServiceImpl annotation makes the no-argument constructor of its impl class run
            // instead, and the result is cached under the requested class. If construction throws,
            // nothing is stored.
            @Suppress("UNCHECKED_CAST")
            return cache.getOrPut(cls) {
                (cls.getAnnotation(ServiceImpl::class.java)?.impl?.java ?: cls).getDeclaredConstructor().newInstance()
            } as T
        }
    }

    @JvmStatic
    fun <T> get(cls: Class<T>): T = getService(cls)

    @JvmStatic
    fun <T> resolve(cls: Class<T>): T = getService(cls)

    /**
     * Creates the RTM client for the Agora app id from the server config; later calls keep the
     * first client.
     */
    @JvmStatic
    fun configure(appId: String?) {
        val manager = RtmManager.getRtmManager()
        if (manager.rtmClient != null || appId.isNullOrEmpty()) return
        try {
            val listener = RtmListener()
            manager.rtmListener = listener
            manager.rtmClient = RtmClient.createInstance(PeauchApp.instance, appId, listener)
        } catch (e: Exception) {
            RtmManager.logError("RtmClient init failed: ${e.message}")
        }
    }
}
