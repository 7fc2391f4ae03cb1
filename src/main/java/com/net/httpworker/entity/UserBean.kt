package com.net.httpworker.entity

// The "user" object of /v1/user/info and login; open because YxNotify extends it.
open class UserBean {
    var id: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var avatar_verify: String? = null
    var birthday: String? = null
    var gender: Int = 0
    var login_type: Int = 0
    var role: Int = 0
    var country_code: String? = null
    var location: Location? = null
    var introduction: String? = null
    var status: Int = 0
    var vip_state: Int = 0
    var vip_expire_at: Long = 0

    class Location {
        var city: String? = null
        var country_name: String? = null
    }
}
