/*
 * Adapts an Agora RTM result to an Int callback: 0 on success, otherwise the error code or -1.
 * Kinds 0 and 1 (login and logout) also set the manager's logged-in flag. Failures are logged with
 * their action name first.
 */
package callback

import com.cb.rtm.RtmManager
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class RtmResultCallback(
    private val callback: (Int) -> Unit,
    private val manager: RtmManager,
    private val kind: Int
) : ResultCallback<Void> {

    override fun onSuccess(result: Void?) {
        when (kind) {
            0 -> manager.isLoggedIn = true
            1 -> manager.isLoggedIn = false
        }
        callback(0)
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        val action = when (kind) {
            0 -> "login"
            1 -> "logout"
            else -> "sendMessage"
        }
        RtmManager.logError("$action failed: ${errorInfo?.errorCode} ${errorInfo?.errorDescription}")
        callback(errorInfo?.errorCode ?: -1)
    }
}
