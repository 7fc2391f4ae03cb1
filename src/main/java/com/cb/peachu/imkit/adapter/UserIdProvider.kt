/*
 * Returns the signed-in user's id, read fresh from MultiCallback each call.
 */
package com.cb.peachu.imkit.adapter

import app.account.MultiCallback

internal object UserIdProvider : () -> String {
    override fun invoke(): String = MultiCallback.getInstance().userId
}
