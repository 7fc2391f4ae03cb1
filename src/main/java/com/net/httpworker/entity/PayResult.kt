/*
 * Holds a payment outcome: an optional product and an optional order whose fields default to empty
 * strings.
 */
package com.net.httpworker.entity

class PayResult {
    var product: Product? = null
    var order: Order? = null

    data class Order(
        var order_no: String = "",
        val payment: String = "",
        var product_name: String = ""
    ) {
        override fun toString(): String {
            return "Order(order_no=$order_no, payment=$payment, product_name=$product_name)"
        }
    }
}
