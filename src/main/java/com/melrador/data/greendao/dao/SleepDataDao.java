/*
 * Maps SleepData entities to rows of the SQLite table SLEEP_DATA through greenDAO's AbstractDao
 * base class. The column order is one contract shared by four places: the Properties ordinals, the
 * column list in createTable, the bind indices in bindValues (ordinal plus one, because statement
 * parameters start at 1) and the cursor offsets in both readEntity methods. If a column is added
 * or moved, all four must change together. The base class calls bindValues when it writes an
 * entity and readKey or readEntity when it loads rows. After an insert, updateKeyAfterInsert
 * stores the new row id in the entity. Every column except the key is TEXT, and nulls pass through
 * unchanged in both directions.
 */
package com.melrador.data.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melrador.data.greendao.SleepData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SLEEP_DATA".
*/
public class SleepDataDao extends AbstractDao<SleepData, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable, which spell it out again
     * instead of using this constant.
     */
    public static final String TABLENAME = "SLEEP_DATA";

    /**
     * Properties of entity SleepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only primary key and maps to "_id". Each ordinal equals the cursor
         * offset that readEntity reads that column from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Starttimes = new Property(3, String.class, "starttimes", false, "STARTTIMES");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        public final static Property Sleeptype = new Property(5, String.class, "sleeptype", false, "SLEEPTYPE");
        public final static Property Deepsleep = new Property(6, String.class, "deepsleep", false, "DEEPSLEEP");
        public final static Property Lightsleep = new Property(7, String.class, "lightsleep", false, "LIGHTSLEEP");
    };


    public SleepDataDao(DaoConfig config) {
        super(config);
    }

    public SleepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so an insert
        // that leaves the id unbound gets a fresh id from the database.
        db.execSQL("CREATE TABLE " + constraint + "'SLEEP_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MAC' TEXT ," + // 1: mac
                "'DATE' TEXT ," + // 2: date
                "'STARTTIMES' TEXT ," + // 3: starttimes
                "'END_TIME' TEXT ," + // 4: endTime
                "'SLEEPTYPE' TEXT ," + // 5: sleeptype
                "'DEEPSLEEP' TEXT ," + // 6: deepsleep
                "'LIGHTSLEEP' TEXT);"); // 7: lightsleep
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SLEEP_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SleepData entity) {
        // The statement is reused across entities, and a null field skips its bind call. Without
        // clearing, that parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite picks the row id on insert.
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

        String starttimes = entity.getStarttimes();
        if (starttimes != null) {
            stmt.bindString(4, starttimes);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }

        String sleeptype = entity.getSleeptype();
        if (sleeptype != null) {
            stmt.bindString(6, sleeptype);
        }

        String deepsleep = entity.getDeepsleep();
        if (deepsleep != null) {
            stmt.bindString(7, deepsleep);
        }

        String lightsleep = entity.getLightsleep();
        if (lightsleep != null) {
            stmt.bindString(8, lightsleep);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's start offset, returning null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SleepData readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row: 0 for a plain query,
        // larger when other columns come first. Column i is read at offset + i, and each NULL
        // becomes a null field.
        SleepData entity = new SleepData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // starttimes
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sleeptype
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deepsleep
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // lightsleep
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SleepData entity, int offset) {
        // Refills an existing entity in place with the same column-to-offset mapping, overwriting
        // every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStarttimes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSleeptype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeepsleep(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLightsleep(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SleepData entity, long rowId) {
        // The id the database assigned is written back so that later update or delete calls on
        // this same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SleepData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on rows of this entity.
        return true;
    }

}
