/*
 * Option with a code, name and icon, plus an isSelected flag kept on the entry.
 */
package com.net.httpworker.entity

class CountryBean {
    var code: String? = null
    var name: String? = null
    var icon: String? = null
    var isSelected: Boolean = false
}
