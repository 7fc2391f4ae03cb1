/*
 * Plain mutable holder of a count and an optional gift.
 */
package com.net.httpworker.entity

class FreeGiftData {
    var prop_num: Int = 0
    /**
     * Stays null until assigned.
     */
    var extra_info: GiftsBean? = null
}
