/*
 * Each call opens the named private preferences file through the Context, and writes use commit,
 * so they reach storage before the call returns. getParam and setParam choose the typed getter or
 * putter from the runtime class of the default or value, falling back to text. readPre returns
 * whatever is stored as text. The first-start flag, step goal and user token use fixed files and
 * keys over the same mechanism.
 */
package com.melrador.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one SharedPreferences file per name (such as "USER" or "STATUSFLAG").
 * readPre / savePre and getParam / setParam work on the same files.
 */
public class SharedPreUtil {

    private static final String FIRST_FILE = "FIRSTENTER";
    private static final String FIRST_KEY = "isFirstEnter";
    private static final String GOAL_FILE = "goalstepfiles";
    private static final String GOAL_KEY = "setgoalstepcount";
    private static final int DEFAULT_GOAL = 5000;
    private static final String TOKEN_KEY = "token";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String readPre(Context context, String file, String key) {
        // Reading through getAll instead of getString returns a value stored as a boolean or
        // number as its text, so true gives "true" and 5000 gives "5000" instead of throwing
        // ClassCastException. A missing key gives "".
        Object value = prefs(context, file).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static void savePre(Context context, String file, String key, String value) {
        // commit writes synchronously, and its success result is ignored.
        prefs(context, file).edit().putString(key, value).commit();
    }

    public static Object getParam(Context context, String file, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context, file);
        if (!sp.contains(key)) {
            // An absent key returns defaultValue as it is, null included.
            return defaultValue;
        }
        // The getter follows the default's class, so a value stored with another type, such as an
        // int read with a Boolean default, makes SharedPreferences throw ClassCastException. Any
        // other default, such as a String, a Double or null, reads the value as text through
        // readPre.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return readPre(context, file, key);
    }

    public static void setParam(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text, so a Double 1.5 becomes "1.5", and a
            // later getParam with a Double default returns the String "1.5". A null value stores
            // "" rather than removing the key.
            editor.putString(key, value == null ? "" : value.toString());
        }
        editor.commit();
    }

    public static boolean getIsFirstEnter(Context context) {
        // An absent key counts as first start, so this returns true until setIsFirstEnter(false)
        // has been stored.
        return prefs(context, FIRST_FILE).getBoolean(FIRST_KEY, true);
    }

    public static void setIsFirstEnter(Context context, boolean first) {
        prefs(context, FIRST_FILE).edit().putBoolean(FIRST_KEY, first).commit();
    }

    /** The daily step goal, kept where L2Send.syncSportTarget reads it. */
    public static int getStepCount(Context context) {
        // Returns 5000 until a goal has been saved.
        return prefs(context, GOAL_FILE).getInt(GOAL_KEY, DEFAULT_GOAL);
    }

    public static void setStepCount(Context context, int count) {
        prefs(context, GOAL_FILE).edit().putInt(GOAL_KEY, count).commit();
    }

    public static String getUserToken(Context context) {
        // Kept in the "USER" file beside other user flags, and read as "" when no token has been
        // saved.
        return readPre(context, "USER", TOKEN_KEY);
    }

    public static void setUserToken(Context context, String token) {
        savePre(context, "USER", TOKEN_KEY, token);
    }
}
