/*
 * Holds an activity offer, namely content, image, product id and activity id, read from and
 * written to a pay_activity_message object nested in the payload.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONException
import org.json.JSONObject

class OfficialPayActivityMessage : IMMessage() {

    var content: String = ""

    var img: String = ""

    var product_id: Int = 0

    var activity_id: Int = 0

    override fun appId(): Int {
        return B_2.m
    }

    override fun identity(): Int {
        return 30
    }

    override fun intoDb(): Boolean = true

    override fun parseJson(json: String?) {
        if (json.isNullOrEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            // When the nested object is missing, the method returns before any assignment, so all
            // four fields keep their earlier values. When it is present, each missing key falls
            // back to "" or 0.
            val msgObject = jsonObject.optJSONObject("pay_activity_message") ?: return
            img = msgObject.optString("img", "")
            product_id = msgObject.optInt("product_id", 0)
            activity_id = msgObject.optInt("activity_id", 0)
            content = msgObject.optString("content", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        // The summary is a fixed label and does not use content.
        return "[ activities ]"
    }

    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        try {
            val dataObject = JSONObject()
            dataObject.put("content", content)
            dataObject.put("img", img)
            dataObject.put("product_id", product_id)
            dataObject.put("activity_id", activity_id)
            jsonObject.put("pay_activity_message", dataObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }
}
