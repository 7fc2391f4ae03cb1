/*
 * Anchor profile as returned by the server. It is parcelled as one JSON string through
 * JsonParcelable, so the nested Location, CallVideo and album entries travel inside that string
 * rather than as separate parcel fields.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName
import com.net.httpworker.entity.yx.RedirectConfig

class AnchorBean : JsonParcelable() {
    companion object { @JvmField val CREATOR = JsonParcelCreator(AnchorBean::class.java) }
    var id: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var cover: String? = null
    var cover_video: String? = null
    var birthday: String? = null
    var height: String? = null
    var weight: String? = null
    var introduction: String? = null
    var offical_desc: String? = null
    var country_icon: String? = null
    /**
     * Starts as an empty Location, so a response without this field still yields one.
     */
    var location: Location = Location()
    var levels: Int = 0
    var version: String? = null
    var online: Int = 0
    var is_free: Int = 0
    var price: Int = 0
    /**
     * Gson fills this from the JSON key like_state.
     */
    @SerializedName("like_state")
    var isLike_state: Boolean = false
    var like_num: Int = 0
    var intimate_value: Int = 0
    var max_show_intimate_value: Int = 0
    var sub_item: Int = 0
    var anchor_fake: Int = 0
    var call_videos: List<CallVideo>? = null
    var albumVideo: ArrayList<AlbumVideoBean>? = null
    var type: Int = 0
    /**
     * Gson fills this from jump_config; it stays null when that key is absent.
     */
    @SerializedName("jump_config")
    var jumpConfig: RedirectConfig? = null

    class Location {
        var country: String = ""
        var country_name: String = ""
        var city: String = ""
    }

    class CallVideo {
        var video: String? = null
        var vid: String? = null
    }
}
