package com.net.httpworker.entity

/**
 * Wraps a nullable list of untyped key-value maps, one per entry.
 */
data class ReportFirebaseData(val list: List<Map<String, Any>>?)
