/*
 * Popup action for the intimacy-upgrade gift dialog; it reports a "popup_request_gift" tracking
 * event through the adapter for this message.
 */
package com.cb.peachu.imkit.adapter

import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import app.message.MessageEntity

internal class IntimateUpgradePopupRequestAction(
    private val adapter: ChattingAdapter,
    private val entity: MessageEntity,
    private val message: IntimateUpgradeMessage,
) : () -> Unit {
    override fun invoke() {
        adapter.trackSuperGiftDialogEvent("popup_request_gift", entity, message)
    }
}
