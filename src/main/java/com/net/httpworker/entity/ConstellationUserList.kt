package com.net.httpworker.entity

class ConstellationUserList {
    var list: List<ConstellationAnchor>? = null

    class ConstellationAnchor {
        var id: Int = 0
    }
}
