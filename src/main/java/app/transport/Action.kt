package app.transport

/** A deferred step that ActivityClickListener.releaseStream runs. */
fun interface Action {
    fun perform()
}
