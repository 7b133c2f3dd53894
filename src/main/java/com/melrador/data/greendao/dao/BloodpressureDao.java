/*
 * Maps Bloodpressure objects to the BLOODPRESSURE table for greenDAO: createTable and dropTable
 * issue the DDL, bindValues writes an entity into an insert or update statement, and readKey and
 * the readEntity methods rebuild it from a cursor row. All of them share one column order, id,
 * mac, date, hour, heightBlood, minBlood, conunt, which the Properties ordinals follow too;
 * changing a column means changing every one of them together.
 */
package com.melrador.data.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melrador.data.greendao.Bloodpressure;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BLOODPRESSURE".
*/
public class BloodpressureDao extends AbstractDao<Bloodpressure, Long> {

    public static final String TABLENAME = "BLOODPRESSURE";

    /**
     * Properties of entity Bloodpressure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        /**
         * The entity field is data but the column is DATE; queries use this property, so the two
         * names must stay paired here.
         */
        public final static Property Date = new Property(2, String.class, "data", false, "DATE");
        public final static Property Hour = new Property(3, String.class, "hour", false, "HOUR");
        public final static Property HeightBlood = new Property(4, String.class, "heightBlood", false, "HEIGHT_BLOOD");
        public final static Property MinBlood = new Property(5, String.class, "minBlood", false, "MIN_BLOOD");
        public final static Property Conunt = new Property(6, String.class, "conunt", false, "CONUNT");
    };


    public BloodpressureDao(DaoConfig config) {
        super(config);
    }

    public BloodpressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so inserting a row with a null id
        // gets a fresh key.
        db.execSQL("CREATE TABLE " + constraint + "'BLOODPRESSURE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MAC' TEXT ," + // 1: mac
                "'DATE' TEXT ," + // 2: data
                "'HOUR' TEXT ," + // 3: hour
                "'HEIGHT_BLOOD' TEXT ," + // 4: heightBlood
                "'MIN_BLOOD' TEXT ," + // 5: minBlood
                "'CONUNT' TEXT);"); // 6: conunt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BLOODPRESSURE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Bloodpressure entity) {
        // The statement is reused across entities and null fields are skipped below, so without
        // clearing, a null field would keep the previous entity's value instead of being written
        // as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 while property ordinals and cursor offsets start at 0: hour
            // is property 3, cursor column offset+3 and bind index 4.
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(4, hour);
        }

        String heightBlood = entity.getHeightBlood();
        if (heightBlood != null) {
            stmt.bindString(5, heightBlood);
        }

        String minBlood = entity.getMinBlood();
        if (minBlood != null) {
            stmt.bindString(6, minBlood);
        }

        String conunt = entity.getConunt();
        if (conunt != null) {
            stmt.bindString(7, conunt);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column offset+0, the key column; offset lets the caller place this entity's
        // columns anywhere in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Bloodpressure readEntity(Cursor cursor, int offset) {
        Bloodpressure entity = new Bloodpressure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hour
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // heightBlood
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // minBlood
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // conunt
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Bloodpressure entity, int offset) {
        // Overwrites every field of an existing object from the row, setting null where a column
        // is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHour(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeightBlood(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMinBlood(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConunt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Bloodpressure entity, long rowId) {
        // Stores SQLite's new row id in the entity, so a Bloodpressure inserted without an id can
        // afterwards be updated or deleted by that key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Bloodpressure entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
