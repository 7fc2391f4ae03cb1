package app.callback

import android.util.Log

/** Small logging and event-parameter helpers. */
object AnalyticsUtils {
    /** Logs prefix followed by value at info level under tag. */
    @JvmStatic
    fun logInfo(prefix: String, value: Any?, tag: String) {
        Log.i(tag, prefix + value)
    }

    /** A mutable map that starts with the one given entry, for adding more event parameters. */
    @JvmStatic
    fun singletonMap(key: String, value: Any?): HashMap<String, Any?> = hashMapOf(key to value)
}
