package app.concurrent.select

import K6.S_2
import P6.s_2
import kotlinx.coroutines.selects.b
import kotlinx.coroutines.selects.c_2

class SelectRegistration(
    val select: b,
    val param: Any?,
    val onCancellation: (Any?, Any?, Any?) -> Any?,
    val onRegister: (Any?, Any?, Any?) -> Any?,
    val clauseObject: Any?,
    val block: Any?,
    val onSelect: ((SelectHandle, Any?, Any?) -> ((Throwable) -> Unit))?) {
    var state: Any? = null
    var index: Int = -1

    fun onSelectCancellationUnbindOrNull(owner: SelectHandle, result: Any?): ((Throwable) -> Unit)? =
        onSelect?.invoke(owner, clauseObject, result)

    // Releases the registration: notifies the segment, or disposes the handle.
    fun dispose() {
        when (val current = state) {
            is s_2 -> current.g(index, select.n)
            is S_2 -> current.dispose()
        }
    }

    // A clause carrying the marker has a block that takes no argument.
    suspend fun invokeBlock(
        id: Any?
    ): Any? = if (clauseObject === c_2.f) {
        (block as (suspend () -> Any?)).invoke()
    } else (block as (suspend (Any?) -> Any?)).invoke(id)
}
