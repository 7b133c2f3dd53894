/*
 * Passes settings reads and writes straight to SharedPreUtil, so both classes see the same files
 * and values. It also moves a "yyyy-MM-dd" date one day forward or back through Calendar.
 */
package com.melrador.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Settings files (the same as SharedPreUtil's) and day arithmetic on "yyyy-MM-dd". */
public class UTIL {

    public static void savePre(Context context, String file, String key, String value) {
        SharedPreUtil.savePre(context, file, key, value);
    }

    /** The stored text, "" when absent. */
    public static String readPre(Context context, String file, String key) {
        return SharedPreUtil.readPre(context, file, key);
    }

    public static String getAddDay(String date) {
        return addDays(date, 1);
    }

    public static String getSubtractDay(String date) {
        return addDays(date, -1);
    }

    private static String addDays(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        try {
            // An unparseable date is returned unchanged. The format is lenient by default, so a
            // day past the month's end rolls into the next month, and text after a valid date is
            // ignored.
            c.setTime(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
        // Calendar.add carries across month and year, so the day after the last day of December is
        // the first of January of the following year.
        c.add(Calendar.DATE, days);
        return format.format(c.getTime());
    }
}
