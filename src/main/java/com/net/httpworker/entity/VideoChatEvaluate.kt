package com.net.httpworker.entity

// Payload of /v1/profile/mark/config: the praise and bad reasons offered after a call.
class VideoChatEvaluate {
    var praise: MutableList<Evaluate>? = null
    var bad: MutableList<Evaluate>? = null

    class Evaluate {
        var id: Int = 0
        var content: String? = null
        var type: Int = 0
    }
}
