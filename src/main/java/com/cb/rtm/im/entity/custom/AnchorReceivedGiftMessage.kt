/*
 * Models a received-gift message with identity 17 that is stored in the database. All gift fields
 * travel inside gift_content, along with a nested dynamic object holding stay_time and effect_img.
 * toJson builds that shape and parseJson reads it back. toGiftBean copies the parsed fields into a
 * GiftsBean with a Dynamic attached.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import com.net.httpworker.entity.Dynamic
import com.net.httpworker.entity.GiftsBean
import org.json.JSONException
import org.json.JSONObject

class AnchorReceivedGiftMessage : IMMessage() {
    override fun appId(): Int = B_2.m

    var id: Long? = 0
    var name: String? = null
    var mid_pic: String? = null
    var state: Int? = 0
    var sortv: Int = 0
    var price: Int = 0
    var pallocate: Double = 0.0
    var app_id: Int = 0
    var created_at: String? = null
    var updated_at: String? = null

    //dynamic
    var stay_time: Int = 3

    var effect_img: String? = null
    var count = 1
    var receive_message_id: String? = ""

    override fun parseJson(json: String?) {
        try {
            // optString turns gift_content into text whether it arrives as a string or as an
            // object (as toJson writes it), and that text is parsed again. A missing key gives "",
            // and JSONObject("") throws, which leaves every field unchanged.
            val jsonObj = JSONObject(json).optString("gift_content", "").let {
                JSONObject(it)
            }
            id = jsonObj.optLong("id")
            name = jsonObj.optString("name", "")
            mid_pic = jsonObj.optString("mid_pic", "")
            state = jsonObj.optInt("state", 0)
            sortv = jsonObj.optInt("sortv", 0)
            price = jsonObj.optInt("price", 0)
            pallocate = jsonObj.optDouble("pallocate", 0.0)
            // When app_id is absent, it falls back to identity(), which is 17.
            app_id = jsonObj.optInt("app_id", identity())
            created_at = jsonObj.optString("created_at", "")
            updated_at = jsonObj.optString("updated_at", "")
            count=jsonObj.optInt("count",1)
            // An absent receive_message_id keeps the current value, which is "" for a new message.
            receive_message_id=jsonObj.optString("receive_message_id",receive_message_id)

            val jsonD = jsonObj.optJSONObject("dynamic")
            // Without a dynamic object, stay_time becomes 0, replacing its starting value of 3,
            // and effect_img becomes "".
            stay_time = jsonD?.optInt("stay_time", 0) ?: 0
            effect_img = jsonD?.optString("effect_img", "") ?: ""
        } catch (e: JSONException) {
            e.printStackTrace()

        }
    }

    override fun short_content(): String = "[ Gift Received ]"

    override fun toJson(): JSONObject? {
        val jsonObj = JSONObject()

        jsonObj.put("id", id)
        jsonObj.put("name", name)
        jsonObj.put("mid_pic", mid_pic)
        jsonObj.put("state", state)
        jsonObj.put("sortv", sortv)
        jsonObj.put("price", price)
        jsonObj.put("pallocate", pallocate)
        jsonObj.put("app_id", app_id)
        jsonObj.put("created_at", created_at)
        jsonObj.put("updated_at", updated_at)
        jsonObj.put("count", count)
        jsonObj.put("receive_message_id", receive_message_id)

        JSONObject().also {
            it.put("stay_time", stay_time)
            it.put("effect_img", effect_img)
            jsonObj.put("dynamic", it)
        }
        // The fields are wrapped under gift_content as an object. Null fields are dropped, because
        // put with null removes the key.
        return JSONObject().also {
            it.put("gift_content", jsonObj)
        }
    }

    override fun identity(): Int = 17

    override fun intoDb(): Boolean = true

    fun toGiftBean():GiftsBean{
        val giftsBean=GiftsBean()
        val d= Dynamic()
        // id is narrowed with toInt, which keeps only its low 32 bits, and null becomes 0. count
        // and receive_message_id are not copied into the bean.
        giftsBean.id= id?.toInt() ?: 0
        giftsBean.name=name
        giftsBean.mid_pic=mid_pic
        giftsBean.state= state?.toInt() ?: 0
        giftsBean.sortv=sortv
        giftsBean.price=price
        giftsBean.pallocate=pallocate
        giftsBean.app_id=app_id
        giftsBean.created_at=created_at
        giftsBean.updated_at=updated_at
        d.stay_time=stay_time
        d.effect_img=effect_img
        giftsBean.dynamic=d
        return giftsBean

    }
}
