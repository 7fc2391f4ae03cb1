/*
 * Acts as an IGiftService that passes showing and dismissing the gift dialog, and sending a gift,
 * straight through to the implementation routed at "/gift/service". Callers go through this object
 * instead of the router, and results come back only through the callbacks they pass in.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean
import app.router.RouterHelper

/**
 * description： 礼物的路由
 */
object GiftServiceProvider : IGiftService {

    /**
     * Looked up on first access and shared by all later calls; a missing route makes that first
     * access throw.
     */
    private val service by lazy {
        RouterHelper.getRouter().run {
            build("/gift/service").navigation() as IGiftService
        }
    }

    /**
     * Empty, so it neither initializes nor resolves the routed service.
     */
    override fun init(context: Context?) {

    }


    override fun showGiftDialog(context: Context, callback: IGiftServiceCallback?) {
        service.showGiftDialog(context, callback)
    }

    override fun dismissGiftDialog() {
        service.dismissGiftDialog()
    }

    override fun sendGift(
        peerId: Int,
        tradeType: Int,
        channel: String?,
        amount: Int,
        bean: GiftsBean,
        reportSource: String,
        callback: ISendGiftCallback?
    ) {
        // Arguments pass through unchanged, in the same order.
        service.sendGift(peerId, tradeType, channel, amount, bean, reportSource, callback)
    }
}
