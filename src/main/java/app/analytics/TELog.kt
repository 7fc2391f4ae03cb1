package app.analytics

import android.util.Log

/** Info logging of the analytics time sync (tags such as "ThinkingAnalytics.NTP"). */
object TELog {
    @JvmStatic fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
