package mainui

/** The main content layout: takes the main screen's tab callback. */
interface CallbackReceiver {
    fun setCallback(callback: HomeCallback)
}
