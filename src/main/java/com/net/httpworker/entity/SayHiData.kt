/*
 * List of greeting entries, parcelled as one JSON string.
 */
package com.net.httpworker.entity

class SayHiData : JsonParcelable() {
    var list: List<SayHiBean>? = null

    companion object {
        @JvmField
        val CREATOR = JsonParcelCreator(SayHiData::class.java)
    }
}
