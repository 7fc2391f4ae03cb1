/*
 * The private constructor makes NONE the only instance of this transition.
 */
package transition

class NoTransition private constructor() : Transition {
    companion object {
        @JvmField
        val NONE = NoTransition()
    }
}
