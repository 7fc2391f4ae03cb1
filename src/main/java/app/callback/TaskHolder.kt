/*
 * One holder serves several roles chosen by its constructor. These are an HTTP status line
 * rendered by toString, a local ping endpoint with its own single-thread executor, a translation
 * callback for a VideoChatAdapter row, and a gift-send callback driving a ChattingPresenter. The
 * fields index, target and extra are reused by every role, and each callback casts them to the
 * types its role's constructor stored. Calling a callback on a holder built for another role fails
 * with a ClassCastException.
 */
package app.callback

import android.text.TextUtils
import app.account.MultiCallback
import app.message.MessageEntity
import app.task.NotifyItemTask
import app.translate.TranslateCallback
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

class TaskHolder : ISendGiftCallback, TranslateCallback {
    val kind: Int
    var index = 0
    var target: Any? = null
    var extra: Any? = null

    /**
     * marker is ignored, so index stays 0 and target and extra stay null.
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
     * Differs from the previous constructor only in argument order and in accepting any extra, not
     * just a Serializable.
     */
    constructor(target: Any?, index: Int, extra: Any?, _kind: Int) {
        this.kind = _kind
        this.target = target
        this.index = index
        this.extra = extra
    }

    constructor(protocol: Protocol, index: Int, message: String) {
        this.kind = KIND_7
        this.extra = protocol
        this.index = index
        this.target = message
    }

    // Local ping endpoint on the given port
    constructor(port: Int) {
        this.kind = KIND_6
        // The executor is created per holder and kept in extra. target and index become the host
        // and port used by buildPingUrl.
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

    override fun toString(): String {
        when (this.kind) {
            KIND_7 -> {
                val stringBuilder = StringBuilder()
                // Any protocol other than HTTP_1_0, including null, prints as HTTP/1.1. For
                // example, (HTTP_2, 200, "OK") gives "HTTP/1.1 200 OK".
                if (this.extra as Protocol? === Protocol.HTTP_1_0) {
                    stringBuilder.append("HTTP/1.0")
                } else {
                    stringBuilder.append("HTTP/1.1")
                }

                stringBuilder.append(' ').append(this.index).append(' ').append(this.target as String?).toString()
                return stringBuilder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Requires target to be a ChattingPresenter and extra a GiftsBean. The gift count comes from
     * index, not from the bean.
     */
    override fun sendSuccess(resultCode: Int, msg: String?, bean: GiftsBean) {
        val impl = GiftSendMessage()
        impl.setId(bean.id.toLong())
        impl.setName(bean.name)
        impl.setMid_pic(bean.mid_pic)
        impl.setState(bean.state)
        impl.setSortv(bean.sortv)
        impl.setPrice(bean.price)
        impl.setPallocate(bean.pallocate)
        impl.setApp_id(bean.app_id)
        impl.setCreated_at(bean.created_at)
        impl.setUpdated_at(bean.updated_at)
        impl.setStay_time(bean.dynamic.stay_time)
        impl.setEffect_img(bean.dynamic.effect_img)
        impl.setCount(this.index)
        impl.setType(bean.sendType)
        impl.setAsk_message_id(bean.ask_message_id)
        val imSdk = ServiceLocator.getService(MessageService::class.java) as MessageService
        // The message is addressed from the current user to the presenter's peer.
        val entity = imSdk.generateIMMessage(MultiCallback.getInstance().userId, (this.target as ChattingPresenter).peer, impl)
        if (!TextUtils.isEmpty(bean.scene)) {
            entity.scene = bean.scene
        }
        (this.target as ChattingPresenter).insertMessage(entity)
        // The id is taken from the GiftsBean in extra, not from the bean passed in. It is assigned
        // after the message was inserted and before it is sent.
        entity.messageId = (this.extra as GiftsBean).messageId
        // Overwriting the bean's count keeps the value sent with the message equal to the count in
        // the message body.
        bean.count = this.index
        (this.target as ChattingPresenter).sendMessage(entity, bean)
    }

    override fun onFailure() {
        val adapter = this.extra as VideoChatAdapter?
        val translateMap = VideoChatAdapter.getTranslateMap(adapter)
        val entity = this.target as MessageEntity
        translateMap.remove(entity.messageId)
        // The message may have left the list while translation was running. Index is refreshed to
        // its current position.
        this.index = adapter!!.mList.indexOf(entity)
        // If the entity has left the list, indexOf gives -1. Only the pending translation entry is
        // then cleared, with no row update.
        if (this.index >= 0) {
            val message = entity.message as TextMessage?
            message!!.message_translate = ""
            adapter.mList.set(this.index, entity)
            // The failure path posts the flag 1 while onSuccess posts 0. This is the only
            // difference apart from the stored translation text.
            ThreadPool.runOnMainThread(NotifyItemTask(this, this.index, ONE))
        }
    }

    override fun onSuccess(result: String?) {
        val adapter = this.extra as VideoChatAdapter?
        val translateMap = VideoChatAdapter.getTranslateMap(adapter)
        val entity = this.target as MessageEntity
        translateMap.remove(entity.messageId)
        this.index = adapter!!.mList.indexOf(entity)
        if (this.index >= 0) {
            val message = entity.message as TextMessage?
            message!!.message_translate = result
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

    // 6020: the user has not paid; other codes are handled by the presenter
    override fun onFailure(code: String) {
        if ("6020" == code) {
            (this.target as ChattingPresenter).view?.showNonPayUserDialog()
        } else {
            (this.target as ChattingPresenter).parseErrorCode(code, KIND_11)
        }
    }

    /**
     * This and the next two callbacks only forward to the presenter's view. When the view is null,
     * nothing is shown.
     */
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
        private val KIND_6 = 6
        private val KIND_4 = 4
        private val KIND_7 = 7
        private val KIND_11 = 11
        private val ONE = 1
        private val ZERO = 0

        @JvmStatic
        @Throws(IOException::class)
        fun writePingResponse(socket: Socket) {
            // Writes a fixed status line, a blank line and the body "ping ok". It neither flushes
            // nor closes the socket, so that is left to the caller.
            val outputStream = socket.getOutputStream()
            outputStream.write("HTTP/1.1 200 OK\n\n".toByteArray())
            outputStream.write("ping ok".toByteArray())
        }
    }
}
