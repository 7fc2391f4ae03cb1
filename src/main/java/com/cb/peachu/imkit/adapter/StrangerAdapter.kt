/*
 * Keeps Conversation rows in item_conversation_list and shows each row's last message, time and
 * unread badge; the peer's name and avatar come from UserService. addConversation and
 * removeConversation change the list under the any lock, which getIndex also takes. A tap opens
 * ChattingActivity for the peer. A long press on any peer other than the current user opens a
 * one-option dialog that deletes the conversation.
 */
package com.cb.peachu.imkit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.callback.ImageLoader2

import app.core.AppUtils
import app.message.Conversation

import com.library.common.user.ConfigCenter

import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseRVAdapter
import com.library.common.base.BottomOptionDialog
import com.library.common.holder.SuperViewHolder

class StrangerAdapter(context: Context?) : BaseRVAdapter<Conversation>(context) {

    /**
     * This monitor is reentrant, so getIndex can lock it again while addConversation already holds
     * it.
     */
    private val any: Any = Any()
    /**
     * One dialog is reused for every long press, and its click listener is replaced each time.
     */
    private val bottomOptionDialog: BottomOptionDialog = BottomOptionDialog()

    private val bundle: Bundle = Bundle()

    init {
        // The dialog reads its choices from "options", and the delete label is the only entry, so
        // it is choice 0.
        bundle.putStringArray("options",
            arrayOf(context?.getString(R.string.delete))
        )

    }

    private fun findInsertIndex(): Int {
        synchronized(any) {
            var index = 0
            for (conversation in getList()) {
                index++
            }
            return index
        }
    }

    /**
     * Scans the list linearly by channelId and returns the first matching position, or -1 when the
     * channel is absent.
     */
    private fun getIndex(conversation: Conversation): Int {
        synchronized(any) {
            val count: Int = getList().size
            for (i in 0 until count) {
                val conv: Conversation =
                    (getList().get(i) as Conversation?)!!
                if (conv.channelId == conversation.channelId) {
                    return i
                }
            }
            return -1
        }
    }



    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_conversation_list
    }

    override fun onBindItemView(
        holder: SuperViewHolder?,
        position: Int
    ) {
        val ivAvatar: ImageView = holder!!.getView(R.id.iv_avatar)
        val tvNewCount: TextView = holder.getView(R.id.tv_new_count)
        val tvName: TextView = holder.getView(R.id.tv_name)
        val tvTime: TextView = holder.getView(R.id.tv_time)
        val tvMessage: TextView = holder.getView(R.id.tv_message)
        val conversation: Conversation? = mList[position]
        if (conversation == null) return
        ServiceLocator.getService(
            UserService::class.java
        ).getUserInfo(conversation.peerId) { userInfo ->
            ImageLoader2.loadWithPlaceholder(mContext, userInfo?.avatar, ivAvatar, R.drawable.shape_placeholder)
            tvName.text = userInfo?.name
        }
        tvMessage.text = conversation.lastMessage
        tvTime.text = AppUtils.formatDateTime(conversation.timeStamp)
        val newCount: Int = conversation.unreadCount
        // Zero or fewer unread hides the badge but keeps its space. A count of 42 shows 42, while
        // 99 and 150 both show 99+.
        if (newCount > 0) {
            tvNewCount.visibility = View.VISIBLE
            if (newCount >= 99) {
                tvNewCount.text = "99+"
            } else {
                tvNewCount.text = newCount.toString() + ""
            }
        } else {
            tvNewCount.visibility = View.INVISIBLE
        }
    }

    /**
     * A known channel newer than the top row moves to the top; otherwise it replaces its own row,
     * and an unknown channel is inserted at 0. With A at 50 and B at 40, B arriving at 60 moves
     * from row 1 to row 0, while B at 45 just replaces row 1.
     */
    fun addConversation(conversation: Conversation) {
        synchronized(any) {
            val index: Int = getIndex(conversation)
            if (index != -1) {
                val firstConversation: Conversation =
                    (getList().get(0) as Conversation?)!!
                if (conversation.timeStamp > firstConversation.timeStamp) {
                    getList().removeAt(index)
                    getList().add(0, conversation)
                    notifyItemMoved(index, 0)
                    notifyItemRangeChanged(0, itemCount)
                } else {
                    getList().set(index, conversation)
                    notifyItemRangeChanged(0, itemCount)
                }
            } else {
                addToPostion(0, conversation)
            }
        }
    }

    /**
     * Removes only the first row whose peerId matches, using the position-based remove. If nothing
     * matches, the list is unchanged.
     */
    fun remove(userId: String?) {
        val count: Int = itemCount
        for (index in 0 until count) {
            val conversation: Conversation =
                (mList.get(index) as Conversation?)!!
            if (conversation.peerId == userId) {
                remove(index)
                break
            }
        }
    }

    private fun showLongPressDialog(
        position: Int,
        conversation: Conversation
    ) {
        // The listener captures this call's position and conversation. Choice 0 deletes the
        // conversation on the service by channelId and then drops the row, and every choice
        // dismisses the dialog.
        bottomOptionDialog.setClick { which, _ ->
            if (which == 0) {
                ServiceLocator.getService(
                    ConversationService::class.java
                ).deleteConversation(conversation.channelId)
                remove(position)
            }
            bottomOptionDialog.dismiss()
        }
        if (!bottomOptionDialog.isShowing) {
            bottomOptionDialog.showDialog(mContext, bundle)
        }
    }

    override fun onItemViewClick(
        position: Int,
        conversation: Conversation?
    ) {
        if (conversation == null) return
        ChattingActivity.startChat(mContext, conversation.peerId)
    }

    override fun onItemViewLongClick(
        position: Int,
        conversation: Conversation?
    ) {
        if (conversation == null) return
        // No delete dialog is offered when the peer id equals ConfigCenter's userID.
        if (ConfigCenter.getInstance().userID() != conversation.peerId) {
            showLongPressDialog(position, conversation)
        }
    }

    fun removeConversation(
        conversations: MutableList<Conversation>?
    ) {
        if (conversations == null || conversations.isEmpty()) return
        synchronized(any) {
            val rawData = mList
            // retainAll changes the caller's list, keeping only entries equal to a row in mList.
            // If none match, nothing is removed or redrawn.
            conversations.retainAll(rawData)
            if (!conversations.isEmpty()) {
                if (conversations.size > 1) {
                    conversations.sortWith(compareByDescending<Conversation> { it.timeStamp })
                }
                // The removed entries need not stand side by side, so every row is rebound.
                rawData.removeAll(conversations)
                notifyDataSetChanged()
            }
        }
    }
}
