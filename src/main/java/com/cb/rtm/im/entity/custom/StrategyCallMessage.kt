/*
 * Call-record message holding a text and a Long duration in a flat JSON object; it is stored and
 * listed as "[ Video Call ]".
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONException
import org.json.JSONObject

/** Type 5011: a call record from a strategy call (duration in seconds, or a missed-call text). */
class StrategyCallMessage : IMMessage() {
    var message_content: String? = ""
    var duration: Long = 0

    override fun parseJson(json: String?) {
        try {
            // Null or malformed input is printed, and the fields keep their values; a missing
            // duration reads as 0.
            val o = JSONObject(json ?: "")
            message_content = o.optString("message_content", "")
            duration = o.optLong("duration", 0L)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun toJson(): JSONObject = JSONObject().put("message_content", message_content).put("duration", duration)
    override fun intoDb(): Boolean = true
    override fun appId(): Int = B_2.m
    override fun identity(): Int = 5011
    override fun short_content(): String = "[ Video Call ]"
}
