/*
 * Routes gift and store dialog events back to the chat activity. A chosen gift is tagged and sent
 * through the presenter, recharge swaps the gift dialog for the coin charge dialog, and closing
 * runs the pay-ad check with 8001.
 */
package com.cb.peachu.imkit.ui

import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.Product
import app.imkit.listener.ChatOptionListener

class ChattingGiftCallback(val activity: ChattingActivity)  : IGiftServiceCallback,
    ChatOptionListener,IStoreCallback {
    override fun onSendGiftBean(giftId: Int, bean: GiftsBean?) {
        activity.setPaySource("im_send_gift", activity.anchorBean);
        GiftServiceProvider.dismissGiftDialog();
        // A null bean skips the scene tag but is still passed on to the presenter.
        bean?.scene = "customer_send_gift";
        activity.presenter?.sendGiftMessageToServer(giftId, bean, "msg_gift")
    }

    override fun closeDialog() {
        activity.checkShowPayAd("8001")
    }

    override fun goReCharge() {
        GiftServiceProvider.dismissGiftDialog()
        StoreServiceProvider.showCoinChargeDialog(
            activity,
            1,
            null
        );
    }

    override fun goCharge(product: Product) {
    }
}
