/*
 * Maps NotificationCleanKey entities, each a single string key, to the NOTIFICATION_CLEAN_KEY
 * table through greenDAO's AbstractDao. A unique index on KEY allows each non-null key at most
 * once. The base class writes rows through bindValues and copies the new id back through
 * updateKeyAfterInsert. It reads rows through readKey and readEntity at the cursor offset where
 * this entity's two columns begin. Properties ordinals, the CREATE TABLE order, bind indexes
 * (ordinal plus one) and cursor offsets share one column order.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.NotificationCleanKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_CLEAN_KEY".
 */
public class NotificationCleanKeyDao extends AbstractDao<NotificationCleanKey, Long> {

    public static final String TABLENAME = "NOTIFICATION_CLEAN_KEY";

    /**
     * Properties of entity NotificationCleanKey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
    }


    public NotificationCleanKeyDao(DaoConfig config) {
        super(config);
    }

    public NotificationCleanKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the index statement, so with ifNotExists a repeated call
        // leaves both the table and its index as they are.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_CLEAN_KEY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT);"); // 1: key
        // Key is unique, so insertOrReplace replaces the row that holds the same value.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NOTIFICATION_CLEAN_KEY_KEY ON \"NOTIFICATION_CLEAN_KEY\"" +
                " (\"KEY\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, the unique index on KEY is dropped along with the table.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_CLEAN_KEY\"");
    }

    /**
     * A null key is stored as NULL; SQLite does not treat NULLs as equal in a unique index, so
     * such rows are not merged. A plain insert that repeats an existing key fails the constraint.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationCleanKey entity) {
        // Clearing keeps an earlier entity's bindings on a reused statement from being written for
        // this one.
        stmt.clearBindings();

        Long id = entity.getId();
        // When no id is set, "_id" stays unbound and AUTOINCREMENT assigns it.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; both overloads must stay identical in columns
     * and indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationCleanKey entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads the id from offset + 0 and the key from offset + 1, keeping NULL as null.
     */
    @Override
    public NotificationCleanKey readEntity(Cursor cursor, int offset) {
        return new NotificationCleanKey(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, NotificationCleanKey entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * Stores the row id SQLite assigned, so later updates and deletes of this object reach its
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(NotificationCleanKey entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotificationCleanKey entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(NotificationCleanKey entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows update calls for this type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
