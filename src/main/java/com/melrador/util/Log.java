/*
 * Forwards error, info and debug messages to android.util.Log under the caller's tag.
 * String.valueOf turns a null message into the text "null", so a null message is logged as that
 * text instead of being passed on.
 */
package com.melrador.util;

/** The app's log, written through Android's log. */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
