/*
 * Function object that builds a new HttpUtilHolder on every call.
 */
package com.cb.http

internal object HttpUtilCompanionInstance2 : () -> HttpUtilHolder {
    override fun invoke(): HttpUtilHolder = HttpUtilHolder()
}
