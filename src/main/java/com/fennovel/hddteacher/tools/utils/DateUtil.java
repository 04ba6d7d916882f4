/*
 * Formats and parses dates with SimpleDateFormat patterns in the default locale and time zone.
 * Every call builds a new formatter, because SimpleDateFormat keeps mutable state and is not
 * thread-safe. Parsing failures are not thrown: a null or unmatched input gives null internally,
 * which becomes 0 or "" in the public methods.
 */
package com.fennovel.hddteacher.tools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and the server sends them, in the device's time zone. Patterns are
 * {@link SimpleDateFormat} patterns, e.g. "yyyy-MM-dd HH:mm".
 */
public class DateUtil {

    public static Date now() {
        return new Date();
    }

    /**
     * The current time in {@code pattern}.
     */
    public static String formatNow(String pattern) {
        return format(pattern, now());
    }

    /**
     * The time {@code days} days from now (negative: ago) in {@code pattern}.
     */
    public static String formatAfterDays(String pattern, int days) {
        // Calendar.add rolls across months and years; for example, the last day of a month plus 1
        // gives the first day of the next month, keeping the time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(pattern, calendar.getTime());
    }

    /**
     * The day of the week's name in the device's language, e.g. "Monday".
     */
    public static String getWeekDay(Date date) {
        // "EEEE" gives the full day name in the default locale, so it differs by device language.
        return format("EEEE", date);
    }

    public static int getHourOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Milliseconds since the epoch of {@code date} read in {@code pattern}; 0 when it does not match.
     */
    public static long parseToMillis(String pattern, String date) {
        Date parsed = parse(pattern, date);
        // 0 means the epoch, so callers cannot tell a failed parse from a real epoch time.
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * {@code date} read in {@code fromPattern} and written in {@code toPattern}, e.g. "2024-05-06 08:30" from
     * "yyyy-MM-dd HH:mm" to "HH:mm" gives "08:30"; "" when it does not match.
     */
    public static String convertDateFormat(String fromPattern, String toPattern, String date) {
        Date parsed = parse(fromPattern, date);
        // Returns "" instead of null, so the result can be passed to a TextView without a null
        // check.
        return parsed == null ? "" : format(toPattern, parsed);
    }

    private static String format(String pattern, Date date) {
        // The default locale is used for both the day and month names and the digits.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String pattern, String date) {
        // A null input is treated as a non-match rather than letting parse throw.
        if (date == null) {
            return null;
        }
        try {
            // DateFormat.parse(String) ignores text after the match, so "08:30:15" parsed as
            // "HH:mm" gives 08:30.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
