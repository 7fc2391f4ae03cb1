package com.library.common.user

import com.social.peachu.PeauchApp
import app.account.PreferenceStore

class ConfigCenter {

    companion object {
        /**
         * Created on first access and shared afterwards.
         */
        val instance by lazy { ConfigCenter() }
    }

    /**
     * Bound to the "app_config" store when the singleton is built.
     */
    private val prefs: PreferenceStore = PreferenceStore(PeauchApp.instance, "app_config")

    // "-1" when no official account has been stored
    fun getOfficeAccount(): String = prefs.getString("office_account", "-1")
}
