/*
 * Reports an ad action to its tracking URLs. trackAction builds a parameter map headed by the
 * current play time and finds the first tracking entry whose action type equals the action's
 * ACTION_TYPE. It then sends a TrackUrlRequest for each non-empty URL of that entry, and when
 * nothing was sent it logs an alliance_ad_log_failed event instead. Every other callback method
 * passes straight to AdActionCallbackDefaults with this handler.
 */
package com.kwai.network.adcore

import android.text.TextUtils

import com.kwai.network.framework.adCommon.model.AdTrackInfo
import com.kwai.network.framework.adCommon.model.KNAdInfo

import animation.AnimatedHost

import org.json.JSONObject

class AdActionHandler(
    val adInfo: KNAdInfo?,
    val trackId: String?,
    val listener: AnimatedHost?,
    val playTimeInvoke: () -> Long
) : AdActionCallback {
    
    @Throws(Throwable::class)
    override fun trackAction(action: AdAction) {
        val info: KNAdInfo? = this.adInfo
        val actionType: Int = HotEventListener.parseInt(action.params?.get("ACTION_TYPE"))
        // Insertion order is kept and params are added after PLAY_TIME, so a PLAY_TIME key in
        // params overwrites the computed play time.
        val extra: MutableMap<String, String> = LinkedHashMap()
        extra["PLAY_TIME"] = this.playTimeInvoke.invoke().toString()
        action.params?.let {
            extra.putAll(it)
        }
        // Action type 23 notifies the listener before any tracking, whether or not a URL is sent
        // afterwards.
        if (actionType == 23) {
            this.listener?.onAdPlayComplete()
        }
        val creativeId: Long? = info?.creativeId
        val trackInfo: List<AdTrackInfo>? = info?.adTrackInfo
        var isTracked: Boolean = false
        if (trackInfo != null) {
            // Only the first entry whose action type matches is reported.
            for (data: AdTrackInfo in trackInfo) {
                if (actionType == data.actionType) {
                    val urls: List<AdTrackInfo.AdTrackUrl>? = data.adTrackUrl
                    if (urls != null) {
                        for (url: AdTrackInfo.AdTrackUrl in urls) {
                            if (!TextUtils.isEmpty(url.url)) {
                                Logger2.send(TrackUrlRequest(url.url), extra)
                                isTracked = true
                            }
                        }
                    }
                    // The loop stops at the first matching entry even if none of its URLs was
                    // usable. For example, a match whose two URLs are both empty sends nothing,
                    // leaves isTracked false and so produces the failure event.
                    break
                }
            }
        }
        // Reached with no match, a null track list, a null adInfo or only empty URLs. With
        // org.json, a null trackId or creativeId removes that key.
        if (!isTracked) {
            val data: JSONObject = JSONObject()
            data.put(
                "track_id",
                trackId
            )
            data.put("creative_id", creativeId)
            data.put(
                "msg",
                actionType.toString()
            )
            (LogManager.logger as EventLogger).logEvent("alliance_ad_log_failed", data)
        }
        return
    }

    override fun onActionType(adActionType: Int) {
        AdActionCallbackDefaults.onActionType(this, adActionType)
    }

    override fun onViewType(adViewType: Int) {
        AdActionCallbackDefaults.onViewType(this, adViewType)
    }

    override fun onWebViewEvent(adWebView: AdWebViewEvent?) {
        AdActionCallbackDefaults.onWebViewEvent(this, adWebView)
    }

    override fun onPageEvent(adPage: AdPageEvent?) {
        AdActionCallbackDefaults.onPageEvent(this, adPage)
    }

    override fun onUrlEvent(urlParam: UrlParamEvent?) {
        AdActionCallbackDefaults.onUrlEvent(this, urlParam)
    }

    override fun onAdInfoEvent(adInfo: AdInfoEvent?) {
        AdActionCallbackDefaults.onAdInfoEvent(this, adInfo)
    }

    override fun onCustomEvent(url: String?, chunkHeaders: JSONObject?) {
        AdActionCallbackDefaults.onCustomEvent(this, url, chunkHeaders)
    }
}
