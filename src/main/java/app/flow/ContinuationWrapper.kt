/*
 * Wraps a continuation so it carries a chosen coroutine context, while every result is forwarded
 * unchanged to the wrapped continuation.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContinuationWrapper<T> : Continuation<T>, CoroutineStackFrame {

    val delegate: Continuation<T>
    override val context: CoroutineContext

    constructor(delegate: Continuation<T>, context: CoroutineContext) {
        this.delegate = delegate
        this.context = context
    }

    /**
     * Debug stack walks continue into the delegate, or stop here if the delegate is not a stack
     * frame.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}
