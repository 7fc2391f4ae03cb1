package app.call

/** Told when a charge dialog has finished. */
interface ChargeDialogCallback {
    fun onFinish()
}
