/*
 * Holds a text message with an optional translation and a list of replacement entries. Each entry
 * pairs content with a redirect target and a numeric redirect type. parseJson fills list from the
 * replace array, and toJson always writes that array, empty when list is null.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OfficialMessage : IMMessage() {

    class ReplaceBean {
        var content: String?=null
        var redirect: String?=null
        var redirect_type = 0
    }

    public var text:String?=null
    var message_translate: String? = null
    var list: MutableList<ReplaceBean>? = null
    override fun appId(): Int {
        return B_2.m
    }

    override fun identity(): Int {
        return 7
    }

    override fun intoDb(): Boolean = true

    override fun parseJson(json: String?) {
        if (json.isNullOrEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            // text and message_translate are set before the replace check, so they survive the
            // early return when replace is missing.
            this.text = jsonObject.optString("text");
            this.message_translate = jsonObject.optString("message_translate");
            var redirect = jsonObject.optJSONArray("replace") ?: return
            // An empty array leaves list unset, so after a fresh parse list is either null or
            // non-empty. The empty array that toJson writes for a null list parses back to null.
            if (redirect.length() > 0) {
                list = mutableListOf()
                for (i in 0 until redirect.length()) {
                    // getJSONObject throws for an element that is not an object. The catch then
                    // keeps the entries added so far.
                    val obj = redirect.getJSONObject(i)
                    val replaceBean = ReplaceBean()
                    replaceBean.content = obj.optString("content", "")
                    replaceBean.redirect = obj.optString("redirect", "")
                    // A missing redirect_type parses as -1, not the field's initial 0.
                    replaceBean.redirect_type = obj.optInt("redirect_type", -1)

                    list?.add(replaceBean)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return text ?: ""
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject? {
        val replaceArr = JSONArray()
        val replaceList = list
        if (replaceList != null) {
            for (e in replaceList) {
                val replaceObj = JSONObject()
                replaceObj.put("content", e.content)
                replaceObj.put("redirect", e.redirect)
                replaceObj.put("redirect_type", e.redirect_type)
                replaceArr.put(replaceObj)
            }
        }
        val jsonObject = JSONObject()
        jsonObject.put("text", text)
        jsonObject.put("replace", replaceArr)
        jsonObject.put("message_translate", message_translate)
        return jsonObject
    }
}
