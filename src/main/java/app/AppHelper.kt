package app

import app.callback.AccountIds
import app.callback3.ForwardingCallback
import app.router2.RouterUtils
import com.library.common.user.ConfigCenter

/** Chat-screen helpers: the official account's id, event reporting and map reads for the pay event. */
object AppHelper {
    object UserInfo {
        /** Set from the app config at start; the stored copy ("-1" when none) otherwise. */
        fun getOfficialId(): String = AccountIds.getInstance().officialId ?: ConfigCenter.getInstance().getOfficeAccount()
    }

    @JvmStatic fun getUserInfo() = UserInfo

    /** Sends an event map whose "event" entry names the event. */
    @JvmStatic fun reportEvent(params: ForwardingCallback) = RouterUtils.signAndSend(params)

    /** The value under [key], or "" when the map has none. */
    @JvmStatic fun getMapValue(key: String, map: Map<String, Any?>): Any = map[key] ?: ""
}
