package callback

/** Confirm-button callback of AppAlertDialog; runs before the dialog dismisses. */
fun interface ActivityClickListener {
    fun onConfirm()
}
