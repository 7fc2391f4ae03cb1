package app.imlist

/** Told the total of unread IM messages. */
interface UnReadCountListener {
    fun onUnReadCount(unReadCount: Int)
}
