/*
 * Starts a Kotlin coroutine from a two-argument suspend lambda with `receiver` and `completion`.
 * It creates the coroutine unintercepted, wraps it with the continuation's interceptor, then hands
 * a successful Unit result and that continuation to CallingHolder.dispatchResult. If creation or
 * dispatch throws, the completion is resumed with a failure holding that throwable and the
 * throwable is rethrown. The caller therefore sees the error and so does the completion.
 */
package coroutines;

import app.coroutine.CallingHolder;

import continuations.AppContinuation;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStartKt {
    public static void startCoroutine(Function2 function2, AppContinuation receiver, AppContinuation completion) {
        try {
            Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, completion));
            CallingHolder.dispatchResult(Result.constructor_impl(Unit.INSTANCE), null, continuation);
            return;
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            // The failure is both sent to the completion and rethrown, so callers must not treat
            // the completion's failure as already handled.
            throw th;
        }
    }
}
