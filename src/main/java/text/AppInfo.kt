package text

/** Counts for display: 999 stays "999", 1200 becomes "1.2k", 3400000 becomes "3.4m". */
object AppInfo {
    @JvmStatic
    fun formatCount(count: Int): String = when {
        count < 1000 -> count.toString()
        count < 1_000_000 -> String.format(java.util.Locale.US, "%.1fk", count / 1000.0).replace(".0k", "k")
        else -> String.format(java.util.Locale.US, "%.1fm", count / 1_000_000.0).replace(".0m", "m")
    }
}
