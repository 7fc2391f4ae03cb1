/*
 * Adapts a lambda to a LiveData Observer whose equality and hash follow the wrapped function.
 */
package com.cb.peachu.home.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (value: Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value);
    }

    override fun getFunctionDelegate(): Function<*> {
        return function;
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer that is also a FunctionAdapter delegating to the same function,
        // which keeps it consistent with hashCode.
        return (other is Observer<*> && other is FunctionAdapter) && function == other.getFunctionDelegate();
    }

    override fun hashCode(): Int {
        return function.hashCode();
    }
}
