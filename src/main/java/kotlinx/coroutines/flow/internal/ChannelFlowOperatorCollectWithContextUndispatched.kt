/*
 * Passes the downstream collector straight to g on the operator and suspends until that call
 * returns.
 */
package kotlinx.coroutines.flow.internal

import flow.support.DownstreamCollector

internal suspend fun ChannelFlowOperator<*>.collectWithContextUndispatched(downstream: DownstreamCollector<Unit>) {
    g(downstream)
}
