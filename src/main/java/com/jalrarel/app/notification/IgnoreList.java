/*
 * A lazy singleton that reads and writes a set of package names through SharedPreferencesUtils
 * under one key; NotificationService checks each posted notification against it.
 */
package com.jalrarel.app.notification;

import com.melrador.base.BaseApplication;
import com.melrador.util.SharedPreferencesUtils;

import java.util.HashSet;

/** The packages whose notifications are not sent to the watch, kept in the settings. */
public class IgnoreList {

    private static final String KEY = "notification_ignore_list";
    private static IgnoreList instance;

    public static synchronized IgnoreList getInstance() {
        if (instance == null) {
            instance = new IgnoreList();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public HashSet<String> getIgnoreList() {
        Object saved = SharedPreferencesUtils.readObject(BaseApplication.getInstance(), KEY);
        // Anything other than a stored HashSet, including nothing saved yet, yields a new empty
        // set, so callers never get null.
        return saved instanceof HashSet ? (HashSet<String>) saved : new HashSet<>();
    }

    public void saveIgnoreList(HashSet<String> ignoreList) {
        SharedPreferencesUtils.saveObject(BaseApplication.getInstance(), KEY, new HashSet<>(ignoreList));
    }
}
