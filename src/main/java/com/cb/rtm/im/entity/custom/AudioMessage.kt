/*
 * Models a voice message with identity 3 that is stored in the database, holding a media URL, a
 * file path and a duration. parseJson and toJson use the same three flat keys, so the output of
 * one can be read by the other.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONException
import org.json.JSONObject

class AudioMessage : IMMessage() {

    override fun appId(): Int = B_2.m

    var media_url: String? = null
    var file_path: String? = null
    var audio_duration: Long? = null

    override fun parseJson(json: String?) {
        try {
            val jsonObj = JSONObject(json)

            // Absent keys give "" for both strings and 0 for the duration. Invalid JSON is caught
            // and leaves all three fields as they were.
            media_url = jsonObj.optString("media_url", "")
            file_path = jsonObj.optString("file_path", "")
            audio_duration = jsonObj.optLong("audio_duration", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return "[ Voice ]"
    }

    override fun toJson(): JSONObject? {
        val jsonObj = JSONObject()

        // Null fields are left out, since put with null removes the key.
        jsonObj.put("media_url", media_url)
        jsonObj.put("file_path", file_path)
        jsonObj.put("audio_duration", audio_duration)

        return jsonObj
    }

    override fun identity(): Int {
        return 3
    }

    override fun intoDb(): Boolean = true


}
