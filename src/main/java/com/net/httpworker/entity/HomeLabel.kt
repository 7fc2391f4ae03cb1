/*
 * A label group that holds its sub labels.
 */
package com.net.httpworker.entity

class HomeLabel {
    var sub: List<LabelSub>? = null
}
