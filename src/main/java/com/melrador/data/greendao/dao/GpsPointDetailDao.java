/*
 * Maps GpsPointDetailData objects to rows of the GPS_POINT_DETAIL SQLite table for greenDAO's
 * AbstractDao, which drives inserts, loads and updates through the overrides below. Each of the 27
 * fields has one fixed ordinal, used three ways: as its Properties index, as its column position
 * in createTable, and as its cursor offset when reading. Statement binding uses the ordinal plus
 * one, because SQLite parameters count from 1. Writing goes from entity through bindValues into
 * SQLite, reading goes from cursor through readEntity, and after an insert updateKeyAfterInsert
 * copies the new row id back into the entity. Apart from _id and MILE, every column is nullable
 * TEXT.
 */
package com.melrador.data.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melrador.data.greendao.GpsPointDetailData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GPS_POINT_DETAIL".
*/
public class GpsPointDetailDao extends AbstractDao<GpsPointDetailData, Long> {

    /**
     * Same name as the literal in createTable and dropTable, which do not read this constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "GPS_POINT_DETAIL";

    /**
     * Properties of entity GpsPointDetailData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which must equal the column's position in createTable
         * and its cursor offset. The true flag marks Id as the primary key, stored in the _id
         * column. These constants can be used in QueryBuilder conditions, such as
         * Properties.Mac.eq(value).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        /**
         * Mile is the only primitive field, typed double.class to match the REAL NOT NULL column,
         * so this DAO always binds and reads it without a null check.
         */
        public final static Property Mile = new Property(3, double.class, "mile", false, "MILE");
        public final static Property Ele = new Property(4, String.class, "ele", false, "ELE");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        /**
         * Speed and the other String fields are stored as TEXT, so SQL ordering or range
         * conditions on them compare strings, for example '9' sorts after '10'.
         */
        public final static Property Speed = new Property(6, String.class, "speed", false, "SPEED");
        public final static Property SportTime = new Property(7, String.class, "sportTime", false, "SPORT_TIME");
        public final static Property Calorie = new Property(8, String.class, "calorie", false, "CALORIE");
        public final static Property STime = new Property(9, String.class, "sTime", false, "S_TIME");
        public final static Property ArrLat = new Property(10, String.class, "arrLat", false, "ARR_LAT");
        public final static Property ArrLng = new Property(11, String.class, "arrLng", false, "ARR_LNG");
        public final static Property MCurrentSpeed = new Property(12, String.class, "mCurrentSpeed", false, "M_CURRENT_SPEED");
        public final static Property ArrTotalSpeed = new Property(13, String.class, "arrTotalSpeed", false, "ARR_TOTAL_SPEED");
        public final static Property TimeMillis = new Property(14, String.class, "timeMillis", false, "TIME_MILLIS");
        public final static Property SportType = new Property(15, String.class, "sportType", false, "SPORT_TYPE");
        public final static Property HeartRate = new Property(16, String.class, "heartRate", false, "HEART_RATE");
        public final static Property DeviceType = new Property(17, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property PauseNumber = new Property(18, String.class, "pauseNumber", false, "PAUSE_NUMBER");
        public final static Property PauseTime = new Property(19, String.class, "pauseTime", false, "PAUSE_TIME");
        public final static Property Arrspeed = new Property(20, String.class, "arrspeed", false, "ARRSPEED");
        public final static Property Arrcadence = new Property(21, String.class, "arrcadence", false, "ARRCADENCE");
        public final static Property Arraltitude = new Property(22, String.class, "arraltitude", false, "ARRALTITUDE");
        public final static Property ArrheartRate = new Property(23, String.class, "arrheartRate", false, "ARRHEART_RATE");
        /**
         * Underscored field names are kept as given; only the column name is upper-cased, so
         * min_step_width is stored in MIN_STEP_WIDTH.
         */
        public final static Property Min_step_width = new Property(24, String.class, "min_step_width", false, "MIN_STEP_WIDTH");
        public final static Property Max_step_width = new Property(25, String.class, "max_step_width", false, "MAX_STEP_WIDTH");
        public final static Property Ave_step_width = new Property(26, String.class, "ave_step_width", false, "AVE_STEP_WIDTH");
    };


