package preload

import app.util2.AppUtils

/** Player callback of the ringing-time preload: a play error goes to [errorAction] with the URL. */
class PreloadVideoCallback(private val errorAction: (Any) -> Unit, val kind: Int) : AppUtils() {
    override fun onPlayError(url: String?, vararg objects: Any?) = errorAction(url ?: "")
}
