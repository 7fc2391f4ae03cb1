/*
 * A page of history records with the total count.
 */
package com.net.httpworker.entity

class PlayHistoryEntity {
    var total: Int = 0
    var list: List<HistoryRecord>? = null
}
