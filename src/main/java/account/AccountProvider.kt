package account

import app.account.MultiCallback

/** The signed-in account as billing sees it (obfuscated account id = user id). */
class AccountProvider private constructor() {
    fun getAccountId(): String = MultiCallback.getInstance().userId

    companion object {
        private val single by lazy { AccountProvider() }

        @JvmStatic
        fun getInstance() = single
    }
}
