/*
 * Holds a constellation number and today's count, the latter exposed to Java as a plain field.
 */
package com.net.httpworker.entity

class ConstellationInfo {
    var myConstellation: Int = 0
    @JvmField var todayTimes: Int = 0
}
