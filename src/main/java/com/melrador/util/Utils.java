package com.melrador.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melrador.data.WatchInfoData;
import com.melrador.data.greendao.dao.WatchInfoDataDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** The app's version name, such as "1.0.0"; "" when it can't be read. */
    public static String getVersionShortName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Stores the local watch capability row once (all capabilities "0" until the watch reports
     * its own) and marks USER/LOCAL_WATCHINFO so the service does not store it again.
     */
    public static void setWatchInfoData(Context context, DBHelper db) {
        WatchInfoDataDao dao = db.getWatchInfoDao();
        if (dao.count() == 0) {
            WatchInfoData info = new WatchInfoData();
            info.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
            dao.insert(info);
        }
        SharedPreUtil.setParam(context, "USER", "LOCAL_WATCHINFO", true);
    }
}
