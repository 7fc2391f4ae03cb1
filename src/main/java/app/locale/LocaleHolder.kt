package app.locale

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleHolder {
    /** The device's own locale, whatever language the app shows. */
    @JvmStatic
    val locale: Locale get() = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0] ?: Locale.getDefault()
}