    public GpsPointDetailDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the DaoSession to the base class together with the configuration; the one-argument
     * constructor passes only the configuration.
     */
    public GpsPointDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the ordinals used by Properties, bindValues and both readEntity
        // methods, so adding or reordering a column means renumbering all four. Declaring _id as
        // INTEGER PRIMARY KEY makes it SQLite's row id, so an insert that leaves it NULL gets the
        // next id assigned automatically.
        db.execSQL("CREATE TABLE " + constraint + "'GPS_POINT_DETAIL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MAC' TEXT ," + // 1: mac
                "'MID' TEXT ," + // 2: mid
                "'MILE' REAL NOT NULL ," + // 3: mile
                "'ELE' TEXT ," + // 4: ele
                "'DATE' TEXT ," + // 5: date
                "'SPEED' TEXT ," + // 6: speed
                "'SPORT_TIME' TEXT ," + // 7: sportTime
                "'CALORIE' TEXT ," + // 8: calorie
                "'S_TIME' TEXT ," + // 9: sTime
                "'ARR_LAT' TEXT ," + // 10: arrLat
                "'ARR_LNG' TEXT ," + // 11: arrLng
                "'M_CURRENT_SPEED' TEXT ," + // 12: mCurrentSpeed
                "'ARR_TOTAL_SPEED' TEXT ," + // 13: arrTotalSpeed
                "'TIME_MILLIS' TEXT ," + // 14: timeMillis
                "'SPORT_TYPE' TEXT ," + // 15: sportType
                "'HEART_RATE' TEXT ," + // 16: heartRate
                "'DEVICE_TYPE' TEXT ," + // 17: deviceType
                "'PAUSE_NUMBER' TEXT ," + // 18: pauseNumber
                "'PAUSE_TIME' TEXT ," + // 19: pauseTime
                "'ARRSPEED' TEXT ," + // 20: arrspeed
                "'ARRCADENCE' TEXT ," + // 21: arrcadence
                "'ARRALTITUDE' TEXT ," + // 22: arraltitude
                "'ARRHEART_RATE' TEXT ," + // 23: arrheartRate
                "'MIN_STEP_WIDTH' TEXT ," + // 24: min_step_width
                "'MAX_STEP_WIDTH' TEXT ," + // 25: max_step_width
                "'AVE_STEP_WIDTH' TEXT);"); // 26: ave_step_width
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is silent; without it
        // SQLite reports an error. All stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GPS_POINT_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GpsPointDetailData entity) {
        // Null fields are skipped rather than bound, so clearing first resets every parameter to
        // NULL. Without this, a reused statement would keep the previous entity's value in any
        // slot this entity leaves empty.
        stmt.clearBindings();

