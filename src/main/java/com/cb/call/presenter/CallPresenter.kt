/*
 * Drives a video call screen: it joins a chat room channel, passes that channel's incoming and
 * sent messages to the view, and starts like, gift, program and text requests against repositories
 * and services. start registers for EventBus and message observer callbacks, and onDetach undoes
 * that and leaves the room. joinChatRoom stores channel and peerId, which the send methods and
 * startCall read, so it has to run before them. Network results come back through callback objects
 * built with this presenter and an integer tag.
 */
package com.cb.call.presenter

import app.account.MultiCallback
import app.callback.CallbackRouter
import contract.CallView
import callpage.PresenterCallback
import app.callback2.ResponseCallback
import chat.ChatSendCallback
import app.common.AppCallbacks
import app.render.LoadingDialogUtils
import app.ui.callbacks.DispatchCallback
import app.callback3.ForwardingCallback
import chat.ChatSendCallback as LikeSendCallback
import listener.MessageListener
import listener.SendStatusListener
import app.message.MessageEntity
import chat.ChatSendCallback as ChatRoomMsgSendObserver
import app.router2.RouterUtils
import com.cb.router.provider.GiftServiceProvider
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.ToastMessage
import com.cb.rtm.im.service.ChatRoomService
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.MsgServiceObserver
import com.library.common.structure.BaseUIPresenter
import com.library.common.utils.GsonUtils
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.MessageRepo
import com.net.httpworker.repository.ProgramRepo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import android.text.TextUtils

class CallPresenter : BaseUIPresenter<CallView>(), MessageListener, SendStatusListener {

    var isShowAd = false
    /**
     * Holds the latest sticky broadcast event, so requestBroadcast can show its gift data again
     * after the event has already been delivered.
     */
    private var broadcastDataList: BroadcastDataList? = null
    private val userModel by lazy { UserModel(lifecycle) }
    /**
     * Stays empty until joinChatRoom runs. The chat-room send methods return early while it is
     * null or empty, and both message listeners compare each message's channelId against it.
     */
    private var channel: String? = ""
    /**
     * Read by startCall to load the program list. While it is still empty, that load reports null
     * to the view.
     */
    private var peerId: String? = ""

    fun doAnchorLike(userId: String?) {
        // Ids that are null, empty or not all digits (for example "12a") report a failed like to
        // the view without any request.
        if (userId.isNullOrEmpty() || !TextUtils.isDigitsOnly(userId)) {
            view?.onLikeAnchor(false)
            return
        }
        userModel.likeUser(
            userId,
            "video_call_page",
            PresenterCallback(this, 0)
        )
    }

    fun getAdShow() {
        userModel.loadPageTypeInfo("call", PresenterCallback(this, 1))

    }

    private fun getProgramList(anchorId: String?) {
        // Uses the same digits-only check as doAnchorLike, and the id is converted with toInt only
        // after it passes.
        if (anchorId.isNullOrEmpty() || !TextUtils.isDigitsOnly(anchorId)) {
            view?.onProgramList(null)
            return
        }

        ProgramRepo.getProgramList(anchorId.toInt(),
            PresenterCallback(this, 2))
    }

    fun joinChatRoom(channel: String?, peerId: String?) {
        // Both values are stored before joining, so filtering and sending target this channel from
        // here on.
        this.peerId = peerId
        //加入直播间
        this.channel = channel
        ServiceLocator.getService(ChatRoomService::class.java).joinChatRoom(channel, null)
    }

    /**
     * Reverses start and leaves the channel stored by joinChatRoom.
     */
    override fun onDetach() {
        unRegisterEventBus()
        ServiceLocator.getService(ChatRoomService::class.java).leaveChatRoom(channel, null)
        ServiceLocator.getService(MsgServiceObserver::class.java).observerReceiveMessage(this, false)
        ServiceLocator.getService(MsgServiceObserver::class.java).observerMsgSendStatus(this, false)
    }

    /**
     * Because the subscription is sticky, the last posted BroadcastDataList is delivered on the
     * main thread as soon as start registers, even if it was posted earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        broadcastDataList = event
        event?.gift?.let {
            view?.onReceiveBroadInfo(it)
        }
    }

    override fun onReceiveMsg(message: MessageEntity) {
        //判断是否为该频道消息
        if (!message.channelId.equals(channel)) {
            return
        }

        view?.onReceiveChannelMsg(message)
    }

    override fun onSendFailure(code: Int, error: String?, message: MessageEntity) {
    }

    override fun onSendSuccess(message: MessageEntity) {

        //判断是否为该频道消息
        if (!message.channelId.equals(channel)) {
            return
        }

        //发送消息成功
        view?.onSendMsgSuccess(message)
    }

    override fun onSending(message: MessageEntity) {
    }

    fun parseErrorCode(code: String?) {
        // A null code does nothing. Any other code goes to LoadingDialogUtils with a
        // ForwardingCallback on this presenter.
        code ?: return

        LoadingDialogUtils.handleErrorCode(code,
            ForwardingCallback(this, 4),
            11)
    }

    fun placeProgramN(
        anchorId: String?,
        pointType: String,
        project: String,
        program: ProgramList,
    ) {

        // A missing or non-numeric anchor id fails the order locally with a message, and no points
        // request is sent.
        if (anchorId.isNullOrEmpty() || !TextUtils.isDigitsOnly(anchorId)) {
            view?.onPlaceOrderFailure("program is null")
            return
        }

        program.let {
            ProgramRepo.addProgramPoints(
                program.programId,
                anchorId.toInt(),
                program.programPrice,
                pointType,
                project,
                ResponseCallback(this, anchorId, program, 0)
            )
        }
    }

    /**
     * Builds the message locally and hands it straight to the view's send-success handler without
     * sending it through the chat-room service.
     */
    fun sendEnterMessage(text: String?, toId: String?) {
        if (channel.isNullOrEmpty())
            return

        if (text.isNullOrEmpty())
            return

        val textMessage = TextMessage().apply {
            message_content = text
        }

        val msg = ServiceLocator.getService(MessageService::class.java).generateIMMessage(MultiCallback.getInstance().userId,
            channel,
            textMessage)
        view?.onSendMsgSuccess(msg)
    }

