package fade

/** Fade settings: duration in milliseconds. */
class FadeFactory(val duration: Int)
