/*
 * Keeps one process-wide map from a class's simple name to an instance, used here to share a
 * single AdPlacementHelper. getAdvert creates and stores the helper the first time it is asked for
 * and returns the stored one after that; getInstance and the advert property both go through it.
 */
package com.cb.advert

import ads.AdPlacementHelper

abstract class AdvertRegistry {

    companion object{
        val adRegistry: Lazy<HashMap<String, Any>> = lazy { HashMap<String, Any>() }

        fun getInstance() = getAdvert()

        @get:JvmName("advertValue") val advert: AdPlacementHelper get() = getAdvert()

        fun getAdvert(): AdPlacementHelper {
            // The helper's simple class name is the map key, so every caller reaches the same
            // entry.
            val KEY = AdPlacementHelper::class.java.getSimpleName()
            val registry = adRegistry.value
            var itemInstance = if (registry.isEmpty() || !registry.containsKey(KEY)) {
                val instance = AdPlacementHelper()
                registry.put(KEY, instance)
                instance
            } else {
                val instance: AdPlacementHelper = registry.get(KEY) as AdPlacementHelper
                instance
            }
            return itemInstance!!
        }

    }
}
