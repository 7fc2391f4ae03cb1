/*
 * Tick handler that needs a Long: once the tick plus one reaches 10 (tick 9 onward), it calls
 * aboutCallBtn(true), re-enables and un-dims the decline button, and disposes the holder's
 * disposable.
 */
package com.cb.peachu.callkit.ui

import call.clicks.CallUserHolder

class ConnectWaitAction(
    private val activity: CallActivity,
    private val holder: CallUserHolder
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (((it as Long) + 1) >= 10) {
            activity.aboutCallBtn(true)
            holder.binding?.llDecline?.isEnabled = true
            holder.binding?.llDecline?.alpha = 1f
            holder.disposable?.dispose()
        }
    }
}
