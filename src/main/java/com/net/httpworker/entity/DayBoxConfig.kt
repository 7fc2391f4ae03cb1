/*
 * Both second counts default to 64800, and the turntable list defaults to eight "1" strings.
 */
package com.net.httpworker.entity

data class DayBoxConfig(
        val next_seconds:Long? = 64800L,
        val total_seconds:Long? = 64800L,
        val sign_turntable_config: List<String> = arrayListOf("1", "1", "1", "1", "1", "1", "1", "1")
)
