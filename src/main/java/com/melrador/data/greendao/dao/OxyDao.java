/*
 * Maps Oxygen objects to the OXYGEN SQLite table for greenDAO's AbstractDao, with one key column
 * and six nullable TEXT columns. Each field's ordinal is its Properties index, its createTable
 * position and its cursor offset, and its bind index is the ordinal plus one. Inserts write the
 * SQLite-assigned row id back into the entity.
 */
package com.melrador.data.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melrador.data.greendao.Oxygen;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OXYGEN".
*/
public class OxyDao extends AbstractDao<Oxygen, Long> {

    public static final String TABLENAME = "OXYGEN";

    /**
     * Properties of entity Oxygen.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        /**
         * The constant is named Date and its column is DATE, but its entity field name is "data",
         * and the entity is accessed through getData and setData. Queries written with
         * Properties.Date filter the DATE column.
         */
        public final static Property Date = new Property(2, String.class, "data", false, "DATE");
        public final static Property Hour = new Property(3, String.class, "hour", false, "HOUR");
        /**
         * Oxygen, HeightOxygen and MinOxygen hold TEXT, so SQL comparisons on them are string
         * comparisons, for example '9' sorts after '10'.
         */
        public final static Property Oxygen = new Property(4, String.class, "oxygen", false, "OXYGEN");
        public final static Property HeightOxygen = new Property(5, String.class, "heightOxygen", false, "HEIGHT_OXYGEN");
        public final static Property MinOxygen = new Property(6, String.class, "minOxygen", false, "MIN_OXYGEN");
    };


    public OxyDao(DaoConfig config) {
        super(config);
    }

    public OxyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is included only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Ordinals 0 to 6 follow this column order. _id as INTEGER PRIMARY KEY is the row id, so
        // an insert with a NULL id is assigned one.
        db.execSQL("CREATE TABLE " + constraint + "'OXYGEN' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MAC' TEXT ," + // 1: mac
                "'DATE' TEXT ," + // 2: data
                "'HOUR' TEXT ," + // 3: hour
                "'OXYGEN' TEXT ," + // 4: oxygen
                "'HEIGHT_OXYGEN' TEXT ," + // 5: heightOxygen
                "'MIN_OXYGEN' TEXT);"); // 6: minOxygen
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OXYGEN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Oxygen entity) {
        // Resets all seven parameters to NULL before binding, because null fields are skipped
        // below and must not inherit a previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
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

        String oxygen = entity.getOxygen();
        if (oxygen != null) {
            stmt.bindString(5, oxygen);
        }

        String heightOxygen = entity.getHeightOxygen();
        if (heightOxygen != null) {
            stmt.bindString(6, heightOxygen);
        }

        String minOxygen = entity.getMinOxygen();
        if (minOxygen != null) {
            stmt.bindString(7, minOxygen);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Oxygen readEntity(Cursor cursor, int offset) {
        // Reads seven columns starting at offset, for example DATE from offset plus 2 into the
        // data argument, and maps SQL NULL to null for each.
        Oxygen entity = new Oxygen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hour
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // oxygen
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // heightOxygen
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // minOxygen
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Oxygen entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHour(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOxygen(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeightOxygen(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMinOxygen(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Oxygen entity, long rowId) {
        // Stores the inserted row's id in the entity so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Oxygen entity) {
        // Yields null for a null entity and for one whose id was never set.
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
