/*
 * Payment method with an icon, settle style and a minimum limit string, parcelled as JSON through
 * JsonParcelCreator.
 */
package com.net.httpworker.entity

class Payment : JsonParcelable() {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var settle_style: Int = 0
    var minimum_limit: String? = null

    companion object {
        @JvmField
        val CREATOR = JsonParcelCreator(Payment::class.java)
    }
}
