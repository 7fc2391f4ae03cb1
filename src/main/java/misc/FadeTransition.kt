/*
 * Transition holding a FadeFactory and an Int kind, with no members beyond those.
 */
package misc

import fade.FadeFactory
import transition.Transition

class FadeTransition(val factory: FadeFactory, val kind: Int) : Transition
