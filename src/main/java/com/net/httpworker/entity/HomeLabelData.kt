/*
 * Response that wraps a list of label groups.
 */
package com.net.httpworker.entity

class HomeLabelData {
    var labels: List<HomeLabel>? = null
}
