/*
 * Intimacy card message holding a text plus an integer value and level, parsed from and written to
 * a flat JSON object with the same keys; it is stored and listed as "[ Intimacy ]".
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONException
import org.json.JSONObject

/** Type 12: the intimacy card in chat (level text and current value). */
class IntimateValueMessage : IMMessage() {
    var content: String? = ""
    var intimate_values: Int = 0
    var intimate_levels: Int = 0

    override fun parseJson(json: String?) {
        try {
            // A null json becomes an empty string, which throws; the error is printed and the
            // three fields keep their values.
            val o = JSONObject(json ?: "")
            content = o.optString("content", "")
            intimate_values = o.optInt("intimate_values", 0)
            intimate_levels = o.optInt("intimate_levels", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun toJson(): JSONObject = JSONObject().put("content", content).put("intimate_values", intimate_values).put("intimate_levels", intimate_levels)
    override fun intoDb(): Boolean = true
    override fun appId(): Int = B_2.m
    override fun identity(): Int = 12
    override fun short_content(): String = "[ Intimacy ]"
}
