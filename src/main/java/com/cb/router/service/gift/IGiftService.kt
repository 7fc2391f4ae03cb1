/*
 * Declares the gift provider contract: showing and dismissing a gift dialog, and sending a gift
 * with an optional send callback.
 */
package com.cb.router.service.gift

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.GiftsBean

interface IGiftService : IProvider {

    fun showGiftDialog(context: Context, callback: IGiftServiceCallback?)
    fun sendGift(peerId: Int, tradeType: Int, channel: String?, amount: Int, bean: GiftsBean, reportSource: String, callback: ISendGiftCallback?)
    fun dismissGiftDialog()
}
