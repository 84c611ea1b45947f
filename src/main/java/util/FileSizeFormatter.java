package util;

import java.util.Locale;

public class FileSizeFormatter {
    /** A byte count as B, KB, MB or GB (1024 steps), two decimals above bytes. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f %s", size, units[i]);
    }
}
