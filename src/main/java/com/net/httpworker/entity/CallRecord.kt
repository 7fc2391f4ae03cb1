/*
 * One call record: the other party's name and avatar, diamonds, deduction and a creation time
 * string.
 */
package com.net.httpworker.entity

class CallRecord {
    var id: Int = 0
    var src_name: String? = null
    var src_avatar: String? = null
    var diamonds: Int = 0
    var deduction: Int = 0
    var created_at: String? = null
}
