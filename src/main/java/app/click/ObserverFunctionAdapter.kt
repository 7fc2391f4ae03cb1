package app.click

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to [function]; equality and hash code
 * follow the wrapped function.
 */
class ObserverFunctionAdapter(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {
    /**
     * Exposes the wrapped function so that equals on another adapter can compare against it.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers of the same function compare equal, so a fresh wrapper matches one already held
     * in an equality-based collection.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
