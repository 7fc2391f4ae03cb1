/*
 * One label with an integer id and a name.
 */
package com.net.httpworker.entity

class LabelSub {
    var id: Int = 0
    var name: String? = null
}
