package com.app.report

/** Call analytics: events go to AnalyticsTracker, per-channel call logs to its call log. */
object ReportManager {
    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>) = AnalyticsTracker.trackEvent(name, HashMap<String?, Any?>(params))

    @JvmStatic
    fun logChannelEvent(eventId: String, params: Map<String, Any?>) = AnalyticsTracker.trackCallLog(eventId, LinkedHashMap<String?, Any?>(params))
}
