/*
 * Text chat message model that reads and writes its fields as JSON and, when parsed, also builds a
 * StoryScript from the same data. parseJson fills the string fields first and then calls
 * parseOptions, which reads script_options, extra_id, message_content and message_id, so that call
 * must stay after those assignments. isScript is true only when both the options string and
 * extra_id are non-empty.
 */
package com.cb.rtm.im.entity.custom

import com.facebook.internal.B_2
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.net.httpworker.entity.StoryScript
import app.message.IMMessage
import org.json.JSONException
import org.json.JSONObject

class TextMessage : IMMessage() {

    private var message_id: String? = null

    var message_content: String? = null

    var message_translate: String? = null

    var extra_id: String? = null

    var script_options: String? = null

    var message_sort: String? = null

    var storyScript: StoryScript? = null

    override fun appId(): Int {
        return B_2.m
    }

    override fun identity(): Int {
        return 1
    }

    val isScript: Boolean
        get() = !script_options.isNullOrEmpty() && !extra_id.isNullOrEmpty()

    override fun short_content(): String {
        return message_content ?: ""
    }

    override fun parseJson(json: String?) {
        if (json.isNullOrEmpty()) return
        try {
            val rootJson = JSONObject(json)
            // optString gives an empty string for a missing key, so after a parse these fields
            // hold empty strings rather than null.
            message_content = rootJson.optString("message_content")
            message_translate = rootJson.optString("message_translate")
            extra_id = rootJson.optString("extra_id")
            // The JSON key is options, not script_options; toJson writes it back under the same
            // key.
            script_options = rootJson.optString("options")
            message_id = rootJson.optString("message_id")
            message_sort = rootJson.optString("message_sort")
            storyScript = parseOptions()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject? {
        val obj = JSONObject()
        obj.put("message_content", message_content)
        obj.put("message_translate", message_translate)
        obj.put("options", script_options)
        obj.put("message_sort", message_sort)
        return obj
    }

    override fun intoDb(): Boolean {
        return true
    }

    /**
     * Builds the story script from the parsed options; null if building fails.
     */
    private fun parseOptions(): StoryScript? {

        try {
            // The TypeToken keeps the generic List element type, which Gson needs to build
            // StoryScript.Options items rather than plain maps.
            val type = object : TypeToken<List<StoryScript.Options>?>() {}.type
            val scriptOptions = script_options
            val options: List<StoryScript.Options>? = if (!scriptOptions.isNullOrEmpty()) {
                try {
                    Gson().fromJson<List<StoryScript.Options>>(scriptOptions, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }

            return StoryScript().apply {
                finished = false
                message_id = this@TextMessage.message_id
                stay_options = options
                id = extra_id
                stay_question = message_content
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
