/*
 * Keeps, per API type, a list of main hosts and the host currently in use, and answers host
 * lookups from them. getHost prefers the in-use host and otherwise takes the host of the given
 * URL. setUsingHost records a switch and then runs HostChangedTask, and tryBack2MainHost switches
 * back to the first main host when it is reachable.
 */
package com.kwai.network.adcore

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.kuaishou.commercial.utility.ioc.ServiceManager

import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.random.Random

object NetIdcManager {
    
    val hostInfoMap: MutableMap<String, IdcHostInfo> by lazy {
        LinkedHashMap()
    }
    val apiInitFlags: MutableMap<String, AtomicBoolean> by lazy {
        LinkedHashMap()
    }
    
    /**
     * The only map here built for concurrent access; the LinkedHashMaps above are not
     * synchronized.
     */
    val currentUsingHostMap: ConcurrentHashMap<String, String> by lazy {
        ConcurrentHashMap()
    }
    val mainHostMap: MutableMap<String, List<String>> by lazy {
        LinkedHashMap()
    }
    val random: Random by lazy {
        Random(System.currentTimeMillis())
    }
    
    var sContext: Context? = null
    @Volatile
    var sInitialized: Boolean = false
    var sHostResolved: Boolean = false
    var sNetIdcEnabled: Boolean? = null

    init {
        apiInitFlags["api"] = AtomicBoolean(false)
    }
    
    /**
     * Computed on the first call and cached. A missing service defaults to enabled.
     */
    fun isNetIdcEnabled(): Boolean {
        if (this.sNetIdcEnabled == null) {
            val service: SwitchService? = ServiceManager.get(SwitchService::class.java)
            this.sNetIdcEnabled =
                service?.getBoolean(SwitchKey.SWITCH_ENABLE_FEATURE_NET_IDC, true) ?: true
        }
        return this.sNetIdcEnabled!!
    }

    fun isReady(): Boolean {
        return this.sInitialized && this.sContext != null
                && !this.mainHostMap.isEmpty() && !this.currentUsingHostMap.isEmpty()
    }


    /**
     * Returns the first listed main host, or an empty string when the type is unknown or its list
     * is empty.
     */
    fun getMainHost(
        apiType: String
    ): String {
        var result: String = ""
        this.mainHostMap[apiType]?.let { list ->
            if (!list.isEmpty()) {
                result = list[0]
            }
        }
        return result
    }

    fun getHost(hostType: String, originalUrl: String): String? {
        try {
            var host: String? = this.currentUsingHostMap[hostType]
            if (host != null && !TextUtils.isEmpty(host)) {
                return host
            }
            // This is the fallback when no non-empty override exists. Uri.getHost returns null for
            // a URL without an authority, so callers can get null here as well as after an
            // exception.
            host = Uri.parse(originalUrl).getHost()
            return host
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @Synchronized
    fun setUsingHost(hostType: String, host: String) {
        this.currentUsingHostMap.put(hostType, host)
        HotEventListener.execute(HostChangedTask)
    }

    fun tryBack2MainHost(
        hostType: String
    ): Boolean {
        var changed: Boolean = false
        val mainHost: String = getMainHost(hostType)
        val usingHost: String = this.currentUsingHostMap[hostType] ?: ""
        var pingSuccess: Boolean = false
        // Probes only when a main host exists and differs from the current one. The name lookup
        // and the 3000 ms reachability check block the calling thread.
        if (mainHost.length > 0 && !TextUtils.equals(usingHost, mainHost)) {
            pingSuccess = try {
                InetAddress.getByName(mainHost).isReachable(3000)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (pingSuccess) {
                setUsingHost(hostType, mainHost)
            }
        }
        // True after a successful switch or when already on the main host. For example, main and
        // current both empty compare equal and give true, while an unreachable, differing main
        // host gives false.
        if (!pingSuccess) {
            changed = TextUtils.equals(usingHost, mainHost)
        } else {
            changed = true
        }
        AdLog.d(
            "NetIdcManager",
            "tryBack2MainHost hostType = $hostType usingHost = $usingHost mainHost = $mainHost pingSuccess = $pingSuccess"
        )
        return changed
    }
}
