/*
 * Declares account-level actions other modules invoke through the router; each takes a non-null
 * Context and returns nothing.
 */
package com.cb.router.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** Account module service at "/account/service". */
interface IAccountService : IProvider {
    fun showRateScoreApp(context: Context)
    fun logout(context: Context)
    fun destroyThirdSdk(context: Context)
    fun deviceOffline(context: Context)
    fun tokenError(context: Context)
}
