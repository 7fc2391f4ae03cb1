/*
 * Provides the conversation list through LiveData, with no view interface. getRecentConversation
 * loads every conversation of the signed-in user, and change and delete notifications from the
 * message observer feed the other two streams. Registration in start is undone in onDetach. A
 * conversation with the current account itself is hidden and unpinned before it is published.
 */
package com.cb.im.presenter

import androidx.lifecycle.MutableLiveData
import app.account.MultiCallback
import app.callback.AccountIds
import listener.ConversationChangeListener
import app.message.Conversation
import app.callback3.ForwardingCallback
import router.KindCallback
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.library.common.handler.ThreadPool
import com.library.common.structure.BaseNoUIPresenter

/**
 * conversation list presenter
 */
class RecentConversationPresenter : BaseNoUIPresenter(), ConversationChangeListener {
    /**
     * Each stream is created lazily on first access, so observers and setters always share one
     * instance.
     */
    val conversationListData: MutableLiveData<List<Conversation>> by lazy { MutableLiveData<List<Conversation>>() }
    val conversationChangeData: MutableLiveData<Conversation> by lazy { MutableLiveData<Conversation>() }
    val deletedConversationData: MutableLiveData<List<Conversation>> by lazy { MutableLiveData<List<Conversation>>() }

    override fun start() {
        ServiceLocator.getService(MsgServiceObserver::class.java).observerConversationChange(this, true)
    }

    fun getRecentConversation() {
        val userId = MultiCallback.getInstance().userId
        // Without a signed-in user no request is made and no data is posted.
        if (userId.isNullOrEmpty()) {
            return
        }
        ServiceLocator.getService(ConversationService::class.java).getAllConversation(userId ,ForwardingCallback(this, 10))
    }

    fun clearConversationThan7() {
        // This issues the same full-list request as getRecentConversation, but its result goes to
        // KindCallback instead of this presenter.
        ServiceLocator.getService(ConversationService::class.java).getAllConversation(MultiCallback.getInstance().userId ,KindCallback(10))
    }

    override fun onConversationChange(conversation: Conversation) {
        // For example, if peerId equals the current uid, the conversation is saved as unpinned and
        // invisible, then still published.
        if(conversation.peerId.equals(AccountIds.current().uid)){
            conversation.isPinned = false
            conversation.isVisible = false
            ServiceLocator.getService(ConversationService::class.java).updateConversation(conversation)
        }

        // LiveData.setValue must run on the main thread, so the publish is posted there.
        ThreadPool.runOnMainThread { conversationChangeData.value = conversation }
    }

    override fun onConversationDelete(list: List<Conversation>) {
        // This uses setValue directly, so this callback has to be delivered on the main thread.
        deletedConversationData.value = list
    }

    override fun onDetach() {
        ServiceLocator.getService(MsgServiceObserver::class.java).observerConversationChange(this, false)
    }

    companion object {
        /** Publishes a changed conversation to the list (must run on the main thread). */
        @JvmStatic fun postConversationChange(presenter: RecentConversationPresenter, conversation: Conversation) {
            presenter.conversationChangeData.value = conversation
        }
    }
}
