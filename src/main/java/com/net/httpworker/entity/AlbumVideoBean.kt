/*
 * Album video entry with an image, a video and a lock flag, carried across parcels as its Gson
 * JSON form.
 */
package com.net.httpworker.entity

class AlbumVideoBean : JsonParcelable() {
    var img: String? = null
    var video: String? = null
    var isLock: Boolean = false

    companion object {
        @JvmField
        val CREATOR = JsonParcelCreator(AlbumVideoBean::class.java)
    }
}
