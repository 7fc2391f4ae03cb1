/*
 * One page of anchors with a total count, a recommend flag and an optional recommend list.
 */
package com.net.httpworker.entity

class AnchorListData {
    var list: List<AnchorBean>? = null
    var recommend_list: List<AnchorBean>? = null
    var total: Int = 0
    var isRecommend: Boolean = false
    val config: AnchorData.Config? = null
}
