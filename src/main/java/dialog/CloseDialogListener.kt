package dialog

/** Told when a store dialog has been closed. */
interface CloseDialogListener {
    fun onCloseDialog()
}
