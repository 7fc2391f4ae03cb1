/*
 * Logs preload progress at debug level; a non-Number argument makes the cast throw.
 */
package com.cb.peachu.callkit.ui

import android.util.Log

object PreloadProgressAction : (Any) -> Unit {
    override fun invoke(it: Any) {
        Log.d(
            "CallActivity", "showFreeFakeCallUI: onProgress:${(it as Number).toLong()}"
        )
    }
}
