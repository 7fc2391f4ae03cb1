/*
 * Callback that logs, at debug level, that the preload with the given tag completed.
 */
package com.cb.peachu.callkit.ui

import android.util.Log

class PreloadCompletedAction(
    private val tag: String
) : () -> Unit {
    override fun invoke() {
        Log.d(
            "CallActivity", "showFreeFakeCallUI: onCompleted:$tag"
        )
    }
}
