/*
 * Forwards tracking parameters to AnalyticsTracker, taking the event name from "event".
 */
package analytics

import com.app.report.AnalyticsTracker
import tracking.TrackParams

object TrackSender {
    @JvmStatic
    fun send(params: TrackParams) {
        val map = LinkedHashMap(params.params)
        // Without an event name nothing is sent.
        val event = map.remove("event") as String? ?: return
        AnalyticsTracker.trackEvent(event, map)
    }
}
