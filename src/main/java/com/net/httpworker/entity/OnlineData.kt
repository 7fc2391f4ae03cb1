/*
 * Holds a single online integer from the server.
 */
package com.net.httpworker.entity

class OnlineData {
    var online: Int = 0
}
