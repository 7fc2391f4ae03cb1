/*
 * Holds product lists, payment options and a countdown value; every field is nullable, so callers
 * must check for null.
 */
package com.net.httpworker.entity

import java.util.ArrayList

data class ProductData(val list: ArrayList<Product>?,
                       val limit_product: ArrayList<Product>?,
                       val payment: ArrayList<Payment>?,
                       val alife_list: ArrayList<Product>?,
                       val count_down: Long?)
