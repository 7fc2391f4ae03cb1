/*
 * Router-registered gift service that keeps one GiftDialog, shows it, forwards send requests to
 * GiftSender and tears the dialog down.
 */
package com.cb.peachu.giftkit

import android.content.Context
import app.callback.CallbackRouter
import app.callback.DelegatingTarget
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.gift.GiftSender
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean

@Route(path = "/gift/service")
class IGiftServiceImpl : IGiftService {

    var giftDialog: GiftDialog? = null

    override fun init(context: Context?) {

    }

    override fun showGiftDialog(
        context: Context,
        callback: IGiftServiceCallback?
    ) {
        // A new dialog is built when none is cached or the cached one belongs to a different
        // context; a detached dialog has a null context, so it is rebuilt too. A reused dialog
        // keeps the callback it was built with.
        if (giftDialog == null || giftDialog?.context != context) {
            giftDialog =
                GiftDialog().apply {
                    setOnSendClickListener(DelegatingTarget(callback, 22))
                }
        }
        giftDialog?.showDialog(context, null)
    }

    override fun sendGift(
        type: Int,
        navIndex: Int,
        extra: String?,
        giftNum: Int,
        bean: GiftsBean,
        reportSource: String,
        callback: ISendGiftCallback?
    ) {
        GiftSender.getInstance()
        // CallbackRouter bundles the caller's callback with type, extra and bean before
        // GiftSender.sendGift runs.
        val callback = CallbackRouter(callback, type, extra, bean, 3)
        GiftSender.sendGift(type, giftNum, bean, reportSource, callback)
    }

    /**
     * The listener is cleared first so that a late send tap cannot reach the old callback before
     * the cache is dropped.
     */
    override fun dismissGiftDialog() {
        giftDialog?.setOnSendClickListener(null)
        giftDialog?.dismissDialog()
        giftDialog = null
    }


}
