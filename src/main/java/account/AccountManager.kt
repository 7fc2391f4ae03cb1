/*
 * Lazily created singleton: getUid reads the user id from MultiCallback on each call, and the
 * "BasePrefs" store opens on first use of storage.
 */
package account

import app.account.MultiCallback
import app.account.PreferenceStore
import com.social.peachu.PeauchApp

/** The logged-in user: uid and the user's preference store. */
class AccountManager private constructor() {
    fun getUid(): String = MultiCallback.getInstance().userId

    /**
     * Same value as getUid.
     */
    fun getUserId(): String = getUid()

    val storage: PreferenceStore by lazy { PreferenceStore(PeauchApp.instance, "BasePrefs") }

    companion object {
        private val single by lazy { AccountManager() }

        @JvmStatic
        fun getInstance(): AccountManager = single
    }
}
