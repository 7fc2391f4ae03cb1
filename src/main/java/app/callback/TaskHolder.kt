package app.callback

import android.text.TextUtils
import app.account.MultiCallback
import app.message.MessageEntity
import app.task.NotifyItemTask
import app.translate.TranslateCallback
import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.cb.im.presenter.ChattingPresenter
import com.cb.peachu.callkit.adapter.VideoChatAdapter
import com.cb.router.service.gift.ISendGiftCallback
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.service.MessageService
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.GiftsBean
import java.io.IOException
import java.io.Serializable
import java.net.Socket
import java.util.Locale
import java.util.concurrent.Executors
import okhttp3.Protocol

/**
 * One holder serves several callback roles; kind selects the role, and index, target and extra
 * mean different things for each kind.
 */
class TaskHolder : ISendGiftCallback, TranslateCallback, InterceptorCallback {
    val kind: Int
    var index = 0
    var target: Any? = null
    var extra: Any? = null

    /**
     * Sets only kind; index stays 0 and target and extra stay null.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    constructor(index: Int, target: Any?, extra: Serializable?, _kind: Int) {
        this.kind = _kind
        this.index = index
        this.target = target
        this.extra = extra
    }

    /**
     * Same fields as the previous constructor, with target first, so the two overloads stay
     * distinct.
     */
    constructor(target: Any?, index: Int, extra: Any?, _kind: Int) {
        this.kind = _kind
        this.target = target
        this.index = index
        this.extra = extra
    }

    /**
     * Status-line holder: extra is the protocol, index the code, target the message text.
     */
    constructor(protocol: Protocol, index: Int, message: String) {
        this.kind = KIND_7
        this.extra = protocol
        this.index = index
        this.target = message
    }

    // Local ping endpoint on the given port
    constructor(port: Int) {
        // Host goes in target and port in index so buildPingUrl can format them.
        this.kind = KIND_6
        this.extra = Executors.newSingleThreadExecutor()
        this.target = "127.0.0.1"
        this.index = port
    }

    constructor(adapter: VideoChatAdapter?, entity: MessageEntity?, index: Int) {
        this.kind = KIND_4
        this.extra = adapter
        this.target = entity
        this.index = index
    }

    override fun equals(second: Any?): Boolean {
        when (this.kind) {
            KIND_5 -> {
                if (second === this) {
                    return true
                }
                // In this role, target is the element class, extra the array and index its length.
                if (e3.e_2.k(second, this.target as Class<*>?)) {
                    val length = java.lang.reflect.Array.getLength(second)
                    if (length == this.index) {
                        for (i in 0 until this.index) {
                            val own = java.lang.reflect.Array.get(this.extra, i)
                            val other = java.lang.reflect.Array.get(second, i)
                            // a null element on this side matches any element
                            if (own !== other && own != null && !own.equals(other)) {
                                return false
                            }
                        }
                        return true
                    }
                }
                return false
            }
            else -> return super.equals(second)
        }
    }

