/*
 * Acts as an ISignService for check-in features by forwarding the check-in, treasure box, day box
 * and watch-ad dialogs to the implementation routed at "/sign/service". Unlike the lazily resolved
 * providers, this one looks up its service as soon as the object is initialized. The router must
 * therefore be ready before the first reference to SignServiceProvider.
 */
package com.cb.router.provider

import android.content.Context
import android.view.ViewGroup
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService
import app.router.RouterHelper

/**
 * description： 签到的路由
 */
object SignServiceProvider : ISignService {

    /**
     * Eager: this runs during object initialization, so a missing route makes the first access to
     * the object fail, not just the first call.
     */
    private val signService =
        RouterHelper.getRouter().run {
            build("/sign/service").navigation() as ISignService
        }

    /**
     * Does nothing; the routed service receives no init call from here.
     */
    override fun init(context: Context?) {

    }


    override fun showSignDialog(context: Context, autoShow: Boolean) {
        signService.showSignDialog(context, autoShow)

    }


    override fun showTreasureBoxDialog(
        context: Context?,
        isClick: Boolean,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    ) {
        // Nullable timer values and turntable entries are forwarded unchanged, and the routed
        // service decides what a null means.
        signService.showTreasureBoxDialog(context, isClick, openBox, leftSeconds, totalSeconds, turntableConfig, callback)
    }

    override fun showDayBoxDialog(
        parent: ViewGroup?,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    ) {
        // Takes a parent ViewGroup rather than a Context, unlike the other dialogs.
        signService.showDayBoxDialog(parent, openBox, leftSeconds, totalSeconds, turntableConfig, callback)
    }

    override fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback?) {
        signService.showViewAdCoinDialog(context, callback)
    }

    override fun dismissDayBoxDialog() {
        signService.dismissDayBoxDialog()
    }

    /**
     * 看广告领vip弹窗
     */
    override fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback?) {
        signService.showViewAdVipDialog(context, callback)
    }
}
