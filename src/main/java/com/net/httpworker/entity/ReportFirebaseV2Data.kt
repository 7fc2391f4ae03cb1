package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

/**
 * eventId and eventName are declared non-null; only propertyMap may be null.
 */
data class ReportFirebaseV2Data(
    @field:b("event_id")
    val eventId: String,
    @field:b("event_name")
    val eventName: String,
    @field:b("property_map")
    val propertyMap: Map<String, Any>?
)
