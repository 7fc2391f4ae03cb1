package com.library.common.user

import app.account.MultiCallback
import app.account.PreferenceStore
import com.social.peachu.PeauchApp

/**
 * The logged-in user (kept by MultiCallback's session store) and the app config store
 * ("app_config", written from the server's system config, also read through ConfigCenter).
 */
class UserManager {
    val store = PreferenceStore(PeauchApp.instance, "app_config")
    @JvmField
    val prefs = store
    val values get() = store

    fun getUserId() = MultiCallback.getInstance().userId
    fun getUid() = getUserId()
    val userId: String @JvmName("userIdValue") get() = getUserId()
    /** The user's id; conversations with this peer are the user's own. */
    val userInfo get() = getUserId()
    /** The user role; 4 is the review account. */
    fun getAccountType() = MultiCallback.getInstance().userRole

    companion object {
        @JvmField
        val instanceLazy = lazy { UserManager() }

        @JvmStatic
        fun getInstance() = instanceLazy.value
    }
}
