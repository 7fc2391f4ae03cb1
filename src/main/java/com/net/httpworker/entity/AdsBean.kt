/*
 * Ad entry holding a wide picture, carried across parcels as its Gson JSON form.
 */
package com.net.httpworker.entity

class AdsBean : JsonParcelable() {
    var wide_pic: String? = null

    companion object {
        @JvmField
        val CREATOR = JsonParcelCreator(AdsBean::class.java)
    }
}
