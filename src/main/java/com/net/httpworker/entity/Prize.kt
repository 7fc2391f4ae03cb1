/*
 * Prize holds a list of Prize, so the type nests itself.
 */
package com.net.httpworker.entity

class Prize {
    var list: List<Prize>? = null
}
