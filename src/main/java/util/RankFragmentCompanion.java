package util;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Locale helpers for activity resources. */
public final class RankFragmentCompanion {
    /** The configuration's primary locale, as text ("en_US"). */
    public static String getCurrentLocale(Configuration config) {
        return AgeCalculator.localeOf(config).toString();
    }

    public static void applyLocale(Resources resources, Locale locale) {
        AgeCalculator.applyLocale(resources, locale);
    }
}
