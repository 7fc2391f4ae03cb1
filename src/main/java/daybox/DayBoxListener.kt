package daybox

/** Events of the day box view (DayBoxDialog): the box finished loading, it was closed, or it failed to load. */
fun interface DayBoxListener {
    fun onClose()

    fun onLoadFinished() {}

    fun onLoadFailed() {}
}
