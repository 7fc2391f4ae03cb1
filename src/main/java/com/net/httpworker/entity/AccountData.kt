/*
 * Plain holder of account balance counters plus an optional free-gift entry.
 */
package com.net.httpworker.entity

class AccountData {
    var diamonds: Int = 0
    var seconds: Int = 0
    var free_cards: Int = 0
    var seconds_reward: Int = 0
    var props: FreeGiftData? = null
}
