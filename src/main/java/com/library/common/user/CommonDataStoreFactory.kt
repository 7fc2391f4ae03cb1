/*
 * Supplies a new CommonDataStore on every call, so it can be passed as a function value.
 */
package com.library.common.user

internal object CommonDataStoreFactory : () -> CommonDataStore {
    override operator fun invoke(): CommonDataStore = CommonDataStore()
}
