/*
 * Holds one link string from the server.
 */
package com.net.httpworker.entity

class ServiceData {
    var link: String? = null
}
