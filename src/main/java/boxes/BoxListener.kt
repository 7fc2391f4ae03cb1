package boxes

/** Day-box dialog events. */
interface BoxListener {
    fun onBoxRefreshed()
    fun onBoxOpened()
    fun onClose()
}
