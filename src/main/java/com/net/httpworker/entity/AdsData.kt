/*
 * Two ad lists from one response, the general list and the message-banner list, either possibly
 * null.
 */
package com.net.httpworker.entity

class AdsData {
    var list: List<AdsBean>? = null
    var msgBannerAds: List<AdsBean>? = null
}
