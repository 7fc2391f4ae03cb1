package time

/** Formats a duration in milliseconds as mm:ss, or HH:mm:ss from one hour on. */
object TimeFormatter {
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val s = (millis / 1000).coerceAtLeast(0)
        return if (s >= 3600) "%02d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
    }
}
