/*
 * Models a message with identity 9 that carries no payload: parsing ignores its input, toJson
 * returns an empty object, the summary is empty, and it is never stored.
 */
package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONObject

class AskSuperLikeMessage : IMMessage() {

    override fun appId(): Int = B_2.m

    override fun parseJson(json: String?) {
    }

    override fun short_content(): String {
        return ""
    }

    override fun toJson(): JSONObject? {
        return JSONObject()
    }

    override fun identity(): Int {
        return 9
    }

    override fun intoDb(): Boolean = false

}
