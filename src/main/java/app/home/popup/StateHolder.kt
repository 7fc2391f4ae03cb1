package app.home.popup

/** Receives the anchor ids the user says hi to from the new-user dialog. */
fun interface StateHolder {
    fun onSayHi(anchorIds: MutableList<Int>)
}
