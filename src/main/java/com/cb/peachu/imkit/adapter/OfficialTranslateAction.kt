/*
 * Toggles translation for an official message's text, the same way as the text actions. Unlike the
 * text and blur text actions, it does not fire the adapter's onTranslateAction callback before
 * starting.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cb.peachu.imkit.R
import com.cb.rtm.im.entity.custom.OfficialMessage
import app.message.MessageEntity

internal class OfficialTranslateAction(
    private val message: OfficialMessage,
    private val adapter: ChattingAdapter,
    private val entity: MessageEntity,
    private val position: Int,
    private val translateIcon: ImageView,
    private val translateContainer: View?,
    private val translateText: TextView?,
) : () -> Unit {
    override fun invoke() {
        // Already translated or in progress: toggle the translation off
        if (!message.message_translate.isNullOrEmpty()
            || adapter.translationInMap.containsKey(entity.message_id)
        ) {
            // This only stops tracking; the label and icon stay visible, and a stored translation
            // is kept.
            adapter.translationInMap.remove(entity.message_id)
            return
        }
        // Recording the position first makes a repeated tap during the request remove it instead
        // of starting another one.
        adapter.translationInMap[entity.message_id] = position
        translateIcon.setImageResource(R.drawable.ic_chat_translate_sel)
        translateContainer?.visibility = View.VISIBLE
        translateText?.visibility = View.VISIBLE
        translateText?.text = adapter.mContext.getString(R.string.in_translation)
        adapter.translateMessage(position, message.text, entity)
    }
}
