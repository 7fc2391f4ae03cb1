package com.net.httpworker.entity

class AdsViewData {
    var isView: Boolean = false
}
