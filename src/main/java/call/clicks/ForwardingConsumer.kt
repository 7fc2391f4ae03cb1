package call.clicks

import io.reactivex.functions.Consumer

/** Rx Consumer that hands each emitted value to [action] (kind 1: the ringing screen's connect-wait tick). */
class ForwardingConsumer(private val action: (Any) -> Unit, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) = action(t)
}
