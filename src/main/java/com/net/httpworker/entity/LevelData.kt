/*
 * Level table in which each Level pairs a level number with an experience value held as a Long.
 */
package com.net.httpworker.entity

class LevelData {
    var list: List<Level>? = null

    class Level {
        var levels: Int = 0
        var empirical_value: Long = 0
    }
}
