/*
 * Stores a flow's only value in a shared holder, which must start as NULL_MARKER; if a value is
 * already held, emit throws.
 */
package flow.support

import flow.internal.NullMarkers.NULL_MARKER
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class SingleValueCollector(val holder: Ref.ObjectRef<Any?>) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (holder.element !== NULL_MARKER) {
            throw IllegalArgumentException("Flow has more than one element".toString())
        }
        holder.element = value
    }
}
