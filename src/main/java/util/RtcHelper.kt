package util

import com.cb.rtc.RtcManager

/** Access to the process-wide RTC engine holder. */
object RtcHelper {
    @JvmStatic
    fun getRtcManager(): RtcManager = RtcManager.ins
}
