/*
 * Runs work either on one shared cached thread pool or on the Android main thread.
 * runOnBackground, execute and ioExecutor all reach the same pool. runOnMain and runOnMainThread
 * go through a main-looper Handler that is built lazily.
 */
package com.library.common.handler

import android.os.Handler
import android.os.Looper
import app.threadpool.LoggingThreadFactory
import java.util.concurrent.Executors

object ThreadPool{
    private val threadPool = Executors.newCachedThreadPool(LoggingThreadFactory())

    fun runOnBackground(runnable: Runnable) {
        threadPool.execute(runnable)
    }

    val ioExecutor: java.util.concurrent.Executor get() = threadPool

    fun execute(runnable: Runnable) = runOnBackground(runnable)

    fun runOnMain(block: () -> Unit) = runOnMainThread(Runnable(block))

    val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // On the main thread the runnable runs at once and synchronously; from any other thread it
        // is queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
