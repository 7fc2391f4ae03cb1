/*
 * Backs a vertically stacked conversation list that keeps Conversation rows keyed by channelId. It
 * moves a row to the top when an update carries a newer timestamp, and it removes rows by channel
 * or by peer id. Every list edit runs under one shared lock object, going through the private
 * lookup helpers. Each bind fills the message, time and unread badge at once, then asks
 * UserService for the peer's profile and fills the avatar, name, flag and status through
 * setUserData. A long press on any row except the official peer opens a shared one-option dialog
 * whose choice asks ConversationService to delete that channel.
 */
package com.cb.peachu.imkit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.click.ConversationListener
import com.alibaba.android.vlayout.LayoutHelper
import com.cb.peachu.imkit.R
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.base.BottomOptionDialog
import com.library.common.holder.SuperViewHolder
import app.callback.ImageLoader2
import app.message.Conversation
import app.message.IMUser
import app.toast.ToastHelper
import app.core.AppUtils.Companion.formatDateTime

class ConversationAdapter(context: Context, val official: String?) :
    BaseVLayoutAdapter<Conversation>(context) {
    /**
     * Lock for every read and edit of the row list here; public methods hold it while calling the
     * private helpers, which take it again, and this works because JVM monitors are reentrant.
     */
    private val any = Any()
    /**
     * Dialog arguments are built once in init with a single option, so index 0 in the dialog
     * callback is the delete choice.
     */
    private  val bundle: Bundle = Bundle()
    /**
     * One dialog is shared by all rows; showLongPressDialog rebinds its click handler to the
     * pressed conversation each time.
     */
    private  val bottomOptionDialog: BottomOptionDialog = BottomOptionDialog()

    init {
        bundle.putStringArray("options", arrayOf(context.getString(R.string.delete)))
    }

    private var listener: ConversationListener? = null

    /**
     * Linear scan by channelId that returns the first matching position, or -1 when no row has
     * that channel, which addConversation treats as a new conversation.
     */
    private  fun getIndex(conversation: Conversation): Int {
        var index = -1
        synchronized(any) {
            for (i in 0 until list.size) {
                val oldConversation = list[i]!!
                if (oldConversation.channelId == conversation.channelId) {
                    index = i
                    break
                }
            }
        }
        return index
    }

    /**
     * Matches on channelId only, so an update object for an existing channel counts as contained
     * even if its other fields differ.
     */
    private  fun isContains(conversation: Conversation): Boolean {
        var isContain = false
        synchronized(any) {
            for (c in mList) {
                if (c.channelId == conversation.channelId) {
                    isContain = true
                    break
                }
            }
        }
        return isContain
    }

    private  fun removeFromData(conversation: Conversation) {
        synchronized(any) {
            // Walks backwards so each removal does not shift the indices still to be visited;
            // every row with the channel is removed, not just the first.
            for (i in mList.indices.reversed()) {
                val c: Conversation = mList[i]
                if (c.channelId == conversation.channelId) {
                    mList.remove(c)
                }
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_conversation_list
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return com.alibaba.android.vlayout.layout.LinearLayoutHelper()
    }

     /**
      * Example: the channel sits at index 3 and its timestamp is newer than row 0's, so it is
      * taken out at 3 and inserted at 0, the move is announced, and rows 0 to 2 are rebound. If it
      * is already at 0 or is not newer, it replaces the old row in place and every row is rebound.
      * An unknown channel goes to addToPostion at 0.
      */
     fun addConversation(conversation: Conversation) {
        synchronized(any) {
            //如果是新消息需要把该会话顶到第一条
            val index = getIndex(conversation)
            if (index != -1) {
                val firstConversation = list[0]!!
                if (conversation.timeStamp > firstConversation.timeStamp && index != 0) {
                    list.removeAt(index)
                    list.add(0, conversation)
                    notifyItemMoved(index, 0)
                    notifyItemRangeChanged(0, index)
                } else {
                    list.set(index, conversation)
                    notifyItemRangeChanged(0, itemCount)
                }
            } else {
                addToPostion(0, conversation)
            }
        }
    }

     /**
      * Null or empty input returns early; otherwise the whole batch goes to the base addAll under
      * the lock, without the channel lookup that addConversation does.
      */
     fun addConversationList(list: List<Conversation>?) {
        if (list.isNullOrEmpty()) return
        synchronized(any) { addAll(list) }
    }

     /**
      * Only entries whose channel is present are removed, and the full refresh is skipped when
      * none of them match.
      */
     fun removeConversation(list: List<Conversation>?) {
        if (list.isNullOrEmpty()) return
        synchronized(any) {
            //过滤出需要删除的会话
            val removeList = list.filter { isContains(it) }.toList()
            //从数据集移除数据
            if (removeList.isNotEmpty()) {
                removeList.forEach { removeFromData(it) }
                //刷新数据
                this@ConversationAdapter.notifyDataSetChanged()
            }
        }
    }

     fun removeConversationByUserId(userId: String) {
        synchronized(any) {
            // Removes only the first row whose peerId equals userId; the break ends the loop right
            // after remove(i), so the cached count is never used past a removal.
            val itemCount = itemCount
            for (i in 0 until itemCount) {
                val concersation = mList[i]!!
                if (concersation.peerId == userId) {
                    this@ConversationAdapter.remove(i)
                    break
                }
            }
        }
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val newCountTv = holder.getView<TextView>(R.id.tv_new_count)
        val timeTv = holder.getView<TextView>(R.id.tv_time)
        val messageTv = holder.getView<TextView>(R.id.tv_message)
        val conversation = mList[position] ?: return
        messageTv.text = conversation.lastMessage
        timeTv.text = formatDateTime(conversation.timeStamp)

        val unreadCount = conversation.unreadCount
        if (unreadCount > 0) {
            newCountTv.visibility = View.VISIBLE
            // Counts of 99 and above show as 99+, so 99 prints 99+ while 98 prints 98.
            newCountTv.text = if (unreadCount >= 99) "99+" else unreadCount.toString() + ""
        } else {
            newCountTv.visibility = View.INVISIBLE
        }
        // Profile fields come from UserService rather than from the conversation; the callback
        // fills this same holder through setUserData.
        ServiceLocator.get(UserService::class.java).getUserInfo(conversation.peerId) { user ->
            setUserData(user as IMUser?, holder)
        }
        // Returning true consumes the long press in every case; only rows whose peerId differs
        // from official get the delete dialog.
        holder.itemView.setOnLongClickListener { view ->
            if (!official.equals(conversation.peerId)){
                showLongPressDialog(conversation)
            }
            true
        }
    }

    fun setUserData(user: IMUser?, holder: SuperViewHolder) {
            val avatarImageView = holder.getView<ImageView>(R.id.iv_avatar)
            val nameTv = holder.getView<TextView>(R.id.tv_name)
            val countryImg = holder.getView<ImageView>(R.id.country_img)
            val onlineView = holder.getView<ImageView>(R.id.online_status_img)
            val circleLayout = holder.getView<LinearLayout>(R.id.intimate_value_layout)
            val labelNew = holder.getView<ImageView>(R.id.label_new_img)
            val tvCircle = holder.getView<TextView>(R.id.intimate_values_tv)
            // Missing extraMap values fall back to status 1, intimacy 0 and an empty icon name.
            // Status 2 picks the busy dot, 3 the online dot, and anything else, including the
            // default 1, the offline dot.
            val onlineStatus = user?.extraMap?.get("onlineStatus") as Int? ?: 1
            val intimateValue = user?.extraMap?.get("intimateValue") as Int? ?: 0
            val countryIcon = user?.extraMap?.get("countryIcon") as String? ?: ""
            ImageLoader2.loadAvatar(mContext, user?.avatar, avatarImageView, R.drawable.icon_default_avatar)
            ImageLoader2.loadFlag(mContext, countryIcon, countryImg, R.drawable.shape_placeholder)
            nameTv.text = user?.name
            // The official account's row hides the status dot, intimacy badge and new label
            // entirely instead of choosing between them.
            if (official.equals(user?.uid.toString())){
                onlineView.visibility = View.GONE
                circleLayout.visibility = View.GONE
                labelNew.visibility = View.GONE
            }else{
                onlineView.visibility = View.VISIBLE
                circleLayout.visibility = View.VISIBLE
                onlineView.setImageResource(when (onlineStatus) {
                    2 -> R.drawable.ic_point_busy
                    3 -> R.drawable.ic_point_online
                    else -> R.drawable.ic_point_offline
                })
                tvCircle.setText("$intimateValue")
                // A positive intimacy value shows its badge and hides the new label, while zero
                // does the reverse; both use INVISIBLE rather than GONE, so the hidden view keeps
                // its space.
                if (intimateValue > 0) {
                    labelNew.visibility = View.INVISIBLE
                    circleLayout.visibility = View.VISIBLE
                } else {
                    labelNew.visibility = View.VISIBLE
                    circleLayout.visibility = View.INVISIBLE
                }
            }
    }

    override fun onItemClick(pos: Int) {
        // Guards against a stale position past the current item count before reading the list.
        if (pos >= itemCount) return
        val conversation = mList[pos] ?: return
        listener?.onConversationClick(conversation)
    }

    fun setItemClickListener(listener: ConversationListener) {
        this.listener = listener
    }

    private  fun showLongPressDialog(conversation: Conversation) {
        // The handler is replaced on every press, so the captured conversation is always the one
        // pressed last.
        bottomOptionDialog.setClick { which, view ->
            // option 0 is "delete"
            if (which == 0) {
                ServiceLocator.get(ConversationService::class.java).deleteConversation(conversation.channelId)
                ToastHelper.getInstance().showToast(com.cb.peachu.imkit.R.string.delete)
            }
            bottomOptionDialog.dismiss()
        }
        // Skips showing again while the shared dialog is already on screen.
        if (!bottomOptionDialog.isShowing) {
            bottomOptionDialog.showDialog(mContext, bundle)
        }
    }
}
