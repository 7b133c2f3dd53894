/*
 * Reads the fields of the current time from a fresh Calendar in the default time zone on each
 * call. The getLastDate methods read the same fields for the day n days before today, computed by
 * daysAgo. Months are shifted from Calendar's 0-based values to 1 to 12.
 */
package com.melrador.util;

import java.util.Calendar;

/** Parts of the current date and time, and of the day n days ago. */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    private static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        // Calendar.add on DATE carries into the month and year. On the 3rd day of a month, n = 5
        // lands late in the previous month, and getLastDateMonth then returns that previous month.
        // A negative n moves forward.
        c.add(Calendar.DATE, -n);
        return c;
    }

    public static int getLastDateYear(int n) {
        return daysAgo(n).get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getLastDateMonth(int n) {
        return daysAgo(n).get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonthLastOneDay(int n) {
        return daysAgo(n).get(Calendar.DAY_OF_MONTH);
    }
}
