/*
 * Send action for the intimacy-upgrade gift dialog. Whether the gift was asked for sets both the
 * request label and the gift send type (2 or 3). It logs the send event, then passes the gift and
 * label to the adapter's send callback.
 */
package com.cb.peachu.imkit.adapter

import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.net.httpworker.entity.GiftsBean
import kotlin.jvm.internal.Ref
import app.message.MessageEntity

internal class IntimateUpgradeSendGiftAction(
    private val asked: Boolean,
    private val requestRef: Ref.ObjectRef<String>,
    private val gift: GiftsBean,
    private val adapter: ChattingAdapter,
    private val entity: MessageEntity,
    private val message: IntimateUpgradeMessage,
) : () -> Unit {
    override fun invoke() {
        if (asked) {
            // The label is written into a ref shared with the caller, so the caller also sees the
            // chosen value after the send.
            requestRef.element = "send_asked_gift"
            gift.sendType = 2
        } else {
            requestRef.element = "send_intimacy_gift"
            gift.sendType = 3
        }
        adapter.trackSuperGiftDialogEvent("send_request_gift", entity, message)
        adapter.onSendGift?.invoke(gift, requestRef.element)
    }
}
