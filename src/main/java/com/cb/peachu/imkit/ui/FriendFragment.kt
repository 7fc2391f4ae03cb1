/*
 * Shows the user's friend conversations in a single-column list and keeps the empty view and the
 * parent fragment's friend count in step with it. Pull-to-refresh, and the empty view's retry, ask
 * the presenter for the "friends" list. The list comes back through onIntimacyConversationList,
 * which replaces the adapter contents. onReceiveIntimacyFriendsConversation and
 * onConversationDelete then add or remove single rows. After each change the adapter's item count
 * decides whether the empty view shows and is passed to a parent MessageFragment. onResume and
 * onPause send enter and leave analytics events tagged with the list name "friends".
 */
package com.cb.peachu.imkit.ui

import com.library.common.user.UserManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.im.presenter.FriendConversationPresenter
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.ConversationAdapter
import com.cb.peachu.imkit.databinding.FragmentFriendConversationBinding
import com.app.report.AnalyticsTracker
import com.library.common.structure.BaseFragment2
import app.message.Conversation
import app.view.IntimacyConversationView

// 好友会话列表
class FriendFragment : BaseFragment2<FriendConversationPresenter, IntimacyConversationView>(),
    IntimacyConversationView {

    /**
     * Both fields stay null until the view is bound and initView has run, so every use goes
     * through ?. and does nothing before then.
     */
    private var viewBinding: FragmentFriendConversationBinding? = null
    private var adapter: ConversationAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_friend_conversation

    override fun initViewBinding(rootView: View?) {
        viewBinding = rootView?.let {
            FragmentFriendConversationBinding.bind(it)
        }
    }

    override fun initData() {
        // Tapping a row opens a chat with that conversation's peerId.
        adapter?.setItemClickListener { conversation ->
            ChattingActivity.startChat(requireContext(), conversation.peerId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding?.refreshLayout?.apply {
            setOnRefreshListener {
                getPresenter()?.getIntimacyValueByType("friends")
            }
        }
        viewBinding?.multipleView?.apply {
            setListener {
                // The label makes this the fragment's binding and not a member of multipleView,
                // which is the receiver inside apply.
                this@FriendFragment.viewBinding?.refreshLayout?.autoRefresh()
            }
        }
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        //Initialize the RecyclerView
        val layoutManager = LinearLayoutManager(context)
        viewBinding?.recyclerView?.layoutManager = layoutManager
        viewBinding?.multipleView?.apply {
            setImageViewResource(R.drawable.icon_no_content)
        }
        // If the fragment has no context, adapter stays null and every later adapter?. call does
        // nothing.
        adapter = context?.let {
            val userInfo = UserManager.getInstance().userInfo
            ConversationAdapter(it, userInfo)
        }
        viewBinding?.recyclerView?.adapter = adapter

        // Starts the first load, after the refresh listener, layout manager and adapter are
        // already in place.
        viewBinding?.refreshLayout?.autoRefresh()
    }

    override fun createPresenter(): FriendConversationPresenter? {
        return initPresenter(FriendConversationPresenter::class.java)
    }

    fun refresh() {
        getPresenter()?.getIntimacyValueByType("friends")
    }

    override fun onResume() {
        super.onResume()
        val pushParam = mutableMapOf<String, Any>()
        pushParam["list_name"] = "friends"
        AnalyticsTracker.trackEvent("im_list_page", pushParam)
    }

    override fun onPause() {
        super.onPause()
        val pushParam = mutableMapOf<String, Any>()
        pushParam["stay_duration"] = stayDuration
        pushParam["list_name"] = "friends"
        AnalyticsTracker.trackEvent("left_im_list_page", pushParam)
    }

    override fun onIntimacyConversationList(list: MutableList<Conversation>?) {
        /***
         * 下拉刷新
         */
        viewBinding?.refreshLayout?.finishRefresh()
        // With an empty or null list, or no adapter, the rows are cleared, the parent is told 0
        // and the empty view is shown.
        if (list.isNullOrEmpty() || adapter == null) {
            adapter?.clear()
            updateParentUserNum(0)
            showOrHideNullLayout(true)
            return
        }
        adapter?.apply {
            clear()
            addConversationList(list)
            // The count is read after adding, so the empty view and the parent count follow what
            // the adapter actually holds.
            showOrHideNullLayout(getItemCount() <= 0)
            updateParentUserNum(getItemCount())
        }
    }

    override fun onReceiveIntimacySuperConversation(conversation: Conversation) {
        /**
         * 不做处理
         */
    }

    override fun onReceiveIntimacyFriendsConversation(conversation: Conversation) {
        /***
         * 收到好友会话消息
         */
        val selfUserId = UserManager.getInstance().userInfo
        // Returns early when the conversation's peer_id equals the value read from UserManager.
        if (conversation.peer_id == selfUserId) {
            return
        }
        // A pinned conversation is taken out of this list by peer_id and not added; any other
        // conversation is added.
        if (conversation.isPinned) {
            adapter?.run { removeConversationByUserId(conversation.peer_id) }
        } else {
            adapter?.addConversation(conversation)
        }
        adapter?.apply {
            showOrHideNullLayout(getItemCount() <= 0)
            updateParentUserNum(getItemCount())
        }
    }

    override fun onConversationDelete(list: MutableList<Conversation>?) {
        adapter?.apply {
            removeConversation(list)
        }
        adapter?.apply {
            showOrHideNullLayout(getItemCount() <= 0)
            updateParentUserNum(getItemCount())
        }
    }

    private fun showOrHideNullLayout(show: Boolean) {
        // Visibility is only written when it changes. When hiding, any state other than VISIBLE,
        // whether GONE or INVISIBLE, counts as already hidden and is left alone.
        if (show && viewBinding?.multipleView?.visibility == View.VISIBLE) {
            return
        }
        if (!show && viewBinding?.multipleView?.visibility != View.VISIBLE) {
            return
        }
        viewBinding?.multipleView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /***
     * 更新父容器消息
     */
    private fun updateParentUserNum(userNum: Int) {
        // The count only reaches a parent that is a MessageFragment; under any other parent it is
        // dropped.
        val parent = parentFragment
        if (parent is MessageFragment) {
            parent.updateFriendUserNum(userNum)
        }
    }

}
