/*
 * Pairs a card_type string with an optional ArrayList of BlurMsgVideoEntity items.
 */
package com.net.httpworker.entity

import java.util.ArrayList

data class BlurMsgEntity(
    val list: ArrayList<BlurMsgVideoEntity>?,
    val card_type: String
)
