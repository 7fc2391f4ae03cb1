/*
 * Holds a gift chat message and turns it into a GiftsBean. parseJson unwraps gift_content and its
 * dynamic object; toJson builds the same nesting, so the two round-trip.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import com.net.httpworker.entity.Dynamic
import com.net.httpworker.entity.GiftsBean
import org.json.JSONException
import org.json.JSONObject

/** Type 4: a gift sent in chat; the gift data sits under "gift_content". */
class GiftMessage : IMMessage() {
    var id: Long = 0
    var name: String? = null
    var mid_pic: String? = null
    var price: Int = 0
    var count = 1
    var app_id: Int = 0
    var stay_time: Int = 0
    var effect_img: String? = null

    override fun parseJson(json: String?) {
        try {
            // gift_content may be an object or a string of JSON, since optString returns an
            // object's text. A null or missing value ends in a caught JSONException, with fields
            // unchanged.
            val o = JSONObject(JSONObject(json ?: "").optString("gift_content", ""))
            id = o.optLong("id"); name = o.optString("name", ""); mid_pic = o.optString("mid_pic", "")
            price = o.optInt("price", 0); count = o.optInt("count", 1); app_id = o.optInt("app_id", 0)
            // Without a dynamic object, stay_time is 0 and effect_img is empty.
            stay_time = o.optJSONObject("dynamic")?.optInt("stay_time", 0) ?: 0
            effect_img = o.optJSONObject("dynamic")?.optString("effect_img", "") ?: ""
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun toJson(): JSONObject = JSONObject().put("gift_content", JSONObject().put("id", id).put("name", name)
        .put("mid_pic", mid_pic).put("price", price).put("count", count).put("app_id", app_id)
        .put("dynamic", JSONObject().put("stay_time", stay_time).put("effect_img", effect_img)))

    fun toGiftBean(): GiftsBean = GiftsBean().also {
        // count is not copied, and id is narrowed to Int, so 4294967297 becomes 1.
        it.id = id.toInt(); it.name = name; it.mid_pic = mid_pic; it.price = price; it.app_id = app_id
        it.dynamic = Dynamic().apply { stay_time = this@GiftMessage.stay_time; effect_img = this@GiftMessage.effect_img }
    }

    override fun intoDb(): Boolean = true
    override fun appId(): Int = B_2.m
    override fun identity(): Int = 4
    override fun short_content(): String = "[ Gift ]"
}
