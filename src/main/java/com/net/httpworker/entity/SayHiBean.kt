/*
 * Greeting entry with an id, avatar, nickname and hi_text.
 */
package com.net.httpworker.entity

class SayHiBean {
    var id: Int = 0
    var avatar: String? = null
    var nickname: String? = null
    var hi_text: String? = null
}
