/*
 * Maps RunData objects to the RUN_DATA SQLite table through greenDAO's AbstractDao, with one
 * INTEGER PRIMARY KEY and fifteen nullable TEXT columns. Each field's ordinal ties together its
 * Properties index, its createTable position and its cursor offset, and binding uses the ordinal
 * plus one. Here the column order differs from the other DAOs in the package, for example MID sits
 * at ordinal 14, near the end. Inserts go through bindValues, loads through readEntity, and
 * updateKeyAfterInsert puts the new row id back into the entity.
 */
package com.melrador.data.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melrador.data.greendao.RunData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RUN_DATA".
*/
public class RunDataDao extends AbstractDao<RunData, Long> {

    /**
     * createTable and dropTable repeat this name as a literal rather than reading the constant.
     */
    public static final String TABLENAME = "RUN_DATA";

    /**
     * Properties of entity RunData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag is the primary key _id, and every ordinal below must equal
         * its column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        /**
         * Step, Distance, Calorie and their day totals are TEXT, so sorting or range conditions on
         * them compare strings, for example '9' sorts after '10'.
         */
        public final static Property Step = new Property(3, String.class, "step", false, "STEP");
        public final static Property BinTime = new Property(4, String.class, "binTime", false, "BIN_TIME");
        public final static Property Calorie = new Property(5, String.class, "calorie", false, "CALORIE");
        public final static Property DayCalorie = new Property(6, String.class, "dayCalorie", false, "DAY_CALORIE");
        public final static Property Distance = new Property(7, String.class, "distance", false, "DISTANCE");
        public final static Property DayDistance = new Property(8, String.class, "dayDistance", false, "DAY_DISTANCE");
        public final static Property DayStep = new Property(9, String.class, "dayStep", false, "DAY_STEP");
        /**
         * Data at ordinal 10 is its own DATA column, separate from Date at ordinal 2 in the DATE
         * column.
         */
        public final static Property Data = new Property(10, String.class, "data", false, "DATA");
        public final static Property Hour = new Property(11, String.class, "hour", false, "HOUR");
        public final static Property Times = new Property(12, String.class, "times", false, "TIMES");
        public final static Property Upload = new Property(13, String.class, "upload", false, "UPLOAD");
        public final static Property Mid = new Property(14, String.class, "mid", false, "MID");
        public final static Property ActiveTime = new Property(15, String.class, "activeTime", false, "ACTIVE_TIME");
    };


    public RunDataDao(DaoConfig config) {
        super(config);
    }

    public RunDataDao(DaoConfig config, DaoSession daoSession) {
        // Forwards the session together with the configuration to the base class.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists selects CREATE TABLE IF NOT EXISTS, so a repeated create is a no-op instead
        // of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Moving or adding a column here shifts ordinals that Properties, bindValues and both
        // readEntity methods hard-code. Because _id is INTEGER PRIMARY KEY, SQLite assigns it when
        // an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'RUN_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MAC' TEXT ," + // 1: mac
                "'DATE' TEXT ," + // 2: date
                "'STEP' TEXT ," + // 3: step
                "'BIN_TIME' TEXT ," + // 4: binTime
                "'CALORIE' TEXT ," + // 5: calorie
                "'DAY_CALORIE' TEXT ," + // 6: dayCalorie
                "'DISTANCE' TEXT ," + // 7: distance
                "'DAY_DISTANCE' TEXT ," + // 8: dayDistance
                "'DAY_STEP' TEXT ," + // 9: dayStep
                "'DATA' TEXT ," + // 10: data
                "'HOUR' TEXT ," + // 11: hour
                "'TIMES' TEXT ," + // 12: times
                "'UPLOAD' TEXT ," + // 13: upload
                "'MID' TEXT ," + // 14: mid
                "'ACTIVE_TIME' TEXT);"); // 15: activeTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from raising an error. The rows are deleted in
        // any case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RUN_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RunData entity) {
        // Every parameter starts as NULL after this call; fields that are null below are never
        // bound, so without clearing they would keep the last entity's values.
        stmt.clearBindings();

        // Bind index is the ordinal plus one throughout, so id binds to 1, mid with ordinal 14
        // binds to 15 and activeTime binds to 16. A null id leaves 1 NULL and lets SQLite choose
        // the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }

        String binTime = entity.getBinTime();
        if (binTime != null) {
            stmt.bindString(5, binTime);
        }

        String calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindString(6, calorie);
        }

        String dayCalorie = entity.getDayCalorie();
        if (dayCalorie != null) {
            stmt.bindString(7, dayCalorie);
        }

        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }

        String dayDistance = entity.getDayDistance();
        if (dayDistance != null) {
            stmt.bindString(9, dayDistance);
        }

        String dayStep = entity.getDayStep();
        if (dayStep != null) {
            stmt.bindString(10, dayStep);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(11, data);
        }

        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(12, hour);
        }

        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(13, times);
        }

        String upload = entity.getUpload();
        if (upload != null) {
            stmt.bindString(14, upload);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(15, mid);
        }

        String activeTime = entity.getActiveTime();
        if (activeTime != null) {
            stmt.bindString(16, activeTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Fetches just the key column at offset plus 0, returning null for SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public RunData readEntity(Cursor cursor, int offset) {
        // Builds an entity from 16 consecutive columns from offset onward. With offset 4, for
        // example, mid is taken from column 18 and activeTime from column 19. isNull guards each
        // column so NULL becomes a Java null.
        RunData entity = new RunData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // step
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // binTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // calorie
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dayCalorie
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // distance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dayDistance
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dayStep
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // data
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hour
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // times
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // upload
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // mid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // activeTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RunData entity, int offset) {
        // Rewrites every field of the given entity, id included, from the same 16 columns, leaving
        // it equal to the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStep(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBinTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCalorie(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDayCalorie(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDayDistance(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDayStep(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setData(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHour(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTimes(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpload(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setActiveTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RunData entity, long rowId) {
        // Puts the inserted row's id into the entity so that getKey later returns it.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(RunData entity) {
        // Returns null for a null entity as well as for one never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true declares that entities are changed in place by the setters that
        // updateKeyAfterInsert and the three-argument readEntity call.
        return true;
    }

}
