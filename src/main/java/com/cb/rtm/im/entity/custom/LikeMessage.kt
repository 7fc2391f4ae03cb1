package com.cb.rtm.im.entity.custom

import app.message.IMMessage
import com.facebook.internal.B_2
import org.json.JSONObject

/** A "like" sent in the call room's RTM channel; it has no content and is not stored (type 16: no number for it in the tree). */
class LikeMessage : IMMessage() {
    override fun parseJson(json: String?) {}
    override fun toJson(): JSONObject = JSONObject()
    override fun intoDb(): Boolean = false
    override fun appId(): Int = B_2.m
    override fun identity(): Int = 16
    override fun short_content(): String = "[ Like ]"
}
