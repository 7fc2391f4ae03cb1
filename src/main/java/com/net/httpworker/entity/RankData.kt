/*
 * Rank entry that also holds a list of RankData, so one type serves both as the response wrapper
 * and as each row.
 */
package com.net.httpworker.entity

class RankData {
    var list: List<RankData>? = null
    var id: Int = 0
    var avatar: String? = null
    var nickname: String? = null
    var anchor_income: String? = null
    var total_price: String? = null
    var user_levels: Int = 0
    var user_id: String? = null
    var country_img: String? = null
    var country_code: String? = null
}
