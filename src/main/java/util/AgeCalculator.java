package util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.social.peachu.PeauchApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small shared helpers: age from a "yyyy-MM-dd" birthday, configuration locales, the voice-record
 * directory and the frame-rate sample written by FrameCallbackForwarder / FpsCounter.
 */
public final class AgeCalculator {
    /** Time of the last frame seen, in nanoseconds. */
    public static long lastFrameTime;
    /** Frames per second measured between the last two frames. */
    public static int fps = 60;

    /** Whole years since [birthday] ("yyyy-MM-dd"), or "" when it can't be read. */
    public static String calculateAge(String birthday) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // Not yet had this year's birthday.
            if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) age--;
            return String.valueOf(Math.max(age, 0));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAge(String birthday) {
        return calculateAge(birthday);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static Locale localeOf(Configuration config) {
        return config.getLocales().get(0);
    }

    public static Locale primaryLocale(Configuration config) {
        return localeOf(config);
    }

    public static void applyLocale(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Directory of recorded voice messages. */
    public static String getAudioDir() {
        return new File(PeauchApp.getContext().getFilesDir(), "audio").getAbsolutePath();
    }

    public static String getRecordDirectory() {
        return getAudioDir();
    }
}
