package com.melrador.base;

import android.app.Application;
import android.content.Intent;

import com.melrador.service.MainService;

/**
 * The app's Application: holds the instance that the whole app reaches through getInstance(),
 * and the sync state that the service and the tabs share. It starts MainService, which the screens
 * and receivers reach through MainService.getInstance().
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
        startService(new Intent(this, MainService.class));
    }
}
