package app.home.popup

/** Confirm callback of the service/privacy dialog (the main screen's MultiCallback kind 1). */
interface LiveDataObserver {
    fun checkKind()
}
