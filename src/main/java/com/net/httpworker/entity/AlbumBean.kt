package com.net.httpworker.entity

class AlbumBean {
    var resource: String? = null
    var lock: Boolean = false
}
