/*
 * Keeps one Conversation row per channel id in ConversationDbManager for the logged-in user, built
 * or refreshed from each MessageEntity's preview, time, type and extra flag. List and unread
 * queries run on a background thread and deliver their results on the main thread, while lookups,
 * inserts and updates run on the caller's thread. An in-memory set of peers in open chats stops
 * their incoming messages from raising unread counts. Changes go out through DispatchRunnable and
 * deletions go straight to MessageObserver's conversation listeners, both on the main thread.
 */
package com.cb.rtm.im.service.impl

import app.message.Conversation
import app.message.MessageEntity
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.db.ConversationDbManager
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.database.im.ConversationDao
import com.library.common.handler.ThreadPool
import app.ui.callbacks.DispatchRunnable
import listener.ConversationChangeListener
import listener.ConversationListener
import listener.UnReadCountListener
import java.lang.ref.WeakReference
import java.util.Collections

class ConversationServiceImpl : ConversationService {

    /**
     * Peers added by setChatingUser; addOrUpdateConversation skips the unread increment for
     * messages they send.
     */
    private val chattingUsers: MutableSet<String> = Collections.synchronizedSet(HashSet())

    private val loginUserId: String?
        get() = ServiceLocator.getService(UserService::class.java).getLoginUserId()

    override fun getAllConversation(userId: String, listener: ConversationListener?) =
        ThreadPool.runOnBackground { queryAllConversations(userId, listener) }

    override fun getUnReadCount(uid: String?, listener: UnReadCountListener?) =
        ThreadPool.runOnBackground { queryUnReadCount(uid, listener) }

    override fun getConversation(count: Long, conversation: Conversation, listener: ConversationListener?) =
        ThreadPool.runOnBackground {
            // Clears the DAO session cache so the query builds fresh entities instead of returning
            // cached instances.
            db.clearSession()
            // Pages backwards: rows of the same user strictly older than the given conversation,
            // newest first, at most count rows. E.g. count 20 from a conversation at time 500
            // returns up to 20 rows with a time below 500.
            val list = db.dao.queryBuilder().where(
                ConversationDao.Properties.User_id.eq(conversation.userId),
                ConversationDao.Properties.Time_stamp.lt(conversation.timeStamp)
            ).orderDesc(ConversationDao.Properties.Time_stamp).limit(count.toInt()).list()
            deliver(list, listener)
        }

    override fun getConversation(count: Long, userId: String, listener: ConversationListener?) =
        ThreadPool.runOnBackground {
            db.clearSession()
            // The newest count rows of this user, with no time bound.
            val list = db.dao.queryBuilder().where(ConversationDao.Properties.User_id.eq(userId))
                .orderDesc(ConversationDao.Properties.Time_stamp).limit(count.toInt()).list()
            deliver(list, listener)
        }

    override fun getConversationInChannel(channels: Array<String?>?, listener: ConversationListener?) =
        ThreadPool.runOnBackground { queryConversationsInChannels(channels, listener) }

    override fun getConversationInPeerIds(userId: String?, peerId: Collection<String?>?, listener: ConversationListener?) =
        ThreadPool.runOnBackground { queryConversationsInPeerIds(userId, peerId, listener) }

    override fun getChannelId(uid: String?, peerId: String?): String? = MessageUtils.joinIdsOrdered(uid, peerId)

    /**
     * Returns null for a null or empty channel without touching the database.
     */
    override fun getConversation(channel: String?): Conversation? =
        if (channel.isNullOrEmpty()) null else db.findByChannelId(channel)

    override fun getConversation(uid: String?, peerId: String?): Conversation? = getConversation(getChannelId(uid, peerId))

    override fun generateConversation(record: MessageEntity?): Conversation? {
        if (record == null) return null
        val me = loginUserId
        val peer = if (record.senderId == me) record.receiverId else record.senderId
        // kept under the message's own channel, which is what addOrUpdateConversation looks it up by ("999": the stranger box)
        return generateConversation(me, peer)?.also { if (!record.channelId.isNullOrEmpty()) it.channelId = record.channelId; fillFrom(it, record) }
    }

    override fun generateConversation(userId: String?, peerId: String?): Conversation? {
        val channel = getChannelId(userId, peerId)
        // A null or empty channel id from getChannelId means no conversation is built.
        if (channel.isNullOrEmpty()) return null
        return Conversation().apply {
            channelId = channel
            this.userId = userId
            this.peerId = peerId
        }
    }

    override fun addConversation(conversation: Conversation?) {
        // An existing row for the channel makes this a silent no-op, and nothing is notified.
        if (conversation == null || db.findByChannelId(conversation.channelId) != null) return
        db.dao.insert(conversation)
    }

    override fun updateConversation(conversation: Conversation?) {
        if (conversation == null) return
        // The stored row's rowId is copied onto the incoming object before the write, and
        // listeners are told even when no row existed.
        db.findByChannelId(conversation.channelId)?.let { conversation.rowId = it.rowId }
        db.dao.insertOrReplace(conversation)
        notifyChange(conversation)
    }

