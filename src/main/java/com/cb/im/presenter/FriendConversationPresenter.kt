/*
 * Keeps an intimacy conversation screen in step with the message layer. On start it subscribes to
 * the event bus and to conversation-change notifications, and onDetach undoes both.
 * getIntimacyConversation writes each user's intimacy value into the cached user, then asks the
 * conversation service for the conversations with those peers. A changed conversation is not
 * passed to the view directly; it first goes through a user-info lookup, while deletions go
 * straight to the view. A pin event with code 9015 updates the stored conversation and then
 * follows the same change path.
 */
package com.cb.im.presenter

import app.account.MultiCallback
import app.callback.DelegatingTarget
import app.ui.callbacks.DispatchCallback
import event.EventMessage
import listener.ConversationChangeListener
import app.message.Conversation
import app.callback3.RequestBuilder2
import scheduler.ActivityScheduler
import app.view.IntimacyConversationView
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.IntimacyUser
import com.net.httpworker.repository.UserRepository
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendConversationPresenter : BaseUIPresenter<IntimacyConversationView>(), ConversationChangeListener {
    override fun start() {
        registerEventBus()
        // Registration here is undone by the matching call with false in onDetach, so start and
        // onDetach must be called in pairs.
        ServiceLocator.getService(MsgServiceObserver::class.java).observerConversationChange(this, true)
    }

    // stores each user's intimacy value, then loads the conversations with these users
    fun getIntimacyConversation(list: List<IntimacyUser>?) {
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                // A user missing from the UserService is skipped here, but its id is still added
                // to the conversation request below.
                val user = ServiceLocator.getService(UserService::class.java).getUser(item.anchor_id)
                if (user != null) {
                    val map = user.extraMap
                    // The change is made on the user's extraMap and only takes effect in the
                    // service once setUser writes the user back.
                    map.put("intimateValue", item.intimate_value)
                    ServiceLocator.getService(UserService::class.java).setUser(user)
                }
            }

            // The ids keep the input order and include every input entry, even those whose user
            // lookup returned null.
            val ids = mutableListOf<String>()
            list.forEach { ids.add(it.anchor_id) }
            ServiceLocator.getService(ConversationService::class.java).getConversationInPeerIds(MultiCallback.getInstance().userId, ids, DelegatingTarget(this, 9))
            return
        }

        // The view gets null only when the input list is null or empty.
        view?.onIntimacyConversationList(null)
    }

    override fun onConversationChange(conversation: Conversation) {
        receiveConversation(conversation)
    }

    override fun onConversationDelete(list: List<Conversation>) {
        view?.onConversationDelete(list)
    }

    private fun receiveConversation(conversation: Conversation) {
        // The holder carries both this presenter and the conversation, so the user-info result
        // stays tied to the conversation that triggered it.
        ServiceLocator.getService(UserService::class.java).getUserInfo(conversation.peerId, app.wrapper.TaggedHolder(
                this, conversation, 20))
    }

    override fun onDetach() {
        unRegisterEventBus()
        ServiceLocator.getService(MsgServiceObserver::class.java).observerConversationChange(this, false)
    }

    fun getIntimacyValueByType(requestType: String) {
        val listener = DispatchCallback(this, 7)
        val params = RequestBuilder2(18)
        // The value comes first and the key name second.
        params.put(requestType, "request_type")
        val observable = UserRepository.api().getIntimacyValue(params.build()).compose(ActivityScheduler(null, 0))
        observable?.subscribe(listener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        // Null events are ignored; all other events arrive on the main thread because of the MAIN
        // thread mode.
        if (null == event) {
            return
        }
        when (event.code) {
            9015 -> {
                val obj = event.args[0]
                // The first argument is expected to be a Block, which gives the peer uid and the
                // pin flag.
                val pinContent = obj as Block

                val conversation = ServiceLocator.getService(ConversationService::class.java).getConversation(MultiCallback.getInstance().userId, pinContent.uid)
                // For example, block=true pins the conversation and clears its unread count, while
                // block=false only unpins it and leaves unread as it was.
                conversation?.isPinned = pinContent.block

                if (pinContent.block && conversation != null) conversation.unreadCount = 0

                ServiceLocator.getService(ConversationService::class.java).updateConversation(conversation)
                if (conversation != null) {
                    // Going back through onConversationChange refreshes the list through the same
                    // user-info lookup as a real change.
                    onConversationChange(conversation)
                }
            }
            else -> {
            }
        }
    }
}
