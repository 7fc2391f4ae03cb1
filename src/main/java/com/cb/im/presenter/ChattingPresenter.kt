/*
 * Drives a chat screen with one peer. Assigning `peer` clears that conversation's unread count,
 * requests account and peer profile data and loads the newest page of stored messages. Outgoing
 * messages are built by `MessageService`, inserted locally with their conversation, then either
 * sent as JSON through `MessageRepo` or, for image, video and audio, uploaded first as a multipart
 * file; status changes go through `updateIMMessageSendStatus` on the main thread. Incoming
 * messages arrive through `MsgServiceObserver`, registered in `start` and removed in `onDetach`,
 * and only those in the current peer's channel reach the view. `isRefresh` links each list query
 * to its `onMessageList` result.
 */
package com.cb.im.presenter

import app.account.MultiCallback
import app.advert2.AdvertImpl
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import api.AppIds
import app.chat.blur.BlurMessageCallback
import chat.ChatCallback
import app.view.BlurChatView
import com.app.report.AnalyticsTracker
import com.cb.router.provider.GiftServiceProvider
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.TipMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.MsgServiceObserver
import com.library.common.handler.ThreadPool
import com.library.common.structure.BaseUIPresenter
import com.library.common.utils.GsonUtils
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.MessageRepo
import com.net.httpworker.repository.UserRepository
import app.render.LoadingDialogUtils
import event.EventMessage
import app.request.executor.RxUtils
import app.callback.TaskHolder
import app.message.IMMessage
import app.message.MessageEntity
import listener.MessageListCallback
import listener.MessageListener
import java.io.File
import app.ui.callbacks.ApiResponseCallback
import app.ui.callbacks.DispatchCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.webpay.UserInfoCallback
import app.callback3.ForwardingCallback
import app.callback3.RequestBuilder2
import app.callback2.ResponseCallback
import app.router2.RouterUtils
import app.rx.ThreadSwitchTransformer

class ChattingPresenter : BaseUIPresenter<BlurChatView>(), MessageListener, MessageListCallback {
    /**
     * Returns the backing `peer` property.
     */
    fun getPeer() = peer
    /**
     * Goes through the `peer` setter, so it triggers the same unread clearing and reloads as a
     * direct assignment.
     */
    fun setPeer(peerId: String?) { peer = peerId }
    /**
     * Both accessors are exposed to Java as `peerId`, which leaves the explicit
     * `getPeer`/`setPeer` names above free.
     */
    @get:JvmName("peerId") @set:JvmName("peerId")
    var peer: String? = ""
        set(peerId) {
            // The field is assigned before the calls below because each of them reads `peer`.
            // `loadMoreIMMessageList(null)` then starts a refresh of the newest 20 messages.
            field = peerId
            ServiceLocator.getService(ConversationService::class.java).clearUnReadCountByPeer(peerId)
            getMyAccountInfo()
            getRemoteInfo()
            loadMoreIMMessageList(null)
        }

    /**
     * Set by `loadMoreIMMessageList` just before each query and read in `onMessageList`: true for
     * a reload from the newest message, false for an older page.
     */
    private var isRefresh = true

    /**
     * Read from `MultiCallback` once, on first use, and cached after that. `loadMoreIMMessageList`
     * and `reportMessageRead` read the id fresh on every call instead.
     */
    private val userId: String by lazy { MultiCallback.getInstance().userId }
    /**
     * Created on first use and bound to this presenter's `lifecycle`; `addFriends`,
     * `getUnlockVideos` and `vipLimitCheck` pass `model.lifecycle` into `RxUtils.subscribe`.
     */
    private val userModel: UserModel by lazy {
        return@lazy UserModel(lifecycle)
    }
    var isShowAdLiveData = MutableLiveData<Boolean>()
    var isIntimacyShowAd = MutableLiveData<Boolean>()
    var isTranslateShowAd = MutableLiveData<Boolean>()
    var isPayDialogShowAd = MutableLiveData<Boolean>()
    var adShowError = MutableLiveData<Boolean>()
    var isShowAd: Boolean = false


    /**
     * Undoes `start`: unregisters from the event bus and stops receiving messages.
     */
    override fun onDetach() {
        unRegisterEventBus()
        ServiceLocator.getService(MsgServiceObserver::class.java).observerReceiveMessage(this, false)
    }