    fun sendGift(toId: String?, channel: String?, amount: Int, giftsBean: GiftsBean?) {
        // Does nothing when toId is not numeric or giftsBean is null. The send is fixed to the
        // "private_call_gift" source.
        if (toId.isNullOrEmpty() || !TextUtils.isDigitsOnly(toId))
            return

        giftsBean ?: return
        GiftServiceProvider.sendGift(toId.toInt(),
            5,
            channel,
            amount,
            giftsBean,
            "private_call_gift",
            CallbackRouter(this, amount, giftsBean, toId, 2))
    }

    /**
     * Copies the gift's fields into a GiftSendMessage and also writes giftCount back onto
     * giftBean, so the JSON made from giftBean later carries the same count.
     */
    fun sendGiftMessage(toId: String?, giftCount: Int, giftBean: GiftsBean?) {
        if (giftBean == null || toId.isNullOrEmpty())
            return
        val giftSendMessage = GiftSendMessage().apply {
            id = giftBean.id.toLong()
            name = giftBean.name
            mid_pic = giftBean.mid_pic
            state = giftBean.state
            sortv = giftBean.sortv
            pallocate = giftBean.pallocate
            app_id = giftBean.app_id
            created_at = giftBean.created_at
            updated_at = giftBean.updated_at
            stay_time = giftBean.dynamic.stay_time
            effect_img = giftBean.dynamic.effect_img
            price = giftBean.price
            type = giftBean.sendType

            count = giftCount
            giftBean.count = giftCount
        }

        //生成消息对象，静默插入本地，用于会话列表更新
        val message = ServiceLocator.getService(MessageService::class.java).generateIMMessage(MultiCallback.getInstance().userId,
            toId,
            giftSendMessage)
        // Tags the message's scene before it is inserted locally.
        message.scene = "customer_send_gift"
        ServiceLocator.getService(MessageService::class.java).insertMessage(message)

        val giftContent = GsonUtils.toJson(giftBean)
        // The gift's messageId is set after the local insert but before the conversation update
        // and the network send.
        message.messageId = giftBean.messageId
        ServiceLocator.getService(ConversationService::class.java).addOrUpdateConversation(message)
        // The server payload is the message JSON plus a "gift_content" field holding the
        // serialized gift.
        val msgJsonObject = JSONObject(message.toJsonString())
        msgJsonObject.put("gift_content", giftContent)
        MessageRepo.sendMessage(msgJsonObject.toString(),
            DispatchCallback(message, 3))
    }

    /**
     * Sends an empty LikeMessage to the current channel. The toId argument is not read.
     */
    fun sendLikeMessage(toId: String?) {
        if (channel.isNullOrEmpty())
            return
        val likeMessage = LikeMessage()
        ServiceLocator.getService(ChatRoomService::class.java).sendMessage(channel, likeMessage, LikeSendCallback(7))
    }

    fun sendProgramMessage(program: ProgramList) {

        if (channel.isNullOrEmpty())
            return

        // Copies only id, name and price from the program into the chat-room message.
        val msg = ProgramMessage().apply {
            programId = program.programId
            programName = program.programName
            programPrice = program.programPrice
        }

        ServiceLocator.getService(ChatRoomService::class.java).sendMessage(channel, msg, AppCallbacks())
    }

    fun sendTextMessage(content: String?, toId: String?) {
        if (toId.isNullOrEmpty())
            return

        if (content.isNullOrEmpty())
            return

        // Needs toId, content and channel to be non-empty. Only after sending does it record the
        // send with RouterUtils.trackChatSend.
        if (channel.isNullOrEmpty())
            return

        val textMessage = TextMessage().apply {
            message_content = content
        }


        ServiceLocator.getService(ChatRoomService::class.java).sendMessage(channel, textMessage, ChatSendCallback(8))

        RouterUtils.trackChatSend("text", "video")
    }

    fun sendToastMessageText(content: String?, toId: String?) {
        if (channel.isNullOrEmpty())
            return

        if (content.isNullOrEmpty())
            return

        // Same path as sendTextMessage, but uses a ToastMessage and records no tracking.
        val toastMessage = ToastMessage().apply {
            message_content = content
        }

        ServiceLocator.getService(ChatRoomService::class.java).sendMessage(channel,
            toastMessage,
            ChatRoomMsgSendObserver(8))

    }

    /**
     * Registering with EventBus here delivers any sticky broadcast at once. The observers
     * registered next are removed in onDetach.
     */
    override fun start() {
        registerEventBus()
        getAdShow()
        ServiceLocator.getService(MsgServiceObserver::class.java).observerReceiveMessage(this, true)
        ServiceLocator.getService(MsgServiceObserver::class.java).observerMsgSendStatus(this, true)
    }

    /**
     * Needs peerId from joinChatRoom, then shows again any broadcast gift already cached.
     */
    fun startCall() {
        getProgramList(peerId)
        requestBroadcast()
    }

    private fun requestBroadcast() {
        // Does nothing until a broadcast event carrying gift data has arrived.
        broadcastDataList?.gift?.let {
            view?.onReceiveBroadInfo(it)
        }
    }
}
