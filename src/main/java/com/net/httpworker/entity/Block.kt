package com.net.httpworker.entity

class Block {
    var block: Boolean = false
    var uid: String? = null
}
