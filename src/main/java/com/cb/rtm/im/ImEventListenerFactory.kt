package com.cb.rtm.im

import app.task.ImEvent

/**
 * Creates the IM event listener
 */
internal object ImEventListenerFactory : Function0<ImEvent> {
    override operator fun invoke(): ImEvent = ImEvent()
}
