/*
 * Recommended anchors together with the anchor_count integer.
 */
package com.net.httpworker.entity

class RecommendAnchorData {
    var list: List<AnchorBean>? = null
    var anchor_count: Int = 0
}
