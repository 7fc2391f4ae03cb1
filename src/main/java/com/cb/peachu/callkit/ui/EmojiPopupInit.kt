package com.cb.peachu.callkit.ui

import com.vanniktech.emoji.k_2

class EmojiPopupInit(
    private val holder: CallingHolder
) : () -> Any {
    override fun invoke(): Any {
        // Throws NullPointerException if the holder has no binding when this is invoked.
        return k_2(holder.binding?.root)
            .a(holder.binding!!.etMessageInput)
    }
}
