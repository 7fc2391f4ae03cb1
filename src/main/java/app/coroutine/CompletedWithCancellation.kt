/*
 * Pairs a result with a required callback that takes the cancellation cause.
 */
package app.coroutine

data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit,
)
