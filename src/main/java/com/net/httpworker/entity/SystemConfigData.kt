/*
 * Maps the JSON key discover_is_open to a boolean that stays false when the key is absent.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

class SystemConfigData {
    @SerializedName("discover_is_open")
    var isDiscover_is_open: Boolean = false
}
