/*
 * Ties the seven DAO classes into one schema: static helpers create or drop all their tables,
 * OpenHelper runs them when Android opens the database file, and the constructor registers each
 * DAO so newSession can build a DaoSession over the open database.
 */
package com.melrador.data.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** Creates the app's tables and opens sessions on its database. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes onUpgrade run on existing databases, which
     * wipes their data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates every table of the schema. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        RunDataDao.createTable(db, ifNotExists);
        SleepDataDao.createTable(db, ifNotExists);
        HearDataDao.createTable(db, ifNotExists);
        OxyDao.createTable(db, ifNotExists);
        BloodpressureDao.createTable(db, ifNotExists);
        GpsPointDetailDao.createTable(db, ifNotExists);
        WatchInfoDataDao.createTable(db, ifNotExists);
    }

    /** Drops every table of the schema. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        RunDataDao.dropTable(db, ifExists);
        SleepDataDao.dropTable(db, ifExists);
        HearDataDao.dropTable(db, ifExists);
        OxyDao.dropTable(db, ifExists);
        BloodpressureDao.dropTable(db, ifExists);
        GpsPointDetailDao.dropTable(db, ifExists);
        WatchInfoDataDao.dropTable(db, ifExists);
    }

    /** Creates the tables when the database file is new; an older schema is dropped and made again. */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every stored row is lost: all tables are dropped, ignoring missing ones, then made
            // again empty, whatever the old and new versions are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each class registered here gets a config that DaoSession later looks up; a DAO used by
     * DaoSession but not registered here would leave that lookup null.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(RunDataDao.class);
        registerDaoClass(SleepDataDao.class);
        registerDaoClass(HearDataDao.class);
        registerDaoClass(OxyDao.class);
        registerDaoClass(BloodpressureDao.class);
        registerDaoClass(GpsPointDetailDao.class);
        registerDaoClass(WatchInfoDataDao.class);
    }

    /**
     * Uses session-scoped identity, so within one session loading the same key returns the same
     * object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
