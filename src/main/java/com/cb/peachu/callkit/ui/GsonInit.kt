/*
 * Factory object that returns a new JsonCodec on every call.
 */
package com.cb.peachu.callkit.ui

import reflect.naming.JsonCodec

object GsonInit : () -> JsonCodec {
    override fun invoke(): JsonCodec {
        return JsonCodec()
    }
}
