/*
 * Starts the chat activity for one peer, passing the peer id, which may be null, as the "peerId"
 * extra.
 */
package com.cb.peachu.imkit.ui

import android.content.Context
import android.content.Intent

object ChattingLauncher {
    fun startChat(context: Context, peerId: String?) {
        val intent = Intent(context, ChattingActivity::class.java).apply {
            putExtra("peerId", peerId)
        }
        context.startActivity(intent)
    }
}
