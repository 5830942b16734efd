package converter;

import java.util.Date;

/**
 * Stores dates as their millisecond timestamps; null stays null both ways.
 */
public class DateConverter {

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
