package com.melrador.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /** The date in s read with format; the epoch when s can't be read. */
    public static Date parseStrToDate(String s, SimpleDateFormat format) {
        try {
            return format.parse(s);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }

    /** A millisecond timestamp as "yyyy-MM-dd HH:mm:ss"; s itself when it is not a number. */
    public static String timestamp2Date(String ms) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(Long.parseLong(ms.trim())));
        } catch (Exception e) {
            return ms;
        }
    }
}
