package lang

import android.content.res.Resources
import java.util.Locale

object LocaleFactory {
    /** The device's primary locale, unaffected by the language chosen inside the app. */
    @JvmStatic
    val currentLocale: Locale
        get() = Resources.getSystem().configuration.locales[0]
}
