/*
 * Supplies a fresh UserModel, built with a null argument, on each invocation.
 */
package com.cb.call

import com.net.httpworker.model.UserModel

object UserModelProvider : Any(), Function0<UserModel> {

    override fun invoke(): UserModel = UserModel(null)
}
