/*
 * Gift list response; gifts is null when the field is absent.
 */
package com.net.httpworker.entity

class GiftsData {
    var gifts: List<GiftsBean>? = null
}
