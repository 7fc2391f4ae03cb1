/*
 * Static accessor, callable from Java, for the manager RtmManager.getRtmManager returns.
 */
package holder

import com.cb.rtm.RtmManager

object RtmClientHolder {
    @JvmStatic
    fun getRtmManager(): RtmManager = RtmManager.getRtmManager()
}
