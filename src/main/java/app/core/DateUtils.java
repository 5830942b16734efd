/*
 * Holds shared date formats and helpers for showing dates and comparing calendar days.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    /**
     * A 12-hour display pattern with an AM/PM marker, so a time of 14:05:09 shows as "02.05.09 PM"
     * after the day/month/year part.
     */
    private static SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy | hh.mm.ss aa", Locale.ENGLISH);
    /**
     * Latest Date a long millisecond count can hold.
     */
    public static Date maxDate = new Date(Long.MAX_VALUE);

    public static String format(Date date) {
        return displayFormat.format(date);
    }

    /**
     * Both calendars must be non-null, and they count as the same day only when their year and
     * day-of-year fields match, each read in its own time zone.
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        return calendar1 != null &&
                calendar2 != null &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }
}
