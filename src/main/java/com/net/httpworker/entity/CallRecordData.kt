/*
 * A page of call records with the server's total count.
 */
package com.net.httpworker.entity

class CallRecordData {
    var records: List<CallRecord>? = null
    var total: Int = 0
}
