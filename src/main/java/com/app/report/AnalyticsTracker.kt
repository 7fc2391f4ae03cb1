/*
 * Sends app analytics to ThinkingData, Firebase Analytics, Crashlytics and one attribution SDK,
 * either Adjust or AppsFlyer, through one static facade. Event calls build a Firebase Bundle with
 * toBundle and a JSONObject for ThinkingData from the same map, and send to both only if both
 * builds succeed. The two SDK handles are shared nullable state, so every call skips an SDK that
 * has not been assigned. login identifies the user to each SDK and starts the attribution SDK at
 * most once, guarded by adjustInitialized. getVisibleItems is a separate helper that picks out the
 * list items a RecyclerView currently shows in full.
 */
package com.app.report

import app.account.AdTrackingInfo
import adjust.AdjustLifecycleObserver
import adjust.MultiHandler
import conversion.ConversionHandler
import app.info.AppInfo
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.appsflyer.AppsFlyerLib
import com.facebook.internal.B_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.library.common.base.ActivityTracker
import com.social.peachu.PeauchApp
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.thinkingdata.android.TDUpdatableEvent
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class AnalyticsTracker private constructor() {
    companion object {
        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null
        @JvmField
        var thinkingSdk: ThinkingAnalyticsSDK? = null
        @JvmField
        var adjustInitialized = false
        @JvmField
        var mode: Int = 4

        // Other names callers use for the members below.
        @JvmStatic
        val thinkingAnalytics get() = thinkingSdk

        @JvmStatic
        val firebase get() = firebaseAnalytics

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun track(name: String, valueMap: Map<out String?, Any?>) = trackEvent(name, valueMap as Map<String?, Any?>)

        /**
         * report, reportEvent, logEvent, onEvent, eventNew and trackShowList all forward to track
         * with their arguments unchanged.
         */
        @JvmStatic
        fun report(name: String, valueMap: Map<out String?, Any?>) = track(name, valueMap)

        @JvmStatic
        fun reportEvent(name: String, valueMap: Map<out String?, Any?>) = track(name, valueMap)

        @JvmStatic
        fun logEvent(name: String, valueMap: Map<out String?, Any?>) = track(name, valueMap)

        @JvmStatic
        fun onEvent(name: String, valueMap: Map<out String?, Any?>) = track(name, valueMap)

        @JvmStatic
        fun eventNew(name: String, valueMap: Map<out String?, Any?>) = track(name, valueMap)

        @JvmStatic
        fun trackShowList(name: String, valueMap: Map<out String?, Any?>) = track(name, valueMap)

        @JvmStatic
        fun reportPayment(orderNo: String, payment: String, map: LinkedHashMap<String?, String?>) = trackPurchase(orderNo, payment, map)

        @JvmStatic
        fun setUserId(context: Context, uuid: String) = login(context, uuid)

        /**
         * The unchecked cast adds no runtime check, so the element type rests on the caller's
         * list.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> visibleAnchors(recyclerView: RecyclerView, list: List<T>) = getVisibleItems(recyclerView, list) as List<T>?

        @JvmStatic
        fun <T> getVisibleAnchors_bak(recyclerView: RecyclerView, list: List<T>) = visibleAnchors(recyclerView, list)

        @JvmStatic
        fun getVisibleItems(
            recyclerView: RecyclerView, list: List<*>
        ): ArrayList<Any?>? {
            // GridLayoutManager is a subclass of LinearLayoutManager, so isLinear is already true
            // for grids and the grid branches below are reached only by the same path.
            val layoutManager = recyclerView.getLayoutManager()
            val isLinear = layoutManager is LinearLayoutManager
            if (!isLinear && layoutManager !is GridLayoutManager) return null
            var start =
                if (isLinear) (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() else if (layoutManager is GridLayoutManager) layoutManager.findFirstCompletelyVisibleItemPosition() else -1
            var end =
                if (isLinear) (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() else if (layoutManager is GridLayoutManager) layoutManager.findLastCompletelyVisibleItemPosition() else -1
            // Gives null when no item is fully visible (the layout manager reports -1) or the list
            // is empty, so callers must handle null as well as an empty result.
            if (start == -1 || end == -1 || list.isEmpty()) return null
            val result = ArrayList<Any?>()
            try {
                if (start <= end) {
                    // Adapter positions map straight onto list indices, e.g. start 3 and end 5
                    // yield list[3], list[4] and list[5]; a list shorter than the adapter throws,
                    // and the catch turns that into null.
                    for (i in start..end) {
                        result.add(list[i])
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
            return result
        }

        @JvmStatic
        fun login(context: Context, uuid: String) {
            // ThinkingData and Firebase get the account id and a login event first, whether or not
            // any attribution SDK is started below.
            thinkingSdk?.login(uuid)
            firebaseAnalytics?.setUserId(uuid)
            firebaseAnalytics?.logEvent("login", null)
            thinkingSdk?.enableThirdPartySharing(16)
            if (mode != 4) {
                // Crashlytics gets the user id only when both mode and B_2.m differ from 4.
                if (B_2.m != 4) {
                    FirebaseCrashlytics.getInstance().setUserId(uuid)
                }
            }
            // If B_2.w matches neither "adjust" nor "appflyer" the flag stays false, so each later
            // login tries again.
            if (!adjustInitialized) {
                if (B_2.w.equals("adjust", ignoreCase = true)) {
                    val config = AdjustConfig(context, B_2.x, AdjustConfig.ENVIRONMENT_PRODUCTION)
                    config.setUrlStrategy(AdjustConfig.URL_STRATEGY_INDIA)
                    config.setLogLevel(LogLevel.SUPRESS)
                    config.setOnAttributionChangedListener(MultiHandler(0))
                    val tracker = ActivityTracker.instance
                    val observer = AdjustLifecycleObserver()
                    // Locks the listener collection while adding, since ActivityTracker may read
                    // it from elsewhere; the observer is registered before Adjust.onCreate.
                    synchronized(tracker.listeners) {
                        tracker.listeners.add(observer)
                    }
                    Adjust.onCreate(config)
                    // Session callback parameters join the account id and ThinkingData distinct id
                    // to Adjust sessions; the distinct id is null when thinkingSdk is unset.
                    Adjust.addSessionCallbackParameter("ta_account_id", uuid)
                    Adjust.addSessionCallbackParameter(
                        "ta_distinct_id", thinkingSdk?.getDistinctId()
                    )
                    adjustInitialized = true
                }else if (B_2.w.equals("appflyer", ignoreCase = true)){
                    AppsFlyerLib.getInstance().setDebugLog(false)
                    AppsFlyerLib.getInstance().setCustomerUserId(uuid)
                    AppsFlyerLib.getInstance().logEvent(PeauchApp.instance, "af_login", null)
                    // This map is filled but not passed to any call in this branch.
                    val json = HashMap<String, String>()
                    json.put(
                        "ta_distinct_id", thinkingSdk?.getDistinctId() ?: ""
                    )
                    json.put("ta_account_id", uuid)
                    // init is given B_2.x and a ConversionHandler before start, which the
                    // AppsFlyer SDK requires in that order.
                    AppsFlyerLib.getInstance().init(B_2.x, ConversionHandler(5), context)
                    AppsFlyerLib.getInstance().setCollectOaid(true)
                    AppsFlyerLib.getInstance().start(context)

                    AppsFlyerLib.getInstance().setCollectIMEI(true)
                    AppsFlyerLib.getInstance().setAndroidIdData(AppInfo.getAndroidId())

                    // Caches the AppsFlyer id under "apps_flyer_id" in the shared AdTrackingInfo
                    // tracker.
                    AdTrackingInfo.instance.tracker.setCacheString(
                        "apps_flyer_id", AppsFlyerLib.getInstance()
                            .getAppsFlyerUID(context)
                    )
                    thinkingSdk?.enableThirdPartySharing(16)
                    adjustInitialized = true
                }
            }
        }


        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun toBundle(params: Map<String?, Any?>): Bundle {
            val bundle = Bundle()
            for ((key, value) in params) {
                // Branches are tried in order and the first match wins, e.g. a String hits
                // putString before the Serializable branch.
                when (value) {
                    is String -> {
                        bundle.putString(key, value as String?)
                    }
                    is Int -> {
                        bundle.putInt(key, value)
                    }
                    is Boolean -> {
                        bundle.putBoolean(key, value as Boolean)
                    }
                    is Float -> {
                        bundle.putFloat(key, value)
                    }
                    is Double -> {
                        bundle.putDouble(key, value)
                    }
                    is Long -> {
                        bundle.putLong(key, value)
                    }
                    is Parcelable -> {
                        bundle.putParcelable(key, value)
                    }
                    is Serializable -> {
                        bundle.putSerializable(key, value)
                    }
                    is Map<*, *> -> {
                        bundle.putBundle(key, toBundle(value as Map<String?, Any?>))
                    }
                    is Collection<*> -> {
                        // Each collection element must be a Map; any other element fails the
                        // require with IllegalArgumentException, which aborts the whole
                        // conversion.
                        val bundles = ArrayList<Bundle>()
                        for (item in value) {
                            require(item is Map<*, *>) {
                                "Unsupported collection item type: " + item?.javaClass?.getName()
                            }
                            bundles.add(toBundle(item as Map<String?, Any?>))
                        }
                        bundle.putParcelableArrayList(key, bundles)
                    }
                    is Array<*> -> {
                        val bundles = ArrayList<Bundle>(
                            value.size
                        )
                        for (item in value) {
                            require(item is Map<*, *>) {
                                "Unsupported array item type: " + item?.javaClass?.getName()
                            }
                            bundles.add(toBundle(item as Map<String?, Any?>))
                        }
                        bundle.putParcelableArray(key, bundles.toTypedArray())
                    }
                    null -> {
                        // A null value is kept as a null String entry, so the key is present in
                        // the Bundle.
                        bundle.putString(key, null)
                    }
                    else -> {
                        // The exception leaves this method; trackEvent catches it and drops the
                        // event.
                        throw IllegalArgumentException("Unsupported value type: " + value.javaClass.getName())
                    }
                }
            }

            return bundle
        }

        @JvmStatic
        fun setUserProperties(userInfoMap: Map<String, String?>) {
            try {
                val userInfo = JSONObject()
                // Each pair goes to Firebase right away, but ThinkingData gets one user_set after
                // the loop, so a JSONException midway leaves Firebase with some properties and
                // ThinkingData with none.
                for ((key, value) in userInfoMap) {
                    userInfo.put(key, value)
                    firebaseAnalytics?.setUserProperty(key, value)
                }
                thinkingSdk?.user_set(userInfo)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun trackEvent(name: String, valueMap: Map<out String?, Any?>) {
            try {
                val value = JSONObject()
                // Built first so an unsupported value throws before anything is sent, keeping both
                // SDKs either both updated or both skipped.
                val bundle = toBundle(valueMap as Map<String?, Any?>)
                for (key in valueMap.keys) {
                    // ThinkingData gets collections as a JSONArray of their elements; other values
                    // go into the JSONObject as they are.
                    if (valueMap[key] is Collection<*>) {
                        val array = JSONArray()
                        for (item in (valueMap[key] as Iterable<*>)) {
                            array.put(item)
                        }
                        value.put(key, array)
                    } else {
                        value.put(key, valueMap[key])
                    }
                }
                thinkingSdk?.track(name, value)
                firebaseAnalytics?.logEvent(name, bundle)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun trackPurchase(
            order_no: String, payment: String, map: LinkedHashMap<String?, String?>
        ) {
            try {
                // Price, id and name are read from fixed keys; a missing price logs value 0.0,
                // while a price that does not parse as a double throws and nothing is logged.
                val price = map["goo_price"]
                val id = map["id"]
                val name = map["name"]
                val useBundle = Bundle()
                // Currency is always "USD" and order_no becomes the transaction id.
                useBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
                useBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, order_no)
                useBundle.putDouble(FirebaseAnalytics.Param.VALUE, price?.toDouble() ?: .0)
                useBundle.putString(FirebaseAnalytics.Param.AFFILIATION, payment)

                val bundle = Bundle()
                // A missing id or name is stored as the text "null", because toString is called on
                // the nullable value.
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id.toString())
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name.toString())
                // The Firebase purchase event takes a one-item array holding this item Bundle;
                // ThinkingData is not sent the purchase.
                useBundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle))

                firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.PURCHASE, useBundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun trackCallLog(eventId: String, map: LinkedHashMap<String?, Any?>) {
            try {
                val value = JSONObject()
                val bundle = Bundle()
                for ((key, value1) in map) {
                    if (value1 is Collection<*>) {
                        val array = JSONArray()
                        for (item in value1) {
                            array.put(item)
                        }
                        value.put(key, array)
                    } else {
                        value.put(key, value1)
                    }
                    // Firebase gets every value as text, e.g. a list [1, 2] becomes "[1, 2]" and a
                    // null becomes "null".
                    bundle.putString(key, value1.toString())
                }
                firebaseAnalytics?.logEvent("call_log_v16", bundle)
                // A TDUpdatableEvent carries eventId so ThinkingData can update the same
                // call_log_v16 record later instead of adding a new one.
                thinkingSdk?.track(TDUpdatableEvent("call_log_v16", value, eventId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
