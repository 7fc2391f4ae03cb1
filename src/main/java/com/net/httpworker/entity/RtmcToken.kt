/*
 * Holds one token string, which is null when absent.
 */
package com.net.httpworker.entity

class RtmcToken {
    var token: String? = null
}
