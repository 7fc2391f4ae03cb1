/*
 * Holds shared marker objects and a helper that runs a suspending function body on the calling
 * thread without dispatching. executeUndispatched wraps the caller's continuation in
 * ContinuationWrapper so the body sees the given context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import app.callback.ListEventListener
import kotlinx.coroutines.internal.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineSuspended

object CoroutineUtils {
    @JvmField
    val EMPTY_CONTINUATIONS = arrayOfNulls<Continuation<Unit>>(0)

    @JvmField
    val NULL_MARKER = ListEventListener("NULL", 2)

    @JvmField
    val UNINITIALIZED_MARKER = ListEventListener("UNINITIALIZED", 2)

    @JvmField
    val DONE_MARKER = ListEventListener("DONE", 2)

    /** Invokes [function] with [value] in [context], updating the thread context around the call. */
    fun executeUndispatched(
        context: CoroutineContext,
        value: Any,
        oldValue: Any?,
        function: Function2<Any, Continuation<Any?>, *>,
        continuation: Continuation<Any?>
    ): Any? {
        var result: Any?
        val oldState = c_2.c(context, oldValue)
        // The value returned by c_2.c is passed back to c_2.a in the finally block, so that call
        // happens even when function throws.
        try {
            result = function.invoke(
                value,
                ContinuationWrapper(continuation, context)
            )
        } finally {
            c_2.a(context, oldState)
        }
        // COROUTINE_SUSPENDED means the body will resume continuation later, so the debug probes
        // are told that it suspended.
        if (result === COROUTINE_SUSPENDED) {
            probeCoroutineSuspended(continuation)
        }
        return result
    }
}
