package flow.support

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * Collector with two modes: mode 0 stores the first value matching [transform] in a
 * reference and aborts the flow, any other mode runs [transform] and forwards the value.
 */
class TransformingCollector : FlowCollector<Any> {
    /**
     * Mode 0 requires transform to return a Boolean.
     */
    val transform: suspend (Any) -> Any
    val source: Any
    val mode: Int

    constructor(transform: suspend (Any) -> Any, source: Ref.ObjectRef<Any>) {
        this.mode = 0
        this.transform = transform
        this.source = source
    }

    constructor(source: FlowCollector<Any>, transform: suspend (Any) -> Any) {
        this.mode = 1
        this.source = source
        this.transform = transform
    }

    override suspend fun emit(value: Any) {
        val i = this.mode
        if (i != 0) {
            // The result is discarded; the original value is forwarded unchanged.
            this.transform(value)
            (this.source as FlowCollector<Any>).emit(value)
        } else if (this.transform(value) as Boolean) {
            (this.source as Ref.ObjectRef<Any>).element = value
            // The owner tag lets the catching operator tell this abort from one raised by another
            // collector.
            throw AbortFlowException(this)
        }
    }
}
