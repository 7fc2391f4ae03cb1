package language

import android.content.Context
import app.core.AppUtils

/** The app's locale for activities: the application context it is read from, and the wrapped base context. */
object LocaleManager {
    /** Set by the Application when its base context is attached. */
    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun wrapContextWithLocale(base: Context): Context = AppUtils.wrapContextWithLocale(base)
}
