/*
 * Forwards account events, such as token errors, a device going offline, logout and teardown of
 * third-party SDKs, to the IAccountService registered at the "/account/service" route.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.IAccountService
import app.router.RouterHelper

/**
 * 账户的路由
 */
object AccountServiceProvider {
    /**
     * Resolved once, on first use, then reused; the cast throws if the route yields nothing or
     * another type.
     */
    private val accountService by lazy {
        RouterHelper.getRouter().run {
            build("/account/service").navigation() as IAccountService
        }
    }

    fun tokenError(context: Context) {
        accountService.tokenError(context)
    }

    fun deviceOffline(context: Context) {
        accountService.deviceOffline(context)
    }

    fun showRateScoreApp(context: Context) {
        accountService.showRateScoreApp(context)
    }

    fun destroyThirdSdk(context: Context) {
        accountService.destroyThirdSdk(context)
    }

    fun logout(context: Context) {
        accountService.logout(context)
    }
}
