/*
 * Thin static wrappers over android.util.Log at info, error and debug levels, each passing tag and
 * message on unchanged.
 */
package com.cylalix.euicc.rsp.oma.util;

import android.util.Log;

public class LogUtil {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
