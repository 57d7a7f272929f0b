/*
 * Maps JunkResultModel entities, each holding an id, a time stamp, a trash size and a package
 * name, to the JUNK_RESULT_MODEL table through greenDAO's AbstractDao. The base class calls
 * bindValues when writing and updateKeyAfterInsert after an insert. When loading, it calls readKey
 * or readEntity with the cursor offset where this entity's four columns begin. Properties
 * ordinals, the CREATE TABLE column order, bind indexes (ordinal plus one) and cursor offsets have
 * to stay aligned.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.JunkResultModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JUNK_RESULT_MODEL".
 */
public class JunkResultModelDao extends AbstractDao<JunkResultModel, Long> {

    public static final String TABLENAME = "JUNK_RESULT_MODEL";

    /**
     * Properties of entity JunkResultModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * TimeStamp and TrashSize are boxed Long, so they can be null, which matches their
         * nullable columns.
         */
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property TrashSize = new Property(2, Long.class, "trashSize", false, "TRASH_SIZE");
        public final static Property PackageName = new Property(3, String.class, "packageName", false, "PACKAGE_NAME");
    }


    public JunkResultModelDao(DaoConfig config) {
        super(config);
    }

    public JunkResultModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Apart from "_id", no column is NOT NULL, so a row may store NULL in any of TIME_STAMP,
        // TRASH_SIZE or PACKAGE_NAME.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JUNK_RESULT_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER," + // 1: timeStamp
                "\"TRASH_SIZE\" INTEGER," + // 2: trashSize
                "\"PACKAGE_NAME\" TEXT);"); // 3: packageName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JUNK_RESULT_MODEL\"");
    }

    /**
     * Binds each non-null field at its ordinal plus one. Bindings are cleared first because a
     * reused statement would otherwise keep values from an earlier entity for the fields left null
     * here. A null id lets AUTOINCREMENT choose the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, JunkResultModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }

        Long trashSize = entity.getTrashSize();
        if (trashSize != null) {
            stmt.bindLong(3, trashSize);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(4, packageName);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; when columns change, both overloads must be
     * edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JunkResultModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }

        Long trashSize = entity.getTrashSize();
        if (trashSize != null) {
            stmt.bindLong(3, trashSize);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(4, packageName);
        }
    }

    /**
     * Reads the key from the first of this entity's columns and returns null when "_id" is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Every column goes through isNull, so a missing time stamp or size comes back as null and not
     * as a number; with offset 0, for example, TRASH_SIZE is column 2.
     */
    @Override
    public JunkResultModel readEntity(Cursor cursor, int offset) {
        return new JunkResultModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Overwrites all four fields of an existing object in place, the id included, with the same
     * mapping.
     */
    @Override
    public void readEntity(Cursor cursor, JunkResultModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTrashSize(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPackageName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Copies the row id SQLite assigned on insert onto the entity, so that later updates and
     * deletes of this object find its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(JunkResultModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null both for a null entity and for one that has not been inserted.
     */
    @Override
    public Long getKey(JunkResultModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; the result tells whether an id has been set.
     */
    @Override
    public boolean hasKey(JunkResultModel entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows update calls for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
