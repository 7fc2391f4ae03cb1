package com.cb.rtm.im.service

import com.cb.rtm.im.service.impl.ConversationServiceImpl
import inject.ServiceImpl
import listener.ConversationListener
import listener.UnReadCountListener
import app.message.Conversation
import app.message.MessageEntity

@ServiceImpl(impl = ConversationServiceImpl::class)
interface ConversationService {

     /**
      * 获取全部回话列表
      * @param listener 会话回调
      */
     fun getAllConversation(userId: String, listener: ConversationListener?)

     /**
      * 获取未读消息数
      * @param uid 用户
      * @param listener 回调
      */
     fun getUnReadCount(uid: String?, listener: UnReadCountListener?)

     /**
      * 获取会话
      * @param listener 回调
      */
     fun getConversation(
             count: Long,
             conversation: Conversation,
             listener: ConversationListener?
     )
     /**
      * Same as the overload above, but keyed by userId instead of a Conversation. Results arrive
      * through the listener, not a return value.
      */
     fun getConversation(
             count: Long,
             userId: String,
             listener: ConversationListener?
     )

     /**
      * Both the array and its elements may be null. Results are delivered to the listener.
      */
     fun getConversationInChannel(
             channels: Array<String?>?,
             listener: ConversationListener?
     )

     /**
      * userId, the collection and its elements are all nullable. Results are delivered to the
      * listener.
      */
     fun getConversationInPeerIds(
             userId: String?,
             peerId: Collection<String?>?,
             listener: ConversationListener?
     )

     /**
      * 获通道ID
      * @param uid 发送者uid
      * @param peerId 接受者uid
      * @return 通道ID
      */
     fun getChannelId(uid: String?, peerId: String?): String?

     /**
      * 获取会话
      * @param channel 通道ID
      * @return 会话
      */
     fun getConversation(channel: String?): Conversation?

     /**
      * 获取会话
      * @param uid 发送者uid
      * @param peerId 接受者uid
      * @return 会话
      */
     fun getConversation(uid: String?, peerId: String?): Conversation?

     /**
      * 生成会话
      * @param record 消息记录
      * @return 会话
      */
     fun generateConversation(record: MessageEntity?): Conversation?

     /**
      * 生成会话
      * @param userId User ID.
      * @param peerId Peer ID
      * @return 会话
      */
     fun generateConversation(userId: String?, peerId: String?): Conversation?

     /**
      * 添加会话
      * @param conversation 会话
      */
     fun addConversation(conversation: Conversation?)

     /**
      * 更新会话
      * @param conversation  会话
      */
     fun updateConversation(conversation: Conversation?)

     /**
      * 添加或更新会话
      * @param msg 消息记录
      */
     fun addOrUpdateConversation(msg: MessageEntity?, notify: Boolean = true)

     /**
      * 删除会话
      * @param channel 通道ID
      */
     fun deleteConversation(channel: String?)

     /**
      * 删除会话
      * @param userId 发送者uid
      * @param peerId 接受者uid
      */
     fun deleteConversation(userId: String, peerId: String?)

     /**
      * 批量删除会话
      * @param list 要删除的会话列表
      */
     fun deleteConversations(list: List<Conversation>?)

     /**
      * 设置当前聊天用户
      * @param peerId 用户ID
      */
     fun setChatingUser(peerId: String?)

     /**
      * 移除聊天用户
      * @param peerId 用户ID
      */
     fun removeChatingUser(peerId: String?)

     /**
      * Takes the same nullable peerId as setChatingUser and removeChatingUser, and answers
      * synchronously.
      */
     fun isChating(peerId: String?): Boolean

     /**
      * 清除所有未读消息数
      */
     fun clearAllUnReadCount()

     /**
      * 清除未读消息数
      * @param peerId 用户ID
      */
     fun clearUnReadCountByPeer(peerId: String?)

}
