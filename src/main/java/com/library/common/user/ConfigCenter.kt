package com.library.common.user

import com.social.peachu.PeauchApp
import app.account.PreferenceStore

class ConfigCenter {

    companion object {
        /**
         * Created on first access and shared afterwards.
         */
        @get:JvmName("instanceValue")
        val instance by lazy { ConfigCenter() }

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Bound to the "app_config" store when the singleton is built.
     */
    private val prefs: PreferenceStore = PreferenceStore(PeauchApp.instance, "app_config")

    // "-1" when no official account has been stored
    fun getOfficeAccount(): String = prefs.getString("office_account", "-1")

    /** The same "app_config" store, for the server-config values callers read. */
    @JvmField
    val store = prefs
    val userManager get() = UserManager.getInstance()
    fun userID() = userManager.getUserId()
}
