/*
 * Describes one event by its id and name, with an optional property map, each read from a
 * snake_case JSON key.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

data class ReportFirebaseV2Data(
    @field:SerializedName("event_id")
    val eventId: String,
    @field:SerializedName("event_name")
    val eventName: String,
    @field:SerializedName("property_map")
    val propertyMap: Map<String, Any>?
)
