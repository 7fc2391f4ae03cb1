/*
 * Maps a notification payload nested under common_act_info onto title, content, image, type and an
 * optional jump config, and writes the same shape back out. parseJson and toJson use the same
 * keys, so a field written by toJson reads back into the same field. The two nested data classes
 * hold the jump target and its optional native page.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONException
import org.json.JSONObject

class NotifyMsg : IMMessage() {

    var title: String? = null
    var content: String? = null
    var img: String? = null
    var type: String = ""
    var config: NotifyConfig? = null

    data class NotifyConfig(
        val url: String?,
        val popCode: String?,
        val nativeContent: NotifyNativeContent?
    )

    data class NotifyNativeContent(val uiPage: String, val userId: Long)

    override fun appId(): Int = B_2.m

    override fun identity(): Int = 5004

    override fun intoDb(): Boolean = true

    override fun parseJson(json: String?) {
        // Null or empty input returns at once and leaves every field as it was. Malformed JSON is
        // caught below with the same effect.
        if (json.isNullOrEmpty()) return
        try {
            val obj = JSONObject(json)
            // Without common_act_info nothing is set, so title stays null and short_content falls
            // back to its fixed label.
            obj.optJSONObject("common_act_info")?.apply {
                this@NotifyMsg.title = optString("title")
                this@NotifyMsg.content = optString("content")
                this@NotifyMsg.img = optString("img")
                this@NotifyMsg.type = optString("type")

                // config is replaced only when jump_config exists. A missing url or pop_code reads
                // as an empty string, a missing native_content gives a null nativeContent, and a
                // missing user_id becomes 0.
                optJSONObject("jump_config")?.let {

                    val nativeContent = it.optJSONObject("native_content")?.run {
                        val uiPage = optString("ui_page")
                        val userId = optLong("user_id")
                        NotifyNativeContent(
                            uiPage,
                            userId
                        )
                    }
                    val url = it.optString("url")
                    val popCode = it.optString("pop_code")
                    this@NotifyMsg.config =
                        NotifyConfig(url, popCode, nativeContent)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return title ?: "[ Official Msg ]"
    }

    override fun toJson(): JSONObject? {
        val obj = JSONObject()
        try {
            obj.put("common_act_info", JSONObject().apply {

                // org.json removes a key whose value is null, so a null field is left out here and
                // parses back as an empty string.
                put("title", this@NotifyMsg.title)
                put("content", this@NotifyMsg.content)
                put("img", this@NotifyMsg.img)
                put("type", this@NotifyMsg.type)

                // With no config the output has no jump_config key, so parsing it back leaves
                // config as it was.
                config?.let {
                    val jumpJson = JSONObject()
                    jumpJson.put("url", it.url)
                    jumpJson.put("pop_code", it.popCode)
                    it.nativeContent?.apply {
                        jumpJson.put("native_content", JSONObject().apply {
                            put("ui_page", uiPage)
                            put("user_id", userId)
                        })
                    }
                    put("jump_config", jumpJson)
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return obj
    }
}