        // An entity with no id leaves parameter 1 NULL, so SQLite assigns the row id on insert and
        // updateKeyAfterInsert stores it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(3, mid);
        }
        // Bound unconditionally because mile is a primitive double. Parameter 4 is ordinal 3 plus
        // one, the same shift every bind index in this method uses.
        stmt.bindDouble(4, entity.getMile());

        String ele = entity.getEle();
        if (ele != null) {
            stmt.bindString(5, ele);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }

        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(7, speed);
        }

        String sportTime = entity.getSportTime();
        if (sportTime != null) {
            stmt.bindString(8, sportTime);
        }

        String calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindString(9, calorie);
        }

        String sTime = entity.getsTime();
        if (sTime != null) {
            stmt.bindString(10, sTime);
        }

        String arrLat = entity.getArrLat();
        if (arrLat != null) {
            stmt.bindString(11, arrLat);
        }

        String arrLng = entity.getArrLng();
        if (arrLng != null) {
            stmt.bindString(12, arrLng);
        }

        String mCurrentSpeed = entity.getmCurrentSpeed();
        if (mCurrentSpeed != null) {
            stmt.bindString(13, mCurrentSpeed);
        }

        String arrTotalSpeed = entity.getArrTotalSpeed();
        if (arrTotalSpeed != null) {
            stmt.bindString(14, arrTotalSpeed);
        }

        String timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindString(15, timeMillis);
        }

        String sportType = entity.getSportType();
        if (sportType != null) {
            stmt.bindString(16, sportType);
        }

        String heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindString(17, heartRate);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(18, deviceType);
        }

        String pauseNumber = entity.getPauseNumber();
        if (pauseNumber != null) {
            stmt.bindString(19, pauseNumber);
        }

        String pauseTime = entity.getPauseTime();
        if (pauseTime != null) {
            stmt.bindString(20, pauseTime);
        }

        String arrspeed = entity.getArrspeed();
        if (arrspeed != null) {
            stmt.bindString(21, arrspeed);
        }

        String arrcadence = entity.getArrcadence();
        if (arrcadence != null) {
            stmt.bindString(22, arrcadence);
        }

        String arraltitude = entity.getArraltitude();
        if (arraltitude != null) {
            stmt.bindString(23, arraltitude);
        }

        String arrheartRate = entity.getArrheartRate();
        if (arrheartRate != null) {
            stmt.bindString(24, arrheartRate);
        }

        String min_step_width = entity.getMin_step_width();
        if (min_step_width != null) {
            stmt.bindString(25, min_step_width);
        }

        String max_step_width = entity.getMax_step_width();
        if (max_step_width != null) {
            stmt.bindString(26, max_step_width);
        }

        String ave_step_width = entity.getAve_step_width();
        if (ave_step_width != null) {
            // Parameter 27 is the last slot, matching ordinal 26 and the final column in
            // createTable.
            stmt.bindString(27, ave_step_width);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 0, so callers get the id without building a
        // whole entity. A NULL value is returned as null instead of being passed to getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GpsPointDetailData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 27 consecutive cursor columns starting at offset. The offset is
        // 0 for a plain table query and larger when other columns come before this table's; with
        // offset 5, for example, mac is read from column 6. Every nullable column is checked with
        // isNull first, so SQL NULL becomes Java null. Mile, at offset plus 3, is read with
        // getDouble and no check, which relies on the NOT NULL column.
        GpsPointDetailData entity = new GpsPointDetailData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mid
            cursor.getDouble(offset + 3), // mile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ele
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // speed
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sportTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // calorie
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // arrLat
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // arrLng
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mCurrentSpeed
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // arrTotalSpeed
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // timeMillis
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sportType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // heartRate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // deviceType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pauseNumber
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pauseTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // arrspeed
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // arrcadence
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // arraltitude
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // arrheartRate
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // min_step_width
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // max_step_width
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // ave_step_width
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GpsPointDetailData entity, int offset) {
        // Refills an existing entity in place, using the same layout as the constructor form. It
        // overwrites every field including the id, so the object ends up matching the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check, because MILE is declared NOT NULL and the value is read as a primitive
        // double.
        entity.setMile(cursor.getDouble(offset + 3));
        entity.setEle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpeed(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSportTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCalorie(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setsTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setArrLat(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArrLng(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setmCurrentSpeed(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setArrTotalSpeed(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTimeMillis(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSportType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHeartRate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeviceType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPauseNumber(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPauseTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setArrspeed(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setArrcadence(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setArraltitude(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setArrheartRate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMin_step_width(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMax_step_width(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAve_step_width(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GpsPointDetailData entity, long rowId) {
        // Receives the row id of the inserted row and writes it into the entity, so later key
        // lookups through getKey find that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GpsPointDetailData entity) {
        // Returns null both for a null entity and for one whose id is still null, so the result
        // alone cannot tell the two apart.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that these entities can be changed in place, which
        // updateKeyAfterInsert and the three-argument readEntity do through setters.
        return true;
    }

}
