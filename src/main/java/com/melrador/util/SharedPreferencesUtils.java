package com.melrador.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps whole objects (such as the "userinfo" JSONObject) in SharedPreferences, serialized, so
 * they come back with their own type; null when absent.
 */
public class SharedPreferencesUtils {

    private static final String FILE = "objects";

    public static void putObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            Log.e("SharedPreferencesUtils", "putObject " + key + ": " + e);
        }
    }

    public static Object getObject(Context context, String key) {
        String text = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            Log.e("SharedPreferencesUtils", "getObject " + key + ": " + e);
            return null;
        }
    }
}
