package util;

import java.util.Locale;

/** Formats a recording duration for the record dialog. */
public final class TimeFormat {
    private TimeFormat() {}

    /** Milliseconds as minutes and seconds, e.g. 65,000 ms gives "01:05". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
