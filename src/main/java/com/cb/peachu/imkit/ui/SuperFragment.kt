/*
 * Shows the "super" conversation list and keeps it in step with what the presenter reports. A
 * refresh asks the presenter for the "super" list, and the answer comes back through
 * onIntimacyConversationList. Single pushed conversations arrive through
 * onReceiveIntimacySuperConversation, and removals arrive through onConversationDelete. Each of
 * these callbacks updates the adapter, then toggles the empty-state view and passes the new item
 * count to a parent MessageFragment. The adapter is only created in initView, so any callback
 * before that point does nothing.
 */
package com.cb.peachu.imkit.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.DelegatingTarget
import app.callback.StringHelper
import app.message.Conversation
import app.view.IntimacyConversationView
import com.cb.im.presenter.FriendConversationPresenter
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.ConversationAdapter
import com.cb.peachu.imkit.databinding.FragmentSuperConversationBinding
import com.app.report.AnalyticsTracker
import com.library.common.structure.BaseFragment2
import com.library.common.user.ConfigCenter

class SuperFragment :
    BaseFragment2<FriendConversationPresenter, IntimacyConversationView>(),
    IntimacyConversationView {

    /**
     * Stays null until initViewBinding receives a non-null view; every later access is null-safe.
     */
    private var viewBinding: FragmentSuperConversationBinding? = null
    private var adapter: ConversationAdapter? = null

    fun refresh() {
        presenter?.getIntimacyValueByType("super")
    }

    companion object {
        /**
         * These static helpers let outside callers trigger a reload or the pull-to-refresh
         * animation on a given fragment; the RefreshLayout argument is ignored.
         */
        @JvmStatic fun onRefreshIntimacy(f: SuperFragment, r: com.scwang.smart.refresh.layout.api.RefreshLayout?) = f.refresh()
        @JvmStatic fun autoRefreshLayout(f: SuperFragment) { f.viewBinding?.refreshLayout?.autoRefresh() }
    }

    override fun initViewBinding(itemView: View?) {
        viewBinding = itemView?.let { FragmentSuperConversationBinding.bind(it) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_super_conversation
    }

    override fun initData() {
        // The click listener is attached only if initView has already built the adapter; otherwise
        // this block is skipped.
        adapter?.apply {
            setItemClickListener(DelegatingTarget(this@SuperFragment, 24))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding?.refreshLayout?.setOnRefreshListener(SuperFragmentListener(this))
        viewBinding?.multipleView?.setListener(SuperFragmentListener(this))
        viewBinding?.refreshLayout?.setEnableLoadMore(false)

        val layoutManager = LinearLayoutManager(context)
        viewBinding?.recyclerView?.setLayoutManager(layoutManager)

        // 空布局的默认图片
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        // With no attached context the adapter stays null, and every adapter call below becomes a
        // no-op.
        adapter = context?.let {
            ConversationAdapter(it, ConfigCenter.getInstance().userManager.userId)
        }
        viewBinding?.recyclerView?.setAdapter(adapter)
        // Starts the refresh animation so the list begins loading as soon as the view is set up.
        viewBinding?.refreshLayout?.autoRefresh()
    }

    override fun createPresenter(): FriendConversationPresenter? {
        return initPresenter(FriendConversationPresenter::class.java)
    }

    override fun onReceiveIntimacyFriendsConversation(conversation: Conversation) {

    }

    override fun onReceiveIntimacySuperConversation(conversation: Conversation) {
        // 过滤掉自己的会话
        if (conversation.peer_id == ConfigCenter.getInstance().userManager.userId) {
            return
        }
        // A pinned conversation is taken out of this list rather than added, so pushed updates
        // leave only unpinned ones here.
        if (conversation.pinned) {
            adapter?.removeConversationByUserId(conversation.peer_id)
        } else {
            adapter?.addConversation(conversation)
        }
        adapter?.let {
            showOrHideNullLayout(it.itemCount <= 0)
            updateParentUserNum(it.itemCount)
        }
    }

    override fun onConversationDelete(conversationList: List<Conversation>?) {
        adapter?.removeConversation(conversationList)
        adapter?.let {
            showOrHideNullLayout(it.itemCount <= 0)
            updateParentUserNum(it.itemCount)
        }
    }

    override fun onIntimacyConversationList(conversationList: List<Conversation>?) {
        // Stops the spinner before either branch runs, so it ends even when the result is empty or
        // null.
        viewBinding?.refreshLayout?.finishRefresh()
        if (conversationList != null && conversationList.isNotEmpty() && adapter != null) {
            adapter?.let {
                // A non-empty result replaces the whole list instead of merging into it.
                it.clear()
                adapter?.addConversationList(conversationList)
                showOrHideNullLayout(it.itemCount <= 0)
                updateParentUserNum(it.itemCount)
            }
        } else {
            // A null or empty result clears the list, reports a count of 0 and forces the empty
            // view.
            adapter?.clear()
            updateParentUserNum(0)
            showOrHideNullLayout(true)
        }
    }

    private fun showOrHideNullLayout(isShow: Boolean) {
        // Returns early when the view already has the wanted state; for example, asking to show it
        // while it is already VISIBLE does nothing.
        if ((isShow && viewBinding?.multipleView?.visibility == View.VISIBLE) || (!isShow && viewBinding?.multipleView?.visibility != View.VISIBLE)) {
            return
        }
        viewBinding?.multipleView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track("im_list_page", StringHelper.singletonMap("list_name", "super"))
    }

    override fun onPause() {
        super.onPause()
        val map: MutableMap<String, Any?> = LinkedHashMap()
        // The time spent on the page, taken from the base fragment and sent with the leave event.
        map["stay_duration"] = stayDuration
        map["list_name"] = "super"
        AnalyticsTracker.track("left_im_list_page", map)
    }

    private fun updateParentUserNum(userNum: Int) {
        // The count is only forwarded when this fragment is hosted inside a MessageFragment;
        // otherwise it is dropped.
        if (parentFragment is MessageFragment) {
            (parentFragment as MessageFragment).updateSuperUserNum(userNum)
        }
    }
}
