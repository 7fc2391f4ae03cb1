package com.library.common

import com.library.common.livedata.WeakReferenceLiveData

/**
 * Creates the live data that holds the game status.
 */
object GameStatusDataInitializer: () -> WeakReferenceLiveData<Any> {
    /**
     * Each call builds a new instance; nothing is cached or shared here.
     */
    override fun invoke(): WeakReferenceLiveData<Any> = WeakReferenceLiveData()
}
