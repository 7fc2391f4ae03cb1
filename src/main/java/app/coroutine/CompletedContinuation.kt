/*
 * Holds a result plus four optional fields, all null by default, with data-class equality and
 * copy.
 */
package app.coroutine

data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: OnTabClickListener? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
