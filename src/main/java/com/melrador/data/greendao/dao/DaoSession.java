/*
 * Builds one instance of each of the seven DAOs over a shared database and identity scope type,
 * then registers each under its entity class so generic session calls on an entity can find the
 * matching DAO. The getters hand out those same instances for the life of the session.
 */
package com.melrador.data.greendao.dao;

import android.database.sqlite.SQLiteDatabase;

import com.melrador.data.WatchInfoData;
import com.melrador.data.greendao.Bloodpressure;
import com.melrador.data.greendao.GpsPointDetailData;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.Oxygen;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.SleepData;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/** Holds one DAO for each table of the app's database. */
public class DaoSession extends AbstractDaoSession {

    private final RunDataDao runDataDao;
    private final SleepDataDao sleepDataDao;
    private final HearDataDao hearDataDao;
    private final OxyDao oxyDao;
    private final BloodpressureDao bloodpressureDao;
    private final GpsPointDetailDao gpsPointDetailDao;
    private final WatchInfoDataDao watchInfoDataDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Each DAO needs a config for its class in daoConfigMap, which DaoMaster's constructor
        // fills; the seven classes here must match the seven registered there.
        runDataDao = new RunDataDao(config(daoConfigMap, RunDataDao.class, type), this);
        sleepDataDao = new SleepDataDao(config(daoConfigMap, SleepDataDao.class, type), this);
        hearDataDao = new HearDataDao(config(daoConfigMap, HearDataDao.class, type), this);
        oxyDao = new OxyDao(config(daoConfigMap, OxyDao.class, type), this);
        bloodpressureDao = new BloodpressureDao(config(daoConfigMap, BloodpressureDao.class, type), this);
        gpsPointDetailDao = new GpsPointDetailDao(config(daoConfigMap, GpsPointDetailDao.class, type), this);
        watchInfoDataDao = new WatchInfoDataDao(config(daoConfigMap, WatchInfoDataDao.class, type), this);

        registerDao(RunData.class, runDataDao);
        registerDao(SleepData.class, sleepDataDao);
        registerDao(HearData.class, hearDataDao);
        // The Oxygen entity is served by OxyDao, and WatchInfoData comes from the data package
        // rather than greendao; these registration pairs are what tie each entity to its DAO.
        registerDao(Oxygen.class, oxyDao);
        registerDao(Bloodpressure.class, bloodpressureDao);
        registerDao(GpsPointDetailData.class, gpsPointDetailDao);
        registerDao(WatchInfoData.class, watchInfoDataDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Clones the master's config so each session gets its own identity scope instead of
        // sharing cached objects with other sessions; a class missing from the map makes get
        // return null and this line throw NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // Runs on the clone, after clone(), so the master's shared config stays untouched.
        config.initIdentityScope(type);
        return config;
    }

    public RunDataDao getRunDataDao() {
        return runDataDao;
    }

    public SleepDataDao getSleepDataDao() {
        return sleepDataDao;
    }

    public HearDataDao getHearDataDao() {
        return hearDataDao;
    }

    public OxyDao getOxyDao() {
        return oxyDao;
    }

    public BloodpressureDao getBloodpressureDao() {
        return bloodpressureDao;
    }

    public GpsPointDetailDao getGpsPointDetailDao() {
        return gpsPointDetailDao;
    }

    public WatchInfoDataDao getWatchInfoDataDao() {
        return watchInfoDataDao;
    }
}
