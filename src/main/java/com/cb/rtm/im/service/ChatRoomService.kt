package com.cb.rtm.im.service

import com.cb.rtm.im.service.impl.ChatRoomServiceImpl
import inject.ServiceImpl
import listener.CompletionCallback
import app.message.IMMessage

/**
 * 聊天室业务接口
 */
@ServiceImpl(impl = ChatRoomServiceImpl::class)
interface ChatRoomService {

     /**
      * 加入聊天室
      * @param channel 聊天室id
      * @param callback 回调
      */
     fun joinChatRoom(channel: String?, callback: CompletionCallback?)

     /**
      * 离开聊天室
      * @param channel 聊天室id
      * @param callback 回调
      */
     fun leaveChatRoom(channel: String?, callback: CompletionCallback?)

     /**
      * 发送消息
      * @param channel 聊天室id
      * @param customMessage 消息
      * @param callback 发送回调
      */
     fun sendMessage(channel: String?, customMessage: IMMessage, callback: CompletionCallback?)
}
