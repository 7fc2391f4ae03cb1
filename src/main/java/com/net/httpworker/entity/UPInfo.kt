/*
 * Holds version and tips strings, parcelled through JsonParcelCreator.
 */
package com.net.httpworker.entity

class UPInfo : JsonParcelable() {
    var version: String? = null
    var tips: String? = null

    companion object {
        @JvmField
        val CREATOR = JsonParcelCreator(UPInfo::class.java)
    }
}
