package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

/** Listener of the gift dialog: a gift chosen to send, or the recharge button. */
interface IGiftServiceCallback {
    fun onSendGiftBean(count: Int, bean: GiftsBean?)
    fun goReCharge()
}
