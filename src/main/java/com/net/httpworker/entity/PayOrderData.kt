/*
 * Pairs an order number with its product and a mutable order string that may be null.
 */
package com.net.httpworker.entity

data class PayOrderData(
    val order_no: String,
    val product: Product,
    var order_string: String?
) {
    override fun toString(): String {
        return "PayOrderData(order_no=$order_no, product=$product, order_string=$order_string)"
    }
}
