package com.melrador.base;

import android.app.Application;

/**
 * The app's Application: holds the instance that the whole app reaches through getInstance(),
 * and the sync state that the service and the tabs share.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static boolean isSyncEnd = true;
    public static int needGetSportDayNum;
    public static int needGetSleepDayNum;
    public static int needGetHeartDayNum;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
