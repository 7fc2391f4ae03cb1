package com.net.httpworker.entity

class ConstellationInfo {
    var myConstellation: Int = 0
    var todayTimes: Int = 0
}
