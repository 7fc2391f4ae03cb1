/*
 * Toggles translation for a plain text message. If no translation is stored or pending, it fires
 * the adapter's translate callback and keys the list position by message id. It then shows the
 * selected icon with an in-translation label and asks the adapter to translate the message
 * content.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cb.peachu.imkit.R
import com.cb.rtm.im.entity.custom.TextMessage
import app.message.MessageEntity

internal class TextTranslateAction(
    private val message: TextMessage,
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
            // This only clears the pending entry; the icon and label are not reset, and an
            // existing translation remains on the message.
            adapter.translationInMap.remove(entity.message_id)
            return
        }
        adapter.onTranslateAction?.invoke()
        // The map entry holds the list position so the adapter can find the row when the
        // translation returns; it also makes a repeated tap remove the entry.
        adapter.translationInMap[entity.message_id] = position
        translateIcon.setImageResource(R.drawable.ic_chat_translate_sel)
        translateContainer?.visibility = View.VISIBLE
        translateText?.visibility = View.VISIBLE
        translateText?.text = adapter.mContext.getString(R.string.in_translation)
        adapter.translateMessage(position, message.message_content, entity)
    }
}
