/*
 * Holds a VIP notice made of end time, content and type, nested under official_content, and
 * converts it to and from JSON.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONObject

class OfficialVipMessage : IMMessage() {
    var type: String=""
    public var vip_end_time: String = ""
    public var content: String? = ""
    override fun appId(): Int {
        return B_2.m
    }

    override fun intoDb(): Boolean = true

    override fun identity(): Int {
        return 15
    }

    override fun parseJson(json: String?) {
        try {
            // There is no empty-input guard here, unlike the other parsers. Any exception,
            // including a parse failure, is caught below and leaves all fields unchanged.
            val jsonObject = JSONObject(json)
            // A missing official_content resets all three fields to empty strings instead of
            // keeping their old values.
            val official_content = jsonObject.optJSONObject("official_content")
            vip_end_time = official_content?.optString("vip_end_time") ?: ""
            content = official_content?.optString("content") ?: ""
            type = official_content?.optString("type") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return content ?: ""
    }

    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        try {
            val official_content = JSONObject()
            official_content.put("vip_end_time", vip_end_time)
            // content is nullable. org.json drops a null value, so the key is then left out.
            official_content.put("content", content)
            official_content.put("type", type)
            jsonObject.put("official_content", official_content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }

}
