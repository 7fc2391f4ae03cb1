/*
 * Holds two mutable flags, both false until set.
 */
package com.net.httpworker.entity

data class SignInConfig(
    var checkin: Boolean = false,
    var first: Boolean = false
)
