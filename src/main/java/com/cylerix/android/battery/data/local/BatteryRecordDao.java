/*
 * Maps BatteryRecord objects to SQLite rows for greenDAO. The base AbstractDao calls bindValues to
 * fill insert and update statements, readKey and readEntity to turn cursor rows into objects, and
 * updateKeyAfterInsert to store the generated id on the inserted object. createTable and dropTable
 * are static, so they can run before any DAO instance exists. Column order is shared by every
 * method, so adding or moving a column means changing Properties, the CREATE statement, both
 * bindValues and both readEntity methods together.
 */
package com.cylerix.android.battery.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BatteryRecord entities to the BATTERY_RECORD table. Properties, createTable, bindValues and
 * readEntity use the same column order.
 */
public class BatteryRecordDao extends AbstractDao<BatteryRecord, Long> {

    public static final String TABLENAME = "BATTERY_RECORD";

    public static class Properties {
        /**
         * The first Property argument is the column's ordinal, which is the cursor offset used in
         * readEntity; the last is the SQL column name, with _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartPercent = new Property(1, int.class, "startPercent", false, "START_PERCENT");
        public final static Property EndPercent = new Property(2, int.class, "endPercent", false, "END_PERCENT");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Health = new Property(4, int.class, "health", false, "HEALTH");
        public final static Property Capacity = new Property(5, int.class, "capacity", false, "CAPACITY");
    }


    public BatteryRecordDao(DaoConfig config) {
        super(config);
    }

    public BatteryRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running setup against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means SQLite never hands out a deleted row's id again; the other columns
        // are NOT NULL to match their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"BATTERY_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_PERCENT\" INTEGER NOT NULL ," + // 1: startPercent
                "\"END_PERCENT\" INTEGER NOT NULL ," + // 2: endPercent
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"HEALTH\" INTEGER NOT NULL ," + // 4: health
                "\"CAPACITY\" INTEGER NOT NULL );"); // 5: capacity
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BATTERY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BatteryRecord entity) {
        // Statements are reused, so old bindings are cleared first; otherwise a null id would keep
        // the previous record's id at index 1.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next row id; a set id targets
        // that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, so the column at offset k binds at k + 1.
        stmt.bindLong(2, entity.getStartPercent());
        stmt.bindLong(3, entity.getEndPercent());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getHealth());
        stmt.bindLong(6, entity.getCapacity());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BatteryRecord entity) {
        // Same bindings for the Android SQLiteStatement path; both overloads must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartPercent());
        stmt.bindLong(3, entity.getEndPercent());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getHealth());
        stmt.bindLong(6, entity.getCapacity());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; it is not zero when other
        // columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BatteryRecord readEntity(Cursor cursor, int offset) {
        BatteryRecord entity = new BatteryRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // startPercent
            cursor.getInt(offset + 2), // endPercent
            cursor.getLong(offset + 3), // time
            cursor.getInt(offset + 4), // health
            cursor.getInt(offset + 5) // capacity
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BatteryRecord entity, int offset) {
        // Refills an existing object in place, reading the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartPercent(cursor.getInt(offset + 1));
        entity.setEndPercent(cursor.getInt(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setHealth(cursor.getInt(offset + 4));
        entity.setCapacity(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(BatteryRecord entity, long rowId) {
        // Storing the row id makes hasKey true, so later updates and deletes reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BatteryRecord entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BatteryRecord entity) {
        // An entity counts as stored once its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
