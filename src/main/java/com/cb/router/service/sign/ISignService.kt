/*
 * Declares the sign-in, box and watch-ad dialogs. The box dialogs take optional left and total
 * seconds plus turntable entries, and report back through IDayBoxCallback.
 */
package com.cb.router.service.sign

import android.content.Context
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.template.IProvider

/** Sign-in / day-box module service at "/sign/service". */
interface ISignService : IProvider {
    fun showSignDialog(context: Context, autoShow: Boolean)
    fun showTreasureBoxDialog(context: Context?, isClick: Boolean, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?, turntableConfig: List<String>?, callback: IDayBoxCallback?)
    fun showDayBoxDialog(parent: ViewGroup?, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?, turntableConfig: List<String>?, callback: IDayBoxCallback?)
    fun dismissDayBoxDialog()
    /**
     * The null default lets Kotlin callers omit the callback; Java callers pass both arguments.
     */
    fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback? = null)
    fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback? = null)
}
