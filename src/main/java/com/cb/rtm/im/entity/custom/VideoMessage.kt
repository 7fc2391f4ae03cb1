/*
 * Video message model holding a media URL and a local file path, both read from and written to
 * JSON under media_url and file_path. Its preview is always "[ Video ]", its type code is 5, and
 * intoDb returns true.
 */
package com.cb.rtm.im.entity.custom

import com.facebook.internal.B_2
import app.message.IMMessage
import org.json.JSONException
import org.json.JSONObject

class VideoMessage : IMMessage() {

    var media_url: String? = null

    var file_path: String? = null

    override fun appId(): Int {
        return B_2.m
    }

    override fun parseJson(json: String?) {
        try {
            val rootObj = JSONObject(json)
            // The explicit empty default means a missing key leaves an empty string, not null, in
            // each field.
            media_url = rootObj.optString("media_url", "")
            file_path = rootObj.optString("file_path", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return "[ Video ]"
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject? {
        val obj = JSONObject()
        obj.put("media_url", media_url)
        obj.put("file_path", file_path)
        return obj
    }

    override fun identity(): Int {
        return 5
    }

    override fun intoDb(): Boolean {
        return true
    }

}
