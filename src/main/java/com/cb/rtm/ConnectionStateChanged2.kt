package com.cb.rtm

import app.task.ImEvent
import app.task.TaskRunnable
import com.library.common.handler.ThreadPool

/**
 * Callback for a connection state change of the IM event listener
 */
internal object ConnectionStateChanged2 : Function1<ImEvent?, Unit> {
    /**
     * Runs task 0 on the main thread when the listener is present
     */
    override fun invoke(imEvent: ImEvent?) {
        if (imEvent != null) {
            ThreadPool.runOnMainThread(TaskRunnable(0))
        }
    }
}
