/*
 * Sends a gift to a target user and reports the send to analytics. sendGift tags the bean with a
 * fresh UUID message id. It builds a request body with the target, gift, scene, count, time in
 * seconds and report source, then subscribes SendGiftCallback through ThreadSwitchTransformer. The
 * analytics event fires right after subscribing, without waiting for the server reply. A
 * companion-held instance plus the gifts and dialog fields give callers one shared holder.
 */
package com.cb.gift

import app.api.GiftApi
import app.callback.CallbackRouter
import request.RequestBuilder
import app.gift.callback.SendGiftCallback
import app.rx.ThreadPools
import app.rx.ThreadSwitchTransformer
import com.app.report.AnalyticsTracker
import com.cb.peachu.giftkit.GiftDialog
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.repository.ApiRepository
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor
import util.AgeCalculator

class GiftSender {
    @JvmField
    var gifts: List<GiftsBean>? = null
    @JvmField
    var dialog: GiftDialog? = null

    companion object {

        @JvmField
        var instance: GiftSender? = null

        @JvmStatic
        fun getInstance(): GiftSender {
            if (instance == null) {
                instance = GiftSender()
            }
            return instance!!
        }

        @JvmStatic
        fun sendGift(id: Int, num: Int, bean: GiftsBean, reportSource: String, router: CallbackRouter) {
            val defaultValue = "customer_send_gift"

            val messageId = UUID.randomUUID().toString()
            // The same id goes onto the bean, which is also handed to SendGiftCallback, and into
            // the request's message_id field.
            bean.messageId = messageId
            val giftApi = ApiRepository.giftApi
            val scene = bean.scene
            val giftId = bean.id
            val observer = SendGiftCallback(router, id, bean)
            val builder = RequestBuilder(18)
            builder.put(messageId, "message_id")
            builder.put(id, "dst_id")
            builder.put(giftId, "gift_id")
            // Only a null scene is replaced by the default here; the report below applies its own
            // emptiness check.
            builder.put(scene ?: "customer_send_gift", "demand_scene")
            builder.put(16, "trade_type")
            // Milliseconds are divided down to whole seconds and sent as a string, so 5500 ms
            // becomes "5".
            builder.put((System.currentTimeMillis() / 1000).toString(), "time")
            builder.put(num, "amount")
            builder.put(reportSource, "report_source")
            val observable = (giftApi.value as GiftApi).sendGiftDemand(builder.build())
            val ioExecutor: ThreadPoolExecutor = ThreadPools.executor
            observable
                .compose(ThreadSwitchTransformer(1))
                .subscribe(observer)

            val map = object : HashMap<String, Any?>() {}
            // Ids are reported as strings by concatenating them onto an empty string.
            map["anchor_id"] = "" + id
            map["gift_id"] = "" + bean.id
            map["gift_name"] = bean.name
            // The scene is reported only when AgeCalculator.isEmpty returns false for it;
            // otherwise the report uses customer_send_gift.
            map["gift_source"] = if (!AgeCalculator.isEmpty(bean.scene)) bean.scene else defaultValue
            map["item_num"] = num
            map["gift_price"] = bean.price
            AnalyticsTracker.report("gift_drawer_send", map)
        }

    }

}
