package transition

/** How a loaded image appears: NoTransition.NONE or a FadeTransition. */
interface Transition
