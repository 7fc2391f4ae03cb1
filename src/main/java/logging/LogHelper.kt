/*
 * Logs message followed by value at info level under tag; a null part prints as "null".
 */
package logging

import android.util.Log

object LogHelper {
    @JvmStatic
    fun log(message: String?, value: String?, tag: String) {
        Log.i(tag, message + value)
    }
}
