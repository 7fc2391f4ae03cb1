package com.net.httpworker.entity

// Payload of /v1/config: the Agora app id, ad unit ids, timings and matching texts.
class AppConfigData {
    var agora: String? = null
    var rewardAdIds: Array<String>? = null
    var interstitialAdIds: Array<String>? = null
    var stayTime: Int = 0
    var official: Int = 0
    var isFbReport: Boolean = false
    var album_price: Int = 0
    var whatsapp: String? = null
    var msg_notice_duration: Int = 0
    var profileStayTime: Int = 0
    var matchingConfig: MatchingConfig? = null
    var ws_url: String? = null
}
