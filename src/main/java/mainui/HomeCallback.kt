package mainui

/** The main screen's tab switches, called by the bottom bar of the main content layout. */
interface HomeCallback {
    fun changeToHome()
    fun changeToMessage()
    fun changeToMine()
}
