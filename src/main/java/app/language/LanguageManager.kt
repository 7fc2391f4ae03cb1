package app.language

import com.social.peachu.PeauchApp
import locale.LocaleUtils

object LanguageManager {
    /** The language the app shows (saved under "language_setting"), else the configuration's. */
    @JvmStatic
    fun getCAppLanguage(): String = LocaleUtils.getLocale(PeauchApp.instance).language
}
