/*
 * Wraps a list of typed event entries read from the JSON key list.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

data class ReportFirebaseV2(

    @field:SerializedName("list")
    val list: List<ReportFirebaseV2Data>
)
