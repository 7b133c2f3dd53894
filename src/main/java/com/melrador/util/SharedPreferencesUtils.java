/*
 * Stores objects as Java-serialized bytes, encoded as Base64 text in one private preferences file,
 * and reads them back by reversing both steps. Saving null removes the key. Failures are logged in
 * both directions, and on reading they become null, so callers cannot tell a missing key from an
 * unreadable value. putObject and getObject call the same two methods.
 */
package com.melrador.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Objects kept in the settings with their type (serialized), such as "userinfo". */
public class SharedPreferencesUtils {

    private static final String FILE = "object_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveObject(Context context, String key, Object object) {
        if (object == null) {
            prefs(context).edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The cast throws for an object that is not Serializable, and writeObject throws when
            // any object it reaches is not serializable. Both cases end in the catch, and nothing
            // is written, so an earlier value under key stays in place.
            out.writeObject((Serializable) object);
            out.close();
            // NO_WRAP keeps the text on one line without newlines, and readObject decodes with the
            // same flag.
            prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            Log.e("SharedPreferencesUtils", "can't save " + key + ": " + e);
        }
    }

    /** The object saved under key; null when there is none. */
    public static Object readObject(Context context, String key) {
        String text = prefs(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // A stored object whose class has since changed its serial form fails here with
            // InvalidClassException, and the method then returns null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            Log.e("SharedPreferencesUtils", "can't read " + key + ": " + e);
            return null;
        }
    }

    public static void putObject(Context context, String key, Object object) {
        saveObject(context, key, object);
    }

    public static Object getObject(Context context, String key) {
        return readObject(context, key);
    }
}
