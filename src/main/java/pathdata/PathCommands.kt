package pathdata

object PathCommands {
    /** Path-data command letters that buildPath applies. */
    @JvmField
    val COMMANDS = setOf("M", "L", "H", "V", "C", "S", "Q", "R", "A", "Z", "m", "l", "h", "v", "c", "s", "q", "r", "a", "z")
}
