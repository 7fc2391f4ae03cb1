package listener

/** Confirm button of an alert dialog. */
interface ConfirmListener {
    fun onConfirm()
}
