package com.jalrarel.app.notification;

import com.melrador.base.BaseApplication;
import com.melrador.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The apps whose notifications go to the watch, with the entry "MaxApp" (how many the watch shows),
 * kept in the settings.
 */
public class AppList {

    private static final String KEY = "notification_app_list";
    private static AppList instance;

    public static synchronized AppList getInstance() {
        if (instance == null) {
            instance = new AppList();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public Map<Object, Object> getAppList() {
        Object saved = SharedPreferencesUtils.readObject(BaseApplication.getInstance(), KEY);
        return saved instanceof Map ? (Map<Object, Object>) saved : new HashMap<>();
    }

    public void saveAppList(Map<Object, Object> appList) {
        SharedPreferencesUtils.saveObject(BaseApplication.getInstance(), KEY, new HashMap<>(appList));
    }
}
