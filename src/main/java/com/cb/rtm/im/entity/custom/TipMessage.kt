/*
 * Tip message model whose only payload is message_content, read from and written to JSON under
 * that key. Empty input is ignored and malformed JSON is printed rather than thrown; its list
 * preview is always the fixed "[ tip ]", its type code is 10 and intoDb returns true.
 */
package com.cb.rtm.im.entity.custom

import com.facebook.internal.B_2
import app.message.IMMessage
import org.json.JSONException
import org.json.JSONObject

class TipMessage : IMMessage() {
    var message_content: String? = null

    override fun appId(): Int {
        return B_2.m
    }

    override fun parseJson(json: String?) {
        if (json.isNullOrEmpty()) return
        try {
            val obj = JSONObject(json)
            message_content = obj.optString("message_content")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return "[ tip ]"
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject? {
        val obj = JSONObject()
        obj.put("message_content", message_content)
        return obj
    }

    override fun identity(): Int {
        return 10
    }

    override fun intoDb(): Boolean {
        return true
    }
}
