/*
 * Models a contact-card message with identity 20 that is stored in the database. parseJson fills
 * the card fields from the nested object idle_message_user_contact_information and the story
 * fields from strategy_data, which holds JSON as a string. toJson writes the same two keys in the
 * same shapes, so its output can be fed back into parseJson.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONException
import org.json.JSONObject

class AnchorContactMessage : IMMessage() {

    override fun appId(): Int = B_2.m

    var story_id: String? = null
    var number_id: String? = null
    var story_type: String? = null
    var story_group_id: String? = null
    var content: String? = ""
    var name: String? = ""
    var img: String? = ""
    var type: Int? = 0
    var card_num: Int? = 0
    var icon: Int? = 0
    var is_blur: Boolean = false

    override fun parseJson(json: String?) {

        // Null or empty input leaves every field as it was.
        if (!json.isNullOrEmpty()) {
            try {
                val jsonObj = JSONObject(json)

                // A missing nested object leaves the card fields untouched. Inside it, absent keys
                // give "" for strings and 0 for numbers, but is_blur becomes true even though the
                // field starts false.
                jsonObj.optJSONObject("idle_message_user_contact_information")?.let {
                    content = it.optString("content")
                    name = it.optString("name")
                    img = it.optString("img")
                    card_num = it.optInt("card_num", 0)
                    icon = it.optInt("icon", 0)
                    type = it.optInt("type", 0)
                    is_blur = it.optBoolean("is_blur", true)
                }

                // strategy_data is read as text. When it is absent, optString yields "" and
                // JSONObject("") throws, so the story fields keep their values while the card
                // fields set above stay changed.
                jsonObj.optString("strategy_data").let {
                    JSONObject(it)
                }.let { stragetyData ->
                    story_id= stragetyData.optString("story_id")
                    number_id= stragetyData.optString("number_id")
                    story_type= stragetyData.optString("story_type")
                    story_group_id= stragetyData.optString("story_group_id")
                }

            } catch (e: JSONException) {
                e.printStackTrace()

            }
        }
    }

    override fun short_content(): String = "[ Contact ]"


    override fun toJson(): JSONObject? {
        val jsonObj = JSONObject()
        try {
            // put with a null value removes the key, so null fields are omitted rather than
            // written as JSON null.
            JSONObject().also {
                it.put("content", content)
                it.put("name", name)
                it.put("img", img)
                it.put("type", type)
                it.put("card_num", card_num)
                it.put("icon", icon)
                it.put("is_blur", is_blur)
                jsonObj.put("idle_message_user_contact_information", it)
            }

            JSONObject().also {
                it.put("story_id", story_id)
                it.put("story_group_id", story_group_id)
                it.put("story_type", story_type)
                it.put("number_id", number_id)
                // Written as a string, matching how parseJson reads it.
                jsonObj.put("strategy_data", it.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObj
    }

    override fun identity(): Int  = 20

    override fun intoDb(): Boolean = true

}