    /**
     * Must run before incoming messages or bus events can reach `onReceiveMsg` and
     * `onReceiveZEvent`.
     */
    override fun start() {
        registerEventBus()
        ServiceLocator.getService(MsgServiceObserver::class.java).observerReceiveMessage(this, true)
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Clears the peer set as the chatting user in `onResume`, so the two calls stay paired
        // with the screen's visible state.
        ServiceLocator.getService(ConversationService::class.java).removeChatingUser(peer)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        ServiceLocator.getService(ConversationService::class.java).setChatingUser(peer)
    }

    /**
     * Delivered on the main thread, so `view?.closeUI()` can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        if (event == null) return
        // Only code 9015 is handled. Its first argument is cast to `Block`, so any other type
        // there throws a `ClassCastException`. The screen closes only when the block flag is set
        // and the uid matches the current peer.
        if (event.code == 9015) {
            (event.args[0] as Block).let {
                if (it.block && it.uid.equals(peer)) {
                    view?.closeUI()
                }
            }
        }
    }

    fun resendMessage(message: MessageEntity?) {
        // The status is set to SENDING first, then the payload type picks the path. Text and
        // program messages are sent again as they are. For audio, image and video, an empty
        // `media_url` means the upload never finished, so the file is uploaded again; otherwise
        // only the send is repeated. Gift messages resend with their gift bean, and any other type
        // is marked FAIL. A null payload matches the first check and is sent directly.
        if (message == null) return
        updateIMMessageSendStatus(Status.SENDING, message)
        val customMsg = message.message
        if (customMsg is TextMessage? || customMsg == null) {
            sendMessage(message)
        } else if (customMsg is ProgramMessage? || customMsg == null) {
            sendMessage(message)
        } else if (customMsg is AudioMessage? || customMsg == null) {
            if (customMsg?.media_url.isNullOrEmpty()) {
                uploadFile(message)
            } else {
                sendMessage(message)
            }
        } else if (customMsg is ImageMessage? || customMsg == null) {
            if (customMsg?.media_url.isNullOrEmpty()) {
                uploadFile(message)
            } else {
                sendMessage(message)
            }
        } else if (customMsg is VideoMessage? || customMsg == null) {
            if (customMsg?.media_url.isNullOrEmpty()) {
                uploadFile(message)
            } else {
                sendMessage(message)
            }
        } else if (customMsg is GiftMessage? || customMsg == null) {
            sendMessage(message, customMsg?.toGiftBean())
        } else {
            updateIMMessageSendStatus(Status.FAIL, message)
        }

    }

    fun insertMessage(imMessage: MessageEntity) {
        // Stores the message, then finds or creates the conversation with the peer. It sets
        // `visible` to false before adding the conversation and finally updates the conversation
        // from this message.
        ServiceLocator.getService(MessageService::class.java).insertMessage(imMessage)

        val conversionService = ServiceLocator.getService(ConversationService::class.java)
        var conversation = conversionService.getConversation(userId, peer)
        if (conversation == null) {
            conversation = conversionService.generateConversation(userId, peer)
        }
        conversation?.visible = false
        conversionService.addConversation(conversation)
        conversionService.addOrUpdateConversation(imMessage)
    }

    fun sendMessage(imMessage: MessageEntity, giftBean: GiftsBean? = null) {
        // With a gift bean, the message JSON is parsed and the bean is stored under "gift_content"
        // as a JSON string, not as a nested object. For example, `{"a":1}` becomes
        // `{"a":1,"gift_content":"{...escaped bean...}"}`. Without a bean, the message JSON is
        // sent unchanged.
        val json = giftBean?.let {
            val newContent = JSONObject(imMessage.toJsonString())
            newContent.put("gift_content", GsonUtils.toJson(giftBean))
            newContent.toString()
        } ?: run { imMessage.toJsonString() }

        MessageRepo.sendMessage(
            json!!,
            ResponseCallback(imMessage, giftBean, this, 2)
        )
    }

    fun sendTipMessage() {
        // The tip is only inserted locally; unlike text, it is never passed to `sendMessage`.
        val message = TipMessage()
        val imMessage = ServiceLocator.getService(MessageService::class.java)
            .generateIMMessage(userId, peer, message)
        insertMessage(imMessage)
    }

    /**
     *  模糊消息弹窗埋点上报
     */
    fun trackBlurPopFuzzyEvent(popCode: String, customMsg: IMMessage) {
        // Reporting happens only for pop codes 8201 through 8205 and only for the five blur or
        // contact message types. Every report carries the story fields, `anchor_id` and
        // `msg_flag`. Video adds `video_id`, image adds `photo_id`, and `CallVideoMessage` always
        // reports an empty `msg_flag`.
        if (popCode.isEmpty()) return

        if (popCode != "8205"
            && popCode != "8204"
            && popCode != "8203"
            && popCode != "8201"
            && popCode != "8202"
        ) return

        if (customMsg !is BlurTextMessage
            && customMsg !is BlurImageMessage
            && customMsg !is BlurVideoMessage
            && customMsg !is AnchorContactMessage
            && customMsg !is CallVideoMessage
        )
            return

        val map = mutableMapOf<String, Any>()

        if (customMsg is BlurTextMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            // If `peer` is null, `toString()` yields the text "null" rather than throwing.
            map["anchor_id"] = peer.toString()
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)

        } else if (customMsg is BlurVideoMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = peer.toString()
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
            map["video_id"] = customMsg.video_id ?: ""

        } else if (customMsg is BlurImageMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = peer.toString()
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
            map["photo_id"] = customMsg.photo_id ?: ""

        } else if (customMsg is CallVideoMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = peer.toString()
            map["msg_flag"] = ""

        } else if (customMsg is AnchorContactMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = peer.toString()
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
        }
        map["pop_code"] = popCode
        AnalyticsTracker.reportEvent("pop_fuzzy_msg",map)

    }

    fun updateBlurMessage(imMessage: MessageEntity): MessageEntity {
        // Clears the blur flag on the four blur-capable types. Any other type passes through
        // unchanged, but the entity is still persisted and the same instance is returned.
        when (val content = imMessage.message) {
            is BlurTextMessage -> {
                content.set_blur(false)
            }

            is BlurImageMessage -> {
                content.set_blur(false)
            }

            is BlurVideoMessage -> {
                content.set_blur(false)
            }

            is AnchorContactMessage -> {
                content.is_blur = false
            }

        }
        ServiceLocator.getService(MessageService::class.java).updateMessage(imMessage)
        return imMessage
    }

    /**
     * 更新礼物消息
     * */

    fun updateIMGiftMessage(status: Status, message: MessageEntity) {
        // Runs on the main thread like `updateIMMessageSendStatus`, but tells the view through
        // `updateGiftMessage` instead of `updateMessageStatus`.
        ThreadPool.runOnMainThread {
            message.status = status
            ServiceLocator.getService(MessageService::class.java).updateMessage(message)
            view?.updateGiftMessage(message)
        }
    }


    fun updateIMMessageSendStatus(status: Status, message: MessageEntity) =
        ThreadPool.runOnMainThread {
            message.status = status
            ServiceLocator.getService(MessageService::class.java).updateMessage(message)
            view?.updateMessageStatus(message)
        }

    fun sendTextMessage(content: String?) {
        // Null or empty text is ignored before any message is created or stored.
        if (content.isNullOrEmpty()) return
        val message = TextMessage()
        message.message_content = content
        val imMessage = ServiceLocator.getService(MessageService::class.java)
            .generateIMMessage(userId, peer, message)
        insertMessage(imMessage)
        sendMessage(imMessage)
    }

    fun sendImageMessage(path: String?) {
        // The message is inserted before the upload, so the view can show it while the file is
        // sent. A null path makes `upload` mark it FAIL.
        val message = ImageMessage()
        message.file_path = path
        RouterUtils.trackChatSend("image", "chat")
        val imMessage = ServiceLocator.getService(MessageService::class.java)
            .generateIMMessage(userId, peer, message)
        insertMessage(imMessage)
        uploadFile(imMessage)
    }

    fun sendVideoMessage(path: String?) {
        val message = VideoMessage()
        message.file_path = path
        RouterUtils.trackChatSend("video", "chat")
        val imMessage = ServiceLocator.getService(MessageService::class.java)
            .generateIMMessage(userId, peer, message)
        insertMessage(imMessage)
        uploadFile(imMessage)
    }

    /**
     * The recipient is `anchorId`, not `peer`, while `insertMessage` still files the conversation
     * under `peer`.
     */
    fun sendProgramMessage(anchorId: String?, program: ProgramList) {
        val message = ProgramMessage()
        message.programId = program.programId
        message.programName = program.programName
        message.programPrice = program.programPrice
        val imMessage =
            ServiceLocator.getService(MessageService::class.java)
                .generateIMMessage(userId, anchorId, message)
        insertMessage(imMessage)
        sendMessage(imMessage)
    }

    fun sendAudioMessage(filePath: String?, duration: Long) {
        // `duration` is stored as given; no unit conversion happens here.
        val message = AudioMessage()
        message.file_path = filePath
        message.audio_duration = duration
        RouterUtils.trackChatSend("voice", "chat")
        val imMessage =
            ServiceLocator.getService(MessageService::class.java)
                .generateIMMessage(userId, peer, message)
        insertMessage(imMessage)
        uploadFile(imMessage)
    }

    private fun upload(filePath: String?, imMessage: MessageEntity) {
        if (AdvertImpl.instance == null) {
            AdvertImpl.instance = AdvertImpl(10)
        }
        // The upload result goes to this `RequestBuilder2` callback through the `DispatchCallback`
        // built below. An empty path or a missing file marks the message FAIL without making a
        // network request.
        val callback = RequestBuilder2(this, imMessage, 19)
        if (TextUtils.isEmpty(filePath)) {
            updateIMMessageSendStatus(Status.FAIL, imMessage)
            return
        }
        val file = File(filePath!!)
        Log.d("Audio", "upLoadFile->record: filePath:${filePath}")
        Log.d("Audio", "upLoadFile->record: fileAbsolutePath:${file.absolutePath}")

        if (!file.exists()) {
            updateIMMessageSendStatus(Status.FAIL, imMessage)
        } else {
            val appId = AppIds.appId.toString()
            val observer = DispatchCallback(callback, 5)
            val fileBody = file.asRequestBody("multipart/form-data".toMediaType())
            // The form has two parts: "file", carrying the file under its own name, and "app_id".
            val multipartBody = MultipartBody.Builder()
                .addFormDataPart("file", file.name, fileBody)
                .addFormDataPart("app_id", appId)
                .setType(MultipartBody.FORM)
                .build()
            MessageRepo.api.uploadMessage(multipartBody)
                .compose(ThreadSwitchTransformer(0))
                .subscribe(observer)
        }
    }

    private fun uploadFile(message: MessageEntity) {
        // Image, video and audio go to `upload` with their local path. Any other type is marked
        // FAIL directly on the calling thread, unlike `updateIMMessageSendStatus`, which posts to
        // the main thread.
        val customMsg = message.message
        if (customMsg is ImageMessage) {
            upload(customMsg.file_path, message)
        } else if (customMsg is VideoMessage) {
            upload(customMsg.file_path, message)
        } else if (customMsg is AudioMessage) {
            upload(customMsg.file_path, message)
        } else {
            message.status = Status.FAIL
            ServiceLocator.getService(MessageService::class.java).updateMessage(message)
            view?.updateMessageStatus(message)
        }
    }

    /**
     * 上传文件成功后设置图片、视频和语音地址
     * @param url String?
     * @param imMessage MessageEntity
     */
    fun uploadFileSuccess(url: String?, imMessage: MessageEntity): Boolean {
        // Sets `media_url` only in memory; nothing is persisted or sent here. Returns false, and
        // leaves the message untouched, for any type other than image, video or audio.
        var result = true
        val customMsg = imMessage.message
        if (customMsg is ImageMessage) {
            customMsg.media_url = url
        } else if (customMsg is VideoMessage) {
            customMsg.media_url = url
        } else if (customMsg is AudioMessage) {
            customMsg.media_url = url
        } else {
            result = false
        }
        return result
    }


    fun addFriends() {
        val model = userModel
        // The request is subscribed through `RxUtils` with the model's lifecycle, and the result
        // goes to `ChatCallback`.
        val observer = ChatCallback(this, 0)
        val params = RequestBuilder2(18)
        RxUtils.subscribe(model.api().addFriends(params.build()), model.lifecycle, observer)
    }

    /**
     * 获取未解锁的视频
     *
     * */
    fun getUnlockVideos(cardType: String, imMessage: MessageEntity) {
        val model = userModel
        val callback = BlurMessageCallback(this, imMessage, 1)
        // This builder's `put` takes the value first and the key second, so `cardType` is sent
        // under "card_type".
        val params = RequestBuilder2(18)
        params.put(cardType, "card_type")
        RxUtils.subscribe(model.api().getUnlockVideos(params.build()), model.lifecycle, callback)
    }

    //发送名片
    fun cardOder(anchorId: String?, messageId: String?, videoId: Int? = null, cardType: String, iconType: String? = null, imMessage: MessageEntity) {
        // `anchorId?.toInt()` passes null through but throws `NumberFormatException` for
        // non-numeric text.
        userModel.sendAnchorCard(anchorId?.toInt(), videoId, cardType, iconType, BlurMessageCallback(this, imMessage, 0))
    }
    fun getAdShow(type:Int, code: String? = null){
        // Maps the caller's type to a page key. For example, type 3 with code "42" gives
        // "payDialog_chat_42", and a null code gives "payDialog_chat_null". An unknown type still
        // requests with an empty key, and the response goes to `ApiResponseCallback` with the
        // original type.
        val pageType: String = when (type) {
            0 -> "message"  // 消息页
            1 -> "intimacy"   // 亲密页
            2 -> "translate" // 翻译页
            3 -> "payDialog_chat_$code" // 支付弹窗
            else -> {
                ""
            }
        }
        userModel.loadPageTypeInfo(pageType, ApiResponseCallback(type, this, 1))
    }
    /**
     * 加载消息列表，message 为空时重新加载
     * @param message MessageEntity?
     */
    fun loadMoreIMMessageList(message: MessageEntity?) {
        // With no anchor, this reloads the newest 20 messages between the current account and the
        // peer. Otherwise it pages 20 messages relative to the given message. Results arrive in
        // `onMessageList`.
        if (message == null) {
            isRefresh = true
            ServiceLocator.getService(MessageService::class.java)
                .queryMessageList(20, MultiCallback.getInstance().userId, peer, this)
            return
        }
        isRefresh = false
        ServiceLocator.getService(MessageService::class.java).queryMessageList(20, message, this)
    }


    override fun onReceiveMsg(message: MessageEntity) {
        // Messages from other channels are dropped. A matching message goes to the view, is
        // reported read, and sends a "chat_receive" tracking event.
        val currentChannelId =
            ServiceLocator.getService(ConversationService::class.java).getChannelId(userId, peer)

        if (currentChannelId != message.channelId) {
            return
        }
        view?.onReceiveMessage(message)
        reportMessageRead()
        RouterUtils.signAndSend(ForwardingCallback(2).apply {
            putValue("chat_receive", "event")
            putValue("text", "messageType")
        })

    }

    override fun onMessageList(data: MutableList<MessageEntity>?) {
        // Passes the `isRefresh` value set by the most recent `loadMoreIMMessageList` call.
        view?.onMessageList(isRefresh, data)

    }

    fun reportMessageRead() {
        // Both ids must parse as integers. If the peer id is not numeric, `toInt` throws before
        // either value is added; the error is printed and the request is still sent with the
        // params added so far.
        if (peer.isNullOrEmpty()) return
        val peerId = peer!!
        val uid: String = MultiCallback.getInstance().userId
        val observer = UserInfoCallback(16)
        val params = RequestBuilder2(18)
        try {
            params.put(peerId.toInt(), "send_id")
            params.put(uid.toInt(), "receive_id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MessageRepo.api.readMessage(params.build())
            ?.compose(ThreadSwitchTransformer(0))
            ?.subscribe(observer)
    }

    fun getRemoteInfo() {
        // Only numeric peer ids are looked up, since the repository takes an `Int`.
        if (peer.isNullOrEmpty() || !TextUtils.isDigitsOnly(peer!!)) return
        UserRepository.fetchAnchorData(
            null,
            peer!!.toInt(),
            ChatCallback(this, 2)
        )
    }

    /**
     * 获取当前账号信息
     */
    fun getMyAccountInfo() {
        // Requested each time `peer` is assigned; the response goes to `ChatCallback`.
        UserRepository.fetchSettings(null, ChatCallback(this, 1))
    }

    /**
     * 获取用户限制
     */
    fun vipLimitCheck() {
        val model = userModel
        // Builds an otherwise empty `RequestBuilder2` and sends it through the same
        // `RxUtils`/`userModel` path as `addFriends`.
        val observer = ChatCallback(this, 3)
        val params = RequestBuilder2(18)
        RxUtils.subscribe(model.api().checkVipLimit(params.build()), model.lifecycle, observer)
    }

    fun parseErrorCode(code: String?, source: Int) {
        // Null codes are ignored; any other code goes to `LoadingDialogUtils` together with the
        // source.
        code?.let {
            LoadingDialogUtils.handleErrorCode(code, MultiCallback(this, 7), source)
        }
    }

    fun sendGiftMessageToServer(count: Int, giftsBean: GiftsBean?, reportSource: String) {
        // Sends only when the peer id is non-empty and all digits and a gift bean is given. The
        // send event is tracked right after `sendGift` is called, without waiting for its result.
        if (peer?.isNotEmpty() == true && (TextUtils.isDigitsOnly(peer!!))) {
            giftsBean?.let {
                GiftServiceProvider.sendGift(peer!!.toInt(), 6, "", count, giftsBean, reportSource, TaskHolder(count, this, giftsBean, 2))
                RouterUtils.trackChatSend("gift", "chat")
            }
        }
    }
}
