/*
 * Click handler for a blur text message; a tap calls the adapter's blur-click callback with the
 * message icon and entity only while the message is blurred.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import com.cb.rtm.im.entity.custom.BlurTextMessage
import app.message.MessageEntity

internal class BlurTextClickListener(
    private val message: BlurTextMessage,
    private val adapter: ChattingAdapter,
    private val entity: MessageEntity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (message.is_blur) {
            adapter.onBlurMsgClickAction?.invoke(
                true, "message", message.getIcon(),
                null, entity
            )
        }
    }
}
