/*
 * Holds a channel string with integer balance and price values.
 */
package com.net.httpworker.entity

class DeductionData {
    var channel: String? = null
    var balance: Int = 0
    var price: Int = 0
}
