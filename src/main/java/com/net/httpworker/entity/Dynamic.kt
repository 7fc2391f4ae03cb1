/*
 * Holds a stay_time integer and an effect image string, and is used inside GiftsBean.
 */
package com.net.httpworker.entity

class Dynamic {
    var stay_time: Int = 0
    var effect_img: String? = null
}
