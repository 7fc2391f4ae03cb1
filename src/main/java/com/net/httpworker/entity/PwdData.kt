/*
 * Pairs an id with a pwd string.
 */
package com.net.httpworker.entity

class PwdData {
    var id: String? = null
    var pwd: String? = null
}