    override fun addOrUpdateConversation(msg: MessageEntity?, notify: Boolean) {
        if (msg == null || msg.channelId.isNullOrEmpty()) return
        // An existing row is reused; otherwise one is built from the message, and if that also
        // fails, nothing is stored.
        val conversation = getConversation(msg.channelId) ?: generateConversation(msg) ?: return
        fillFrom(conversation, msg)
        // Any message sets visible back to true.
        conversation.visible = true
        // Unread grows by one only for a message from someone else whose id is not in the chatting
        // set; own messages and open chats leave it unchanged.
        if (msg.senderId != loginUserId && !isChating(msg.senderId)) conversation.unreadCount++
        db.dao.insertOrReplace(conversation)
        if (notify) notifyChange(conversation)
    }

    override fun deleteConversation(channel: String?) {
        // Only a channel with a stored row is deleted and announced.
        val conversation = getConversation(channel) ?: return
        db.dao.delete(conversation)
        notifyDelete(listOf(conversation))
    }

    override fun deleteConversation(userId: String, peerId: String?) = deleteConversation(getChannelId(userId, peerId))

    override fun deleteConversations(list: List<Conversation>?) {
        if (list.isNullOrEmpty()) return
        // Deletes the whole list in one transaction, then announces it once.
        db.dao.deleteInTx(list)
        notifyDelete(list)
    }

    override fun setChatingUser(peerId: String?) {
        if (!peerId.isNullOrEmpty()) chattingUsers.add(peerId)
    }

    override fun removeChatingUser(peerId: String?) {
        if (!peerId.isNullOrEmpty()) chattingUsers.remove(peerId)
    }

    override fun isChating(peerId: String?): Boolean = peerId != null && chattingUsers.contains(peerId)

    override fun clearAllUnReadCount() {
        ThreadPool.runOnBackground {
            // Each of the login user's conversations is reset and announced separately.
            db.listByUserId(loginUserId)?.forEach { clearUnReadCountForUser(it.channelId) }
        }
    }

    override fun clearUnReadCountByPeer(peerId: String?) {
        // The channel is computed on the caller's thread from the login user and the peer; an
        // empty result skips the reset.
        val channel = getChannelId(loginUserId, peerId)
        if (channel.isNullOrEmpty()) return
        ThreadPool.runOnBackground { clearUnReadCountForUser(channel) }
    }

    companion object {
        private val db: ConversationDbManager
            get() = ConversationDbManager.instance

        private fun fillFrom(conversation: Conversation, msg: MessageEntity) {
            // A message without a body keeps the previous preview text.
            conversation.lastMessage = msg.message?.short_content() ?: conversation.lastMessage
            conversation.timeStamp = msg.timeStamp
            conversation.state = msg.messageType
            conversation.extra = msg.extraFlag
        }

        private fun deliver(list: List<Conversation?>?, listener: ConversationListener?) =
            ThreadPool.runOnMainThread { listener?.onRecentList(list) }

        private fun notifyChange(conversation: Conversation) =
            ThreadPool.runOnMainThread(DispatchRunnable(conversation, 4))

        @Suppress("UNCHECKED_CAST")
        private fun notifyDelete(list: List<Conversation>) = ThreadPool.runOnMainThread {
            val listeners = MessageObserver.getConversationListeners() as List<WeakReference<ConversationChangeListener>>
            // Iterates under the list's own lock and skips listeners that were already collected.
            synchronized(listeners) { listeners.forEach { it.get()?.onConversationDelete(list) } }
        }

        @JvmStatic
        fun queryAllConversations(userId: String?, listener: ConversationListener?) =
            deliver(db.listByUserId(userId), listener)

        @JvmStatic
        fun queryUnReadCount(uid: String?, listener: UnReadCountListener?) {
            // Pinned conversations are left out of the total. E.g. unread counts of 3, 5 (pinned)
            // and 2 give 5, and a null list gives 0.
            val count = db.listByUserId(uid)?.filter { !it.pinned }?.sumOf { it.unreadCount } ?: 0
            ThreadPool.runOnMainThread { listener?.onUnReadCountChanged(count) }
        }

        @JvmStatic
        fun queryConversationsInChannels(channels: Array<String?>?, listener: ConversationListener?) {
            // No channels delivers null rather than an empty list.
            if (channels.isNullOrEmpty()) return deliver(null, listener)
            db.clearSession()
            deliver(db.dao.queryBuilder().where(ConversationDao.Properties.Channel_id.`in`(*channels)).list(), listener)
        }

        @JvmStatic
        fun queryConversationsInPeerIds(userId: String?, peerIds: Collection<String?>?, listener: ConversationListener?) {
            // A missing user or an empty peer set delivers null; otherwise the matching rows come
            // newest first.
            if (userId.isNullOrEmpty() || peerIds.isNullOrEmpty()) return deliver(null, listener)
            db.clearSession()
            deliver(
                db.dao.queryBuilder().where(
                    ConversationDao.Properties.User_id.eq(userId),
                    ConversationDao.Properties.Peer_id.`in`(peerIds)
                ).orderDesc(ConversationDao.Properties.Time_stamp).list(), listener
            )
        }

        @JvmStatic
        fun clearUnReadCountForUser(channelId: String?) {
            if (channelId.isNullOrEmpty()) return
            // The reset is written first, and then the reloaded row is announced if it still
            // exists.
            db.resetUnreadCount(channelId)
            db.findByChannelId(channelId)?.let { notifyChange(it) }
        }
    }
}
