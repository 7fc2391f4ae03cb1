/*
 * Builds an EmojiPopup on the holder's root view for the message input; throws when binding is
 * null.
 */
package com.cb.peachu.callkit.ui

import com.vanniktech.emoji.EmojiPopup

class EmojiPopupInit(
    private val holder: CallingHolder
) : () -> Any {
    override fun invoke(): Any {
        return EmojiPopup.Builder.fromRootView(holder.binding?.root)
            .build(holder.binding!!.etMessageInput)
    }
}
