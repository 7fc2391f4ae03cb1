/*
 * Click handler for a call message. It picks whichever participant is not the signed-in user and
 * starts a call to them, with "im_msg_page_log" as the source label.
 */
package com.cb.peachu.imkit.adapter

import app.account.MultiCallback
import android.view.View
import com.cb.router.provider.CallingServiceProvider
import app.message.MessageEntity

internal class CallMsgClickListener(
    private val entity: MessageEntity,
) : (View?) -> Unit {
    override fun invoke(it: View?) {
        val senderId = entity.senderId
        val receiverId = entity.receiverId
        // Call the other party of the conversation
        val targetUserId = if (senderId == MultiCallback.getInstance().userId) receiverId
        else senderId
        CallingServiceProvider.call("im_msg_page_log", targetUserId)
    }
}
