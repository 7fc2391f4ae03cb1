package locale

import android.content.Context
import app.util2.AppUtils
import java.util.Locale

object LocaleUtils {
    /** The app language saved under "language_setting", else the configuration's locale. */
    @JvmStatic
    fun getLocale(context: Context): Locale = AppUtils.getLocale(context) ?: Locale.getDefault()
}
