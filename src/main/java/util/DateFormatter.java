/*
 * Formats a millisecond time, or the current clock, as text using a SimpleDateFormat pattern in
 * the device's default locale.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public static String format(long time, String pattern) {
        // Each call builds a new SimpleDateFormat, so no formatter is shared between threads. An
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatNow(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }
}
