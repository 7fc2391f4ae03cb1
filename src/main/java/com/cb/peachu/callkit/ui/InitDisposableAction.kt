/*
 * Ignores its argument and plays the program animation twice more; does nothing when unbound.
 */
package com.cb.peachu.callkit.ui

class InitDisposableAction(
    private val holder: CallingHolder
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        holder.binding?.ivVideoProgram?.repeatCount = 2
        holder.binding?.ivVideoProgram?.playAnimation()
    }
}
