/*
 * Call configuration with a price string, a show duration and a voice flag. It also holds News
 * texts, each paired with a delay.
 */
package com.net.httpworker.entity

class FakeVideoData {
    var fake_call_price: String? = null
    var fake_call_show_duration: Int = 0
    var isVoice: Boolean = false
    var channel_news: List<News>? = null

    class News {
        var delay: Int = 0
        var text: String? = null
    }
}
