package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

/** Outcome of sending a gift; the need* calls ask for the matching charge dialog. */
interface ISendGiftCallback {
    fun sendSuccess(code: Int, msg: String?, bean: GiftsBean)
    fun onFailure(code: String)
    fun needCoinCharge()
    fun needVipCharge()
    fun needNonPayDialog()
}
