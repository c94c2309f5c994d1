/*
 * Reads the year and month from a new Calendar; the month gets one added because Calendar.MONTH
 * counts from zero.
 */
package util;

import java.util.Calendar;

public class DateUtils {
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 for January to 12 for December. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
