/*
 * Holds one token string, which is null when absent.
 */
package com.net.httpworker.entity

class UserToken {
    var token: String? = null
}
