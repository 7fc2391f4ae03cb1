/*
 * Holds a program's id, price and name, nested under program_content, and converts it to and from
 * JSON.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONException
import org.json.JSONObject

class ProgramMessage : IMMessage() {
    var programId: Int = 0
    var programPrice: Int = 0
    var programName: String? = ""

    override fun intoDb(): Boolean = true

    override fun appId(): Int {
        return B_2.m
    }

    override fun identity(): Int {
        return 11
    }

    override fun parseJson(json: String?) {
        try {
            // A null json gives a null object and changes nothing. An empty or malformed string
            // throws JSONException, which is caught below.
            val jsonObject = json?.let { JSONObject(it) }
            val programContent = jsonObject?.optJSONObject("program_content")
            // Fields change only when program_content exists. Inside it, a missing id or price
            // becomes 0 and a missing name becomes an empty string.
            if (programContent != null) {
                programId = programContent.optInt("program_id", 0);
                programPrice = programContent.optInt("program_price", 0);
                programName = programContent.optString("program_name")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return "[ Program ]"
    }

    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        try {
            val programContent = JSONObject()
            programContent.put("program_id", programId)
            programContent.put("program_price", programPrice)
            // A null programName makes org.json drop the key, which reads back as an empty string.
            programContent.put("program_name", programName)
            jsonObject.put("program_content", programContent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }
}
