/*
 * Collects the attributes of one purchase flow in a mutable holder and turns them into report
 * data. Assigning order_source starts a new flow: it stamps order_source_id and clears every other
 * field, so callers must set the source first and the details after it. toJson sends only a small
 * subset and drops null keys. toMap sends every field, with nulls replaced by defaults. Both add a
 * minute-precision time taken at the moment they are called.
 */
package com.net.httpworker.entity

import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class PayEvent {
    /**
     * 订单来源
     * 设置时会生成新的订单来源ID，并重置其余字段
     */
    var order_source: String? = ""
        set(value) {
            // The id takes the form "<value>-<millis>". For example, source "home" at 12345 ms
            // gives "home-12345", and a null source gives "null-12345". The property initializer
            // does not run this setter, so a new instance keeps order_source_id empty.
            val timeMillis = System.currentTimeMillis()
            field = value
            order_source_id = "$value-$timeMillis"
            // The reset uses the same defaults as the declarations, except for msg_flag, video_id
            // and photo_id, which become empty strings instead of null.
            anchor_id = ""
            anchor_type = ""
            pop_type = ""
            pop_code = ""
            anchor_level = ""
            anchor_country = ""
            cover = ""
            position_id = -1
            item_id = ""
            item_name = ""
            item_money_amount = ""
            payment_type = ""
            story_id = ""
            story_type = ""
            story_group_id = ""
            number_id = ""
            msg_flag = ""
            video_id = ""
            photo_id = ""
            packages_show_v1 = null
        }

    /**
     * 订单来源ID
     */
    var order_source_id: String? = ""

    /**
     * 主播ID
     */
    var anchor_id: String? = ""

    /**
     * 主播类型
     */
    var anchor_type: String? = ""

    /**
     * 弹窗类型
     */
    var pop_type: String? = ""

    /**
     * 弹窗编号
     */
    var pop_code: String? = ""

    /**
     * 主播等级
     */
    var anchor_level: String? = ""

    /**
     * 主播国家
     */
    var anchor_country: String? = ""

    /**
     * 主播封面
     */
    var cover: String? = ""

    /**
     * 位置ID
     */
    var position_id: Int? = -1

    /**
     * 商品ID
     */
    var item_id: String? = ""

    /**
     * 商品名称
     */
    var item_name: String? = ""

    /**
     * 商品金额
     */
    var item_money_amount: String? = ""

    /**
     * 支付方式
     */
    var payment_type: String? = ""

    /**
     * 剧情ID
     */
    var story_id: String? = ""

    /**
     * 剧情类型
     */
    var story_type: String? = ""

    /**
     * 剧情组ID
     */
    var story_group_id: String? = ""

    var number_id: String? = ""

    var packages_show_v1: JSONArray? = null

    var msg_flag: String? = null

    /**
     * 视频
     */
    var video_id: String? = null

    /**
     * 图片
     */
    var photo_id: String? = null

    /**
     * Only order_source, order_source_id, anchor_id, anchor_type, pop_type, item_name,
     * item_money_amount, payment_type and story_id are written. org.json removes a key whose value
     * is null, so null fields are missing rather than empty.
     */
    fun toJson(): JSONObject {
        val timeMillis = System.currentTimeMillis()
        val json = JSONObject()
        json.put("order_source", order_source)
        json.put("order_source_id", order_source_id)
        json.put("anchor_id", anchor_id)
        json.put("anchor_type", anchor_type)
        json.put("pop_type", pop_type)
        json.put("item_name", item_name)
        json.put("item_money_amount", item_money_amount)
        json.put("payment_type", payment_type)
        json.put("story_id", story_id)
        // The time is the moment of serialization, formatted in the default time zone and locale,
        // not the moment order_source was set.
        json.put(
            "time",
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(timeMillis))
        )
        return json
    }

    /**
     * Every field is written, with nulls mapped to "" or -1, so each value in the map is non-null.
     * For example, a null msg_flag becomes "".
     */
    fun toMap(): Map<String, Any> {
        val timeMillis = System.currentTimeMillis()
        return mutableMapOf<String, Any>().apply {
            put("order_source", order_source ?: "")
            put("order_source_id", order_source_id ?: "")
            put("anchor_id", anchor_id ?: "")
            put("anchor_country", anchor_country ?: "")
            put("anchor_level", anchor_level ?: "")
            put("position_id", position_id ?: -1)
            put("cover", cover ?: "")
            put("anchor_type", anchor_type ?: "")
            put("pop_type", pop_type ?: "")
            put("pop_code", pop_code ?: "")
            put("item_id", item_id ?: "")
            put("item_name", item_name ?: "")
            put("item_money_amount", item_money_amount ?: "")
            put("payment_type", payment_type ?: "")
            put("story_id", story_id ?: "")
            put("story_type", story_type ?: "")
            put("story_group_id", story_group_id ?: "")
            put("number_id", number_id ?: "")
            put("msg_flag", msg_flag ?: "")
            put("video_id", video_id ?: "")
            put("photo_id", photo_id ?: "")
            // The array is added only when it is present, so consumers must treat this key as
            // optional.
            packages_show_v1?.let { put("packages_show_v1", it) }
            put(
                "time",
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(timeMillis))
            )
        }
    }

    /**
     * Leaves out anchor_level, anchor_country, cover, position_id and time.
     */
    override fun toString(): String {
        return "PayEvent(order_source=$order_source, anchor_id=$anchor_id, anchor_type=$anchor_type, pop_type=$pop_type, pop_code=$pop_code, item_id=$item_id, item_name=$item_name, item_money_amount=$item_money_amount, payment_type=$payment_type, order_source_id=$order_source_id, story_id=$story_id, story_type=$story_type, story_group_id=$story_group_id, number_id=$number_id, packages_show_v1=$packages_show_v1, msg_flag=$msg_flag, video_id=$video_id, photo_id=$photo_id)"
    }
}
