/*
 * Maps HearData objects to rows of the HEAR_DATA SQLite table through greenDAO's AbstractDao, with
 * the same ordinal scheme as the other DAOs in this package. Each of the 13 fields has an ordinal
 * that serves as its Properties index, its column position in createTable and its cursor offset,
 * and binding uses that ordinal plus one. The _id column is an INTEGER PRIMARY KEY, and all twelve
 * other columns are nullable TEXT. Inserted rows get their id back through updateKeyAfterInsert.
 */
package com.melrador.data.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melrador.data.greendao.HearData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HEAR_DATA".
*/
public class HearDataDao extends AbstractDao<HearData, Long> {

    /**
     * The same name is written out literally in createTable and dropTable, so a rename has to
     * change those strings as well.
     */
    public static final String TABLENAME = "HEAR_DATA";

    /**
     * Properties of entity HearData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks Id as the primary key column _id; every later ordinal
         * must match its column's place in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        public final static Property Upload = new Property(3, String.class, "upload", false, "UPLOAD");
        /**
         * Times, Hour and Heartbeat are TEXT like every other non-key column, so ordering or range
         * queries on them compare strings, for example '9' sorts after '10'.
         */
        public final static Property Times = new Property(4, String.class, "times", false, "TIMES");
        public final static Property BinTime = new Property(5, String.class, "binTime", false, "BIN_TIME");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property Hour = new Property(7, String.class, "hour", false, "HOUR");
        public final static Property Heartbeat = new Property(8, String.class, "heartbeat", false, "HEARTBEAT");
        public final static Property Data = new Property(9, String.class, "data", false, "DATA");
        public final static Property Maxhata = new Property(10, String.class, "maxhata", false, "MAXHATA");
        public final static Property Minhata = new Property(11, String.class, "minhata", false, "MINHATA");
        public final static Property Avghata = new Property(12, String.class, "avghata", false, "AVGHATA");
    };


    public HearDataDao(DaoConfig config) {
        super(config);
    }

    public HearDataDao(DaoConfig config, DaoSession daoSession) {
        // Passes the session on to the base class along with the configuration.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, which turns a repeated create on an existing table into
        // a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order defines the ordinals that Properties, bindValues and both readEntity
        // methods depend on, so all of them change together. Because _id is INTEGER PRIMARY KEY,
        // an insert with a NULL id gets a fresh row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'HEAR_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MAC' TEXT ," + // 1: mac
                "'MID' TEXT ," + // 2: mid
                "'UPLOAD' TEXT ," + // 3: upload
                "'TIMES' TEXT ," + // 4: times
                "'BIN_TIME' TEXT ," + // 5: binTime
                "'DATE' TEXT ," + // 6: date
                "'HOUR' TEXT ," + // 7: hour
                "'HEARTBEAT' TEXT ," + // 8: heartbeat
                "'DATA' TEXT ," + // 9: data
                "'MAXHATA' TEXT ," + // 10: maxhata
                "'MINHATA' TEXT ," + // 11: minhata
                "'AVGHATA' TEXT);"); // 12: avghata
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error; with it the call is
        // silent. Existing rows are deleted either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HEAR_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HearData entity) {
        // Clears leftovers from the previous entity, because a null field below is simply not
        // bound and must read as NULL, not as an earlier value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL so SQLite picks the row id. Every bind index is the
        // ordinal plus one, so id with ordinal 0 binds to 1 and avghata with ordinal 12 binds to
        // 13.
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

        String upload = entity.getUpload();
        if (upload != null) {
            stmt.bindString(4, upload);
        }

        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(5, times);
        }

        String binTime = entity.getBinTime();
        if (binTime != null) {
            stmt.bindString(6, binTime);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }

        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(8, hour);
        }

        String heartbeat = entity.getHeartbeat();
        if (heartbeat != null) {
            stmt.bindString(9, heartbeat);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(10, data);
        }

        String maxhata = entity.getMaxhata();
        if (maxhata != null) {
            stmt.bindString(11, maxhata);
        }

        String minhata = entity.getMinhata();
        if (minhata != null) {
            stmt.bindString(12, minhata);
        }

        String avghata = entity.getAvghata();
        if (avghata != null) {
            stmt.bindString(13, avghata);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset plus 0 and turns SQL NULL into a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HearData readEntity(Cursor cursor, int offset) {
        // Creates a new entity from 13 consecutive columns beginning at offset. The offset is
        // nonzero when other columns precede this table's in the result; with offset 3, for
        // example, mac comes from column 4. Each column is checked with isNull so NULL maps to a
        // Java null.
        HearData entity = new HearData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // upload
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // times
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // binTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hour
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // heartbeat
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // data
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // maxhata
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // minhata
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // avghata
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HearData entity, int offset) {
        // Overwrites every field of an existing entity, id included, from the same 13 columns that
        // the constructor form uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpload(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBinTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHour(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeartbeat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMaxhata(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMinhata(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAvghata(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HearData entity, long rowId) {
        // Writes the row id of the inserted row into the entity, so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(HearData entity) {
        // A null entity and an entity not yet inserted both yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks entities as changeable in place, which the setter-based readEntity
        // and updateKeyAfterInsert do.
        return true;
    }

}
