package com.galdarix.publishing.util;

import java.util.Locale;

/**
 * Formats durations for the push screen's clocks.
 */
public class TimeFormater {

    /**
     * Seconds as HH:mm:ss.
     */
    public static String formatSs(long seconds) {
        // 3725 gives "01:02:05". Past 99 hours the hour field grows beyond two digits.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Milliseconds as mm:ss.
     */
    public static String formatMs(long millis) {
        // Milliseconds are rounded down to whole seconds, and minutes never roll over into hours:
        // 3725000 gives "62:05".
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
