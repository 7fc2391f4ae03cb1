/*
 * Turns an RTC network-quality report into a bad-network notice on the call view, if a call view
 * exists.
 */
package com.cb.rtc

import call.CallBase
import com.cb.call.CallManager

class NetworkQualityAction(
    private val handler: RtcListener,
    private val txQuality: Int,
    private val rxQuality: Int,
    private val rxQualityLevel: Int,
) : (CallBase) -> Unit {
    override fun invoke(p1: CallBase) {
        val manager = p1 as CallManager
        // Either receive value in the range 5 to 7 triggers the notice, and the send quality is
        // only passed through. For example, rx 6 with level 2 fires it.
        if (rxQuality in 5..7 || rxQualityLevel in 5..7) {
            manager.callView?.networkBad(txQuality)
        }
    }
}
