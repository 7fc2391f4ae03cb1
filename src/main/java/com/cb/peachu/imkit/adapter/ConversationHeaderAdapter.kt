/*
 * Supplies a single header row above the conversation list, with a like entry that opens
 * LikeActivity and an official-account entry that opens a chat. The official conversation arrives
 * through updateOfficial, which stores it and rebinds the row. Until then the message, time and
 * badge views keep whatever the layout gives them, and the chat click falls back to the official
 * id passed at construction.
 */
package com.cb.peachu.imkit.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.info.AppInfo
import com.alibaba.android.vlayout.LayoutHelper
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.LikeActivity
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import app.message.Conversation
import app.core.AppUtils.Companion.formatDateTime

class ConversationHeaderAdapter(context: Context, val official: String?) : BaseVLayoutAdapter<Conversation>(context) {
    /**
     * Stays null until updateOfficial is first called; both the bind and the click fallback handle
     * that case.
     */
    private  var officialConversation: Conversation? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_conversation_header
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
       val likeLayout = holder?.getView(R.id.like_layout) as ConstraintLayout?
        val officeLayout = holder?.getView(R.id.office_layout) as ConstraintLayout?
        val messageTv = holder?.getView(R.id.tv_message) as TextView?
        val newCountTv = holder?.getView(R.id.tv_new_count) as TextView?
       val timeTv = holder?.getView(R.id.tv_time) as TextView?
       val roundedImg = holder?.getView(R.id.office_img) as RoundedImageView?
        roundedImg?.setImageDrawable(AppInfo.getIcon(mContext))
        likeLayout?.setOnClickListener { view ->
            val intent = Intent(mContext, LikeActivity::class.java)
            mContext.startActivity(intent)
        }
        officeLayout?.setOnClickListener { view ->
            // the official conversation's peer: the account id given at creation may predate the server's config
            ChattingActivity.startChat(view.context, officialConversation?.peerId ?: official)
        }
        officialConversation?.let { conversation ->
            messageTv?.text = conversation.lastMessage
            timeTv?.text = formatDateTime(conversation.timeStamp)
            newCountTv?.visibility = if (conversation.unreadCount > 0) View.VISIBLE else View.INVISIBLE
            // Here only counts above 99 collapse, so 99 prints 99 and 100 prints 99+.
            newCountTv?.text = if (conversation.unreadCount > 99) "99+" else "${conversation.unreadCount}"
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // SingleLayoutHelper lays the header out as a single item.
        return com.alibaba.android.vlayout.layout.SingleLayoutHelper()
    }

    fun updateOfficial(official: Conversation) {
        this.officialConversation = official
        // Rebinds every item so the texts and the click handler read the new conversation.
        notifyItemRangeChanged(0, itemCount)
    }
}