    override fun toString(): String {
        when (this.kind) {
            KIND_3 -> return toJsonPath()
            KIND_7 -> {
                val stringBuilder = StringBuilder()
                // Any protocol other than HTTP_1_0, null included, prints as HTTP/1.1.
                if (this.extra as Protocol? === Protocol.HTTP_1_0) {
                    stringBuilder.append("HTTP/1.0")
                } else {
                    stringBuilder.append("HTTP/1.1")
                }

                // Prints, for example, protocol HTTP_1_1, index 404 and target "Not Found" as
                // "HTTP/1.1 404 Not Found".
                stringBuilder.append(' ').append(this.index).append(' ').append(this.target as String?).toString()
                return stringBuilder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Entries 0 through index are used, so index is the last filled slot rather than a count.
     */
    fun toJsonPath(): String {
        val builder = StringBuilder("$")
        val length = this.index + 1
        for (i in 0 until length) {
            val key = (this.target as Array<*>?)!![i]
            if (key is W6.g_2) {
                val descriptor = key as W6.g_2?
                if (descriptor!!.kind == W6.l_2.c) {
                    // -1 means no element position yet, so nothing is written for that level.
                    if ((this.extra as IntArray)[i] != -1) {
                        builder.append("[").append((this.extra as IntArray)[i]).append("]")
                    }
                } else {
                    val index = (this.extra as IntArray)[i]
                    if (index >= 0) {
                        builder.append(".").append(descriptor.e(index))
                    }
                }
            } else if (key !== a7.h_2.a) {
                // Other keys are written quoted, so the key "id" becomes ['id'].
                builder.append("['").append(key).append("']")
            }
        }

        return builder.toString()
    }

    override fun sendSuccess(resultCode: Int, msg: String?, bean: GiftsBean) {
        val impl = GiftSendMessage()
        impl.setId(bean.getId().toLong())
        impl.setName(bean.getName())
        impl.setMid_pic(bean.getMid_pic())
        impl.setState(bean.getState())
        impl.setSortv(bean.getSortv())
        impl.setPrice(bean.getPrice())
        impl.setPallocate(bean.getPallocate())
        impl.setApp_id(bean.getApp_id())
        impl.setCreated_at(bean.getCreated_at())
        impl.setUpdated_at(bean.getUpdated_at())
        // getDynamic() must not return null here.
        impl.setStay_time(bean.getDynamic().getStay_time())
        impl.setEffect_img(bean.getDynamic().getEffect_img())
        impl.setCount(this.index)
        impl.setType(bean.getSendType())
        impl.setAsk_message_id(bean.getAsk_message_id())
        val imSdk = ServiceLocator.getService(MessageService::class.java) as MessageService
        val entity = imSdk.generateIMMessage(MultiCallback.getInstance().userId, (this.target as ChattingPresenter).peer, impl)
        // A null or empty scene leaves the generated message's scene unchanged.
        if (!TextUtils.isEmpty(bean.getScene())) {
            entity.scene = bean.getScene()
        }
        (this.target as ChattingPresenter).insertMessage(entity)
        // The id comes from the bean held at construction, not from the result bean.
        entity.messageId = (this.extra as GiftsBean).getMessageId()
        // The bean carries the same count as the message it is sent with.
        bean.setCount(this.index)
        (this.target as ChattingPresenter).sendMessage(entity, bean)
    }

    override fun onTranslateEmpty() {
        val adapter = this.extra as VideoChatAdapter?
        val translateMap = VideoChatAdapter.getTranslateMap(adapter)
        val entity = this.target as MessageEntity
        // The pending translation entry is dropped even if the message is no longer listed.
        translateMap.remove(entity.messageId)
        // The message may have left the list while translation was running. Index must still be
        // its position.
        if (adapter!!.mList.contains(entity)) {
            val message = entity.message as TextMessage?
            message!!.setMessage_translate("")
            adapter.mList.set(this.index, entity)
            ThreadPool.runOnMainThread(NotifyItemTask(this, this.index, ONE))
        }
    }

    override fun onTranslateResult(result: String?) {
        val adapter = this.extra as VideoChatAdapter?
        val translateMap = VideoChatAdapter.getTranslateMap(adapter)
        val entity = this.target as MessageEntity
        translateMap.remove(entity.messageId)
        if (adapter!!.mList.contains(entity)) {
            val message = entity.message as TextMessage?
            message!!.setMessage_translate(result)
            adapter.mList.set(this.index, entity)
            ThreadPool.runOnMainThread(
                NotifyItemTask(
                    this,
                    this.index,
                    ZERO
                )
            )
        }
    }

    /**
     * Each passed interceptor counts the shared counter down once. The next interceptor gets a new
     * holder with index plus one, the same counter and the postcard.
     */
    override fun onContinue(postcard: Postcard?) {
        (this.target as y.a_2).countDown()
        val length = this.index + 1
        // After the last interceptor, nothing more is called.
        if (length < w.c_2.f.size) {
            (w.c_2.f.get(length) as IInterceptor).process(postcard, TaskHolder(this.target, length, postcard, KIND_8))
        }
    }

    override fun onInterrupt(exception: Throwable?) {
        var exception1 = exception
        if (exception1 == null) {
            // Replacing a null cause keeps the postcard tag non-null.
            exception1 = HandlerException("No message.")
        }

        (this.extra as Postcard).setTag(exception1)
        // The counter is drained to zero so whoever waits on it is released.
        while ((this.target as y.a_2).count > 0) {
            (this.target as y.a_2).countDown()
        }
    }

    // 6020: the user has not paid; other codes are handled by the presenter
    override fun onFailure(code: String) {
        if ("6020" == code) {
            (this.target as ChattingPresenter).view?.showNonPayUserDialog()
        } else {
            (this.target as ChattingPresenter).parseErrorCode(code, KIND_11)
        }
    }

    override fun needCoinCharge() {
        (this.target as ChattingPresenter).view?.showCoinChargeDialog()
    }

    override fun needVipCharge() {
        (this.target as ChattingPresenter).view?.showVipChargeDialog()
    }

    override fun needNonPayDialog() {
        (this.target as ChattingPresenter).view?.showNonPayUserDialog()
    }

    fun buildPingUrl(): String {
        return String.format(Locale.US, "http://%s:%d/ping", *arrayOf<Any>(this.target as String, this.index))
    }

    companion object {
        private val KIND_3 = 3
        private val KIND_5 = 5
        private val KIND_6 = 6
        private val KIND_4 = 4
        private val KIND_8 = 8
        private val KIND_7 = 7
        private val KIND_11 = 11
        private val ONE = 1
        private val ZERO = 0

        @JvmStatic
        @Throws(IOException::class)
        fun writePingResponse(socket: Socket) {
            val outputStream = socket.getOutputStream()
            // The blank line ends the headers, and "ping ok" is the body.
            outputStream.write("HTTP/1.1 200 OK\n\n".toByteArray())
            outputStream.write("ping ok".toByteArray())
        }
    }
}
