/*
 * Callback that logs, at debug level, the string form of whatever error it receives.
 */
package com.cb.peachu.callkit.ui

import android.util.Log

object PreloadErrorAction : (Any) -> Unit {
    override fun invoke(it: Any) {
        Log.d(
            "CallActivity", "showFreeFakeCallUI: onError:$it"
        )
    }
}
