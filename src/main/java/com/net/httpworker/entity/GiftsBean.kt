/*
 * Gift definition with price, pictures, a Dynamic effect and per-send fields such as count and
 * messageId. It is moved between components as java.io.Serializable.
 */
package com.net.httpworker.entity

class GiftsBean : java.io.Serializable {
    var id: Int = 0
    var name: String? = null
    var price: Int = 0
    var mid_pic: String? = null
    var dynamic: Dynamic = Dynamic()
    var sendType: Int = 0
    var scene: String? = null
    var app_id: Int = 0
    var type: Int = 0
    var state: Int = 0
    var sortv: Int = 0
    var pallocate: Double = 0.0
    var created_at: String? = null
    var updated_at: String? = null
    var ask_message_id: String? = null
    var is_receive_gift: Int = 0
    var count: Int = 0
    var messageId: String? = null
    var isSuper: Boolean = false
}
