/*
 * Supplies a new StatusManager on every call, so it can be passed as a function value.
 */
package com.library.common.user

internal object StatusManagerFactory : () -> StatusManager {
    override operator fun invoke(): StatusManager = StatusManager()
}
