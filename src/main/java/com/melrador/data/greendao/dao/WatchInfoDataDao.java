/*
 * Maps WatchInfoData objects to rows of the WATCHINFO SQLite table for the greenDAO base class,
 * which runs insert, load and update and calls back into these methods. Properties gives each
 * field an ordinal, and that ordinal ties together three places: the column in createTable, the
 * parameter index in bindValues (ordinal plus one) and the cursor position in both readEntity
 * methods (offset plus ordinal). On a write, data goes from the entity through bindValues into the
 * statement, and after an insert updateKeyAfterInsert copies the new row id back into the entity.
 * On a read, data goes from the cursor through readKey for the id and readEntity for the whole
 * row, which either builds a new object or refreshes one in place.
 */
package com.melrador.data.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melrador.data.WatchInfoData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WATCHINFO".
*/
public class WatchInfoDataDao extends AbstractDao<WatchInfoData, Long> {

    /**
     * createTable and dropTable spell 'WATCHINFO' out literally rather than using this constant,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "WATCHINFO";

    /**
     * Properties of entity WatchInfoData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and it maps to column _id, which
         * readKey and getKey rely on; because its type is a nullable Long, an entity can be
         * inserted without an id and get one from SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 29 are the NOT NULL text columns; each property's ordinal must equal its
         * bind index minus one and its cursor position minus the offset.
         */
        public final static Property qrcodenotice = new Property(1, String.class, "qrcodenotice", false, "qrcodenotice");
        public final static Property wechatSport = new Property(2, String.class, "wechatSport", false, "wechatSport");
        public final static Property autoheart = new Property(3, String.class, "autoheart", false, "autoheart");
        public final static Property appnotice = new Property(4, String.class, "appnotice", false, "appnotice");
        public final static Property callnotice = new Property(5, String.class, "callnotice", false, "callnotice");
        public final static Property platform = new Property(6, String.class, "platform", false, "platform");
        public final static Property smartphoto = new Property(7, String.class, "smartphoto", false, "smartphoto");
        public final static Property number = new Property(8, String.class, "number", false, "number");
        public final static Property weathernotice = new Property(9, String.class, "weathernotice", false, "weathernotice");
        public final static Property remindMode = new Property(10, String.class, "remindMode", false, "remindMode");
        public final static Property model = new Property(11, String.class, "model", false, "model");
        public final static Property oxygen = new Property(12, String.class, "oxygen", false, "oxygen");
        public final static Property smartalarm = new Property(13, String.class, "smartalarm", false, "smartalarm");
        public final static Property smsnotice = new Property(14, String.class, "smsnotice", false, "smsnotice");
        public final static Property sports = new Property(15, String.class, "sports", false, "sports");
        public final static Property meteorology = new Property(16, String.class, "meteorology", false, "meteorology");
        public final static Property firware = new Property(17, String.class, "firware", false, "firware");
        public final static Property longsit = new Property(18, String.class, "longsit", false, "longsit");
        public final static Property blood = new Property(19, String.class, "blood", false, "blood");
        public final static Property heart = new Property(20, String.class, "heart", false, "heart");
        public final static Property watchnotice = new Property(21, String.class, "watchnotice", false, "watchnotice");
        public final static Property drinknotice = new Property(22, String.class, "drinknotice", false, "drinknotice");
        public final static Property nodisturb = new Property(23, String.class, "nodisturb", false, "nodisturb");
        public final static Property raisingbright = new Property(24, String.class, "raisingbright", false, "raisingbright");
        public final static Property btcall = new Property(25, String.class, "btcall", false, "btcall");
        public final static Property board = new Property(26, String.class, "board", false, "board");
        public final static Property update_time = new Property(27, String.class, "update_time", false, "update_time");
        public final static Property times = new Property(28, String.class, "times", false, "times");
        public final static Property unitSetup = new Property(29, String.class, "unitSetup", false, "unitSetup");
        /**
         * Ordinals 30 to 33 belong to the four columns created without NOT NULL, the only ones
         * bindValues leaves unbound when the value is null.
         */
        public final static Property pointerCalibration = new Property(30, String.class, "pointerCalibration", false, "pointerCalibration");
        /**
         * The column here is named sleeps, while the constant and the entity accessors use sleep,
         * so raw SQL against this table must say sleeps.
         */
        public final static Property sleep = new Property(31, String.class, "sleeps",false,"sleeps");
        public final static Property sos = new Property(32, String.class, "sos",false,"sos");
        /**
         * assistInput has the last ordinal, 33, so a row has 34 columns and the highest bind index
         * is 34.
         */
        public final static Property assistInput = new Property(33, String.class, "assistInput",false,"assistInput");
    };


    /**
     * Constructor without a session; config carries the table metadata the base class works from.
     */
    public WatchInfoDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used when the DAO belongs to a DaoSession, which is handed on to the base class.
     */
    public WatchInfoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'WATCHINFO', so running
        // it against an existing table does nothing; with false, an existing table makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns 1 to 29 are TEXT NOT NULL, so an insert with a null in any of them fails; the
        // last four are declared with no type or constraint, which in SQLite gives them no type
        // affinity and lets them hold NULL. Declaring _id as INTEGER PRIMARY KEY makes it the
        // rowid alias, which is why updateKeyAfterInsert can use the insert's row id as the key.
        db.execSQL("CREATE TABLE " + constraint + "'WATCHINFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'qrcodenotice' TEXT NOT NULL ," + // 1: qrcodenotice
                "'wechatSport' TEXT NOT NULL ," + // 2: wechatSport
                "'autoheart' TEXT NOT NULL ," + // 3: autoheart
                "'appnotice' TEXT NOT NULL ," + // 4: appnotice
                "'callnotice' TEXT NOT NULL ," + // 5: callnotice
                "'platform' TEXT NOT NULL ," + // 6: platform
                "'smartphoto' TEXT NOT NULL ," + // 7: smartphoto
                "'number' TEXT NOT NULL ," + // 8: number
                "'weathernotice' TEXT NOT NULL ," + // 9: weathernotice
                "'remindMode' TEXT NOT NULL ," + // 10: remindMode
                "'model' TEXT NOT NULL ," + // 11: model
                "'oxygen' TEXT NOT NULL ," + // 12: oxygen
                "'smartalarm' TEXT NOT NULL ," + // 13: smartalarm
                "'smsnotice' TEXT NOT NULL ," + // 14: smsnotice
                "'sports' TEXT NOT NULL ," + // 15: sports
                "'meteorology' TEXT NOT NULL ," + // 16: meteorology
                "'firware' TEXT NOT NULL ," + // 17: firware
                "'longsit' TEXT NOT NULL ," + // 18: longsit
                "'blood' TEXT NOT NULL ," + // 19: blood
                "'heart' TEXT NOT NULL ," + // 20: heart
                "'watchnotice' TEXT NOT NULL ," + // 21: watchnotice
                "'drinknotice' TEXT NOT NULL ," + // 22: drinknotice
                "'nodisturb' TEXT NOT NULL ," + // 23: nodisturb
                "'raisingbright' TEXT NOT NULL ," + // 24: raisingbright
                "'btcall' TEXT NOT NULL ," + // 25: btcall
                "'board' TEXT NOT NULL ," + // 26: board
                "'update_time' TEXT NOT NULL ," + // 27: update_time
                "'times' TEXT NOT NULL ," + // 28: times
                "'unitSetup' TEXT NOT NULL " + // 29: unitSetup
                " ,'pointerCalibration'"+
                ",'sleeps'"+
                ",'sos'"+
                ",'assistInput'"+
                ");");

    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this is DROP TABLE IF EXISTS 'WATCHINFO', a no-op when the table is
        // absent; with false, a missing table is an error raised by execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WATCHINFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WatchInfoData entity) {
        // Clearing first resets every parameter to NULL; SQLite keeps bindings when a statement is
        // reused, so without this a null optional field or a null id would inherit the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next rowid itself; a
        // set id is written as is, and an id already in the table breaks the primary key
        // constraint on a plain insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are the property ordinal plus one, because SQLite parameters are 1-based
        // while cursor columns are 0-based. For example, qrcodenotice has ordinal 1, binds at
        // index 2 and is read at offset + 1. Android's bindString rejects null, so every getter
        // up to unitSetup must return a non-null string.
        stmt.bindString(2, entity.getQrcodenotice());
        // Each setting is bound at a fixed index, so adding or reordering a property means
        // renumbering every later bind, the matching cursor offsets and the constructor arguments
        // in readEntity.
        stmt.bindString(3, entity.getWechatSport());
        stmt.bindString(4, entity.getAutoheart());
        stmt.bindString(5, entity.getAppnotice());
        stmt.bindString(6, entity.getCallnotice());
        stmt.bindString(7, entity.getPlatform());
        stmt.bindString(8, entity.getSmartphoto());
        stmt.bindString(9, entity.getNumber());
        stmt.bindString(10, entity.getWeathernotice());
        stmt.bindString(11, entity.getRemindMode());
        stmt.bindString(12, entity.getModel());
        stmt.bindString(13, entity.getOxygen());
        stmt.bindString(14, entity.getSmartalarm());
        stmt.bindString(15, entity.getSmsnotice());
        stmt.bindString(16, entity.getSports());
        stmt.bindString(17, entity.getMeteorology());
        stmt.bindString(18, entity.getFirware());
        stmt.bindString(19, entity.getLongsit());
        stmt.bindString(20, entity.getBlood());
        stmt.bindString(21, entity.getHeart());
        stmt.bindString(22, entity.getWatchnotice());
        stmt.bindString(23, entity.getDrinknotice());
        stmt.bindString(24, entity.getNodisturb());
        stmt.bindString(25, entity.getRaisingbright());
        stmt.bindString(26, entity.getBtcall());
        stmt.bindString(27, entity.getBoard());
        stmt.bindString(28, entity.getUpdate_time());
        stmt.bindString(29, entity.getTimes());
        stmt.bindString(30, entity.getUnitSetup());
        // The nullable columns 31 to 34 are left unbound, so they store NULL, when their value is null.
        String pointerCalibration = entity.getPointerCalibration();
        if (pointerCalibration != null) {
            stmt.bindString(31, pointerCalibration);
        }
        String sleep = entity.getSleep();
        if (sleep != null) {
            stmt.bindString(32, sleep);
        }
        String sos = entity.getSos();
        if (sos != null) {
            stmt.bindString(33, sos);
        }
        String assistInput = entity.getAssistInput();
        if (assistInput != null) {
            stmt.bindString(34, assistInput);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query and
        // larger when the row sits inside a wider result; a NULL _id is returned as a null key
        // rather than being read with getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WatchInfoData readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity by passing all 34 columns positionally, so the constructor's
        // parameter order must follow the ordinals exactly; for example, at offset 0 column 30 is
        // pointerCalibration and column 31 is the sleeps value.
        WatchInfoData entity = new WatchInfoData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // qrcodenotice
            cursor.getString(offset + 2), // wechatSport
            cursor.getString(offset + 3), // autoheart
            cursor.getString(offset + 4), // appnotice
            cursor.getString(offset + 5), // callnotice
            cursor.getString(offset + 6), // platform
            cursor.getString(offset + 7), // smartphoto
            cursor.getString(offset + 8), // number
            cursor.getString(offset + 9), // weathernotice
            cursor.getString(offset + 10), // remindMode
            cursor.getString(offset + 11), // model
            cursor.getString(offset + 12), // oxygen
            cursor.getString(offset + 13), // smartalarm
            cursor.getString(offset + 14), // smsnotice
            cursor.getString(offset + 15), // sports
            cursor.getString(offset + 16), // meteorology
            cursor.getString(offset + 17), // firware
            cursor.getString(offset + 18), // longsit
            cursor.getString(offset + 19), // blood
            cursor.getString(offset + 20), // heart
            cursor.getString(offset + 21), // watchnotice
            cursor.getString(offset + 22), // drinknotice
            cursor.getString(offset + 23), // nodisturb
            cursor.getString(offset + 24), // raisingbright
            cursor.getString(offset + 25), // btcall
            cursor.getString(offset + 26), // board
            cursor.getString(offset + 27), // update_time
            cursor.getString(offset + 28), // times
            cursor.getString(offset + 29) ,// unitSetup
            cursor.getString(offset + 30) ,
            cursor.getString(offset + 31) ,
            cursor.getString(offset + 32) ,
            cursor.getString(offset + 33)
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WatchInfoData entity, int offset) {
        // Overwrites every field of an existing entity from the same cursor positions the
        // constructor path uses, so an object already referenced elsewhere shows the stored row
        // without being replaced; the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQrcodenotice(cursor.getString(offset + 1));
        entity.setWechatSport(cursor.getString(offset + 2));
        entity.setAutoheart(cursor.getString(offset + 3));
        entity.setAppnotice(cursor.getString(offset + 4));
        entity.setCallnotice(cursor.getString(offset + 5));
        entity.setPlatform(cursor.getString(offset + 6));
        entity.setSmartphoto(cursor.getString(offset + 7));
        entity.setNumber(cursor.getString(offset + 8));
        entity.setWeathernotice(cursor.getString(offset + 9));
        entity.setRemindMode(cursor.getString(offset + 10));
        entity.setModel(cursor.getString(offset + 11));
        entity.setOxygen(cursor.getString(offset + 12));
        entity.setSmartalarm(cursor.getString(offset + 13));
        entity.setSmsnotice(cursor.getString(offset + 14));
        entity.setSports(cursor.getString(offset + 15));
        entity.setMeteorology(cursor.getString(offset + 16));
        entity.setFirware(cursor.getString(offset + 17));
        entity.setLongsit(cursor.getString(offset + 18));
        entity.setBlood(cursor.getString(offset + 19));
        entity.setHeart(cursor.getString(offset + 20));
        entity.setWatchnotice(cursor.getString(offset + 21));
        entity.setDrinknotice(cursor.getString(offset + 22));
        entity.setNodisturb(cursor.getString(offset + 23));
        entity.setRaisingbright(cursor.getString(offset + 24));
        entity.setBtcall(cursor.getString(offset + 25));
        entity.setBoard(cursor.getString(offset + 26));
        entity.setUpdate_time(cursor.getString(offset + 27));
        entity.setTimes(cursor.getString(offset + 28));
        entity.setUnitSetup(cursor.getString(offset + 29));
        entity.setPointerCalibration(cursor.getString(offset + 30));
        entity.setSleep(cursor.getString(offset + 31));
        entity.setSos(cursor.getString(offset + 32));
        entity.setAssistInput(cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WatchInfoData entity, long rowId) {
        // Called after an insert with the SQLite row id, which equals _id because of the INTEGER
        // PRIMARY KEY alias; for example, inserting an entity with a null id that SQLite numbers 7
        // sets its id to 7 and returns 7 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WatchInfoData entity) {
        // A null entity yields a null key instead of a NullPointerException, and an entity whose
        // getId returns null likewise has no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be modified, which
        // both the id write-back in updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
