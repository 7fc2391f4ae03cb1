/*
 * Reads the JSON key "view" into isView, which stays false when the key is absent.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

class AdsViewData {
    @SerializedName("view")
    var isView: Boolean = false
}
