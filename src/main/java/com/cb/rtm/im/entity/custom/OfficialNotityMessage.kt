/*
 * Holds a notice with a display type, text, image and redirect details, and converts it to and
 * from one flat JSON object with the same keys.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONException
import org.json.JSONObject

class OfficialNotityMessage : IMMessage() {
    public var show_type: Int = 1
    var text: String = ""
    var image: String = ""
    var redirect_content: String = ""
    var redirect_url: String = ""
    var redirect_type: Int = 1

    override fun appId(): Int {
        return B_2.m
    }

    override fun identity(): Int {
        return 8
    }

    override fun intoDb(): Boolean = true

    override fun parseJson(json: String?) {
        if (json.isNullOrEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            // Each field is overwritten on a successful parse, and each default here equals the
            // field's initial value, so a missing key resets that field. For example,
            // {"text":"hi"} leaves show_type and redirect_type at 1.
            show_type = jsonObject.optInt("show_type", 1)
            text = jsonObject.optString("text", "")
            image = jsonObject.optString("image", "")
            redirect_content = jsonObject.optString("redirect_content", "")
            redirect_url = jsonObject.optString("redirect_url", "")
            redirect_type = jsonObject.optInt("redirect_type", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return text
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject? {
        // All fields are non-null, so all six keys are always written.
        val jsonObject = JSONObject()
        jsonObject.put("show_type", show_type)
        jsonObject.put("text", text)
        jsonObject.put("image", image)
        jsonObject.put("redirect_content", redirect_content)
        jsonObject.put("redirect_url", redirect_url)
        jsonObject.put("redirect_type", redirect_type)
        return jsonObject
    }
}
