package ui

/** Receives a loaded profile (UserData or AnchorData); null when the request failed. */
interface ProfileListener {
    fun onResult(result: Any?)
}
