package com.cb.im

import android.os.Bundle
import android.view.View
import app.account.MultiCallback
import event.EventMessage
import app.list.ActivityContract
import app.message.Conversation
import com.cb.im.presenter.RecentConversationPresenter
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.ConversationService
import com.library.common.structure.BaseFragment2
import com.net.httpworker.entity.Block
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息列表
 */
abstract class RecentConversationFragment :
    BaseFragment2<RecentConversationPresenter, ActivityContract>() {

    abstract fun getRecentConversation(list: List<Conversation>?)
    abstract fun onConversationRemove(peerId: String?)
    abstract fun onConversationChange(conversation: Conversation)
    abstract fun onDeleteConversation(list: List<Conversation>?)

    override fun initView(savedInstanceState: Bundle?) {
        // event接收通知
        setNeedEventBus(true)
    }

    override fun initViewBinding(view: View?) {}

    /**
     * 处理拉黑状态变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        if (event != null) {
            val code = event.code
            if (code == 9015) {
                val args = event.args
                // args[0] must be a Block. Anything else throws ClassCastException, which is not
                // caught here.
                val block = args[0] as Block

                //更新db，刷新聊天界面
                val conversationService = ServiceLocator.getService(ConversationService::class.java)
                val conversation = conversationService.getConversation(
                    MultiCallback.getInstance().userId,
                    block.uid
                )
                // pinned mirrors the block state. Blocking also clears the unread count, and
                // unblocking leaves it untouched.
                if (conversation != null) {
                    conversation.pinned = block.block
                }
                if (block.block && conversation != null) {
                    conversation.unreadCount = 0
                }
                conversationService.updateConversation(conversation)
                if (conversation != null) {
                    onConversationChange(conversation)
                }
            }
        }
    }

    /*
    获取最新的数据
     */
    fun refreshRecentConversation() {
        // No-op while the presenter is null, as are deleteThan7DayConversation and the observers
        // in initData.
        presenter?.getRecentConversation()
    }

    /**
     * 删除 7天前消息
     */
    fun deleteThan7DayConversation() {
        presenter?.clearConversationThan7()
    }

    /*
     * 初始化数据
     */
    override fun initData() {
        val recentMsgData = presenter?.conversationListData
        // The list observer follows the fragment lifecycle. The change and delete observers use
        // observeForever, so they fire in any lifecycle state and are not removed here.
        recentMsgData?.observe(this) { list ->
            getRecentConversation(
                list
            )
        }
        val conversationChangeData = presenter?.conversationChangeData
        conversationChangeData?.observeForever { conversation ->
            onConversationChange(
                conversation!!
            )
        }
        val deletedConversationData = presenter?.deletedConversationData
        deletedConversationData?.observeForever { list ->
            onDeleteConversation(
                list
            )
        }
    }

    override fun createPresenter(): RecentConversationPresenter? {
        return initPresenter(RecentConversationPresenter::class.java)
    }
}
