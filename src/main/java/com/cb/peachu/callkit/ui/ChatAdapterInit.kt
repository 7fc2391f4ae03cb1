/*
 * Builds a VideoChatAdapter from the holder's root view context; throws when binding is null.
 */
package com.cb.peachu.callkit.ui

import com.cb.peachu.callkit.adapter.VideoChatAdapter

class ChatAdapterInit(
    private val holder: CallingHolder
) : () -> VideoChatAdapter {
    override fun invoke(): VideoChatAdapter {
        return VideoChatAdapter(
            holder.binding?.root?.context!!
        )
    }
}
