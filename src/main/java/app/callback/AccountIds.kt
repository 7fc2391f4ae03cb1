package app.callback

import app.account.MultiCallback

/** Ids of the signed-in account: its own uid and the official account's id (set from the app config). */
class AccountIds private constructor() {
    val uid: String? get() = MultiCallback.getInstance().userId
    var officialId: String? = null

    companion object {
        private val ids = AccountIds()
        @JvmStatic fun getInstance() = ids
        @JvmStatic fun current() = ids
    }
}
