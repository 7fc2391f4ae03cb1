/*
 * All three accessors return the same CommonCallManager.instance; getInstance types it as
 * CommonCallManager and the other two as CallManager.
 */
package app.callkit

import com.cb.call.CallManager
import com.cb.peachu.callkit.CommonCallManager

/** Accessor for the app's call manager. */
object CallManagerProvider {
    @JvmStatic
    fun getInstance(): CommonCallManager = CommonCallManager.instance

    @JvmStatic
    fun instance(): CallManager = CommonCallManager.instance

    @JvmStatic
    fun manager(): CallManager = CommonCallManager.instance
}
