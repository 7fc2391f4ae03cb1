package app.translate

/** Outcome of one text translation: the translated text, or failure when none came back. */
interface TranslateCallback {
    fun onSuccess(result: String?)
    fun onFailure()
}
