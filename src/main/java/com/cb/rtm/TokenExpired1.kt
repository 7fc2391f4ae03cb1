package com.cb.rtm

import app.task.ImEvent
import app.task.TaskRunnable
import com.library.common.handler.ThreadPool

/**
 * Callback for an expired token, given the IM event listener
 */
internal object TokenExpired1 : Function1<ImEvent?, Unit> {
    /**
     * Runs task 1 on the main thread when the listener is present
     */
    override fun invoke(event: ImEvent?) {
        if (event != null) {
            ThreadPool.runOnMainThread(TaskRunnable(1))
        }
    }
}
