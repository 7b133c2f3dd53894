/*
 * Opens the greenDAO database file once through DaoMaster's open helper and hands out the DAOs of
 * one DaoSession, while the save and update methods insert or update entities through those same
 * DAOs. getInstance keeps a single static helper and rebuilds it only when it is called with a
 * different application context, so callers within one Application share one session and one
 * writable database. Because the session is built in the constructor, the first getInstance call
 * does the opening work on whatever thread calls it.
 */
package com.melrador.util;

import android.content.Context;

import com.melrador.data.greendao.Bloodpressure;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.Oxygen;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.SleepData;
import com.melrador.data.greendao.dao.BloodpressureDao;
import com.melrador.data.greendao.dao.DaoMaster;
import com.melrador.data.greendao.dao.DaoSession;
import com.melrador.data.greendao.dao.GpsPointDetailDao;
import com.melrador.data.greendao.dao.HearDataDao;
import com.melrador.data.greendao.dao.OxyDao;
import com.melrador.data.greendao.dao.RunDataDao;
import com.melrador.data.greendao.dao.SleepDataDao;
import com.melrador.data.greendao.dao.WatchInfoDataDao;

/** The app's local database: one session shared by the service and the screens. */
public class DBHelper {
    private static final String DB_NAME = "melrador.db";
    private static DBHelper instance;
    private final Context context;
    private final DaoSession daoSession;

    private DBHelper(Context context) {
        this.context = context;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
        // getWritableDatabase creates the file and its tables on first use, so the session is
        // ready before any DAO getter is called.
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    /** One helper per application; a new Application (as in each test) opens its own database. */
    public static synchronized DBHelper getInstance(Context context) {
        // The check compares the contexts by reference, so the first call and any call from
        // another Application build a new helper, and later calls return the cached one. Keeping
        // the application context rather than the caller's stops the static instance from holding
        // an Activity.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    public RunDataDao getRunDao() {
        return daoSession.getRunDataDao();
    }

    public SleepDataDao getSleepDao() {
        return daoSession.getSleepDataDao();
    }

    public HearDataDao getHearDao() {
        return daoSession.getHearDataDao();
    }

    public OxyDao getOxygenDao() {
        return daoSession.getOxyDao();
    }

    public BloodpressureDao getBloodpressureDao() {
        return daoSession.getBloodpressureDao();
    }

    public GpsPointDetailDao getGpsPointDetailDao() {
        return daoSession.getGpsPointDetailDao();
    }

    public WatchInfoDataDao getWatchInfoDao() {
        return daoSession.getWatchInfoDataDao();
    }

    public void saveRunData(RunData runData) {
        // insert adds a new row, so an entity that is already stored goes through updataRunData
        // instead, which updates the row with the same key.
        getRunDao().insert(runData);
    }

    public void updataRunData(RunData runData) {
        getRunDao().update(runData);
    }

    public void saveSleepData(SleepData sleepData) {
        getSleepDao().insert(sleepData);
    }

    public void saveHearData(HearData hearData) {
        getHearDao().insert(hearData);
    }

    public void saveOxygen(Oxygen oxygen) {
        getOxygenDao().insert(oxygen);
    }

    public void saveBloodpressure(Bloodpressure bloodpressure) {
        getBloodpressureDao().insert(bloodpressure);
    }
}
