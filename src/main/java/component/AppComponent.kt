package component

import com.library.common.user.StatusManager

/** Service locator for the app-status store (message top-up, auto-clear and similar switches). */
object AppComponent {
    @JvmStatic fun getStatusManager(): StatusManager = StatusManager.instance
    @JvmStatic fun statusManager(): StatusManager = StatusManager.instance
}
