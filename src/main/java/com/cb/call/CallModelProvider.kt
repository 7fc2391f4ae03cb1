/*
 * Supplies a fresh CallModel, built with a null argument, on each invocation.
 */
package com.cb.call

import com.net.httpworker.model.CallModel

object CallModelProvider : Any(), Function0<CallModel> {

    override fun invoke(): CallModel = CallModel(null)
}
