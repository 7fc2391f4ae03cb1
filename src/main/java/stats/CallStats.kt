package stats

import com.app.report.AnalyticsTracker

/** Counts the first call from this user to an anchor. */
object CallStats {
    @JvmStatic
    fun onAnchorCalled(anchorId: Int, source: String) =
        AnalyticsTracker.trackEvent("call_anchor", mapOf<String?, Any?>("anchor_id" to anchorId, "source" to source))
}
