/*
 * Receives the changed unread count as an Int.
 */
package listener

interface UnReadCountListener {
    fun onUnReadCountChanged(count: Int)
}
