/*
 * Maps NotInterceptNotificationModel entities, each a package name with a time, to the
 * NOT_INTERCEPT_NOTIFICATION_MODEL table through greenDAO's AbstractDao. The base class fills
 * insert and update statements through bindValues and copies the new row id back through
 * updateKeyAfterInsert. It builds entities through readKey and readEntity, passing the cursor
 * offset where this entity's three columns begin. Column order is shared by Properties ordinals,
 * the CREATE TABLE text, bind indexes (ordinal plus one) and cursor offsets.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.NotInterceptNotificationModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOT_INTERCEPT_NOTIFICATION_MODEL".
 */
public class NotInterceptNotificationModelDao extends AbstractDao<NotInterceptNotificationModel, Long> {

    public static final String TABLENAME = "NOT_INTERCEPT_NOTIFICATION_MODEL";

    /**
     * Properties of entity NotInterceptNotificationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        /**
         * Time is a primitive long, matching its NOT NULL column, so it is always written and
         * never read as null.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }


    public NotInterceptNotificationModelDao(DaoConfig config) {
        super(config);
    }

    public NotInterceptNotificationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix is added only when ifNotExists is true; without it, creating a
        // table that already exists fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOT_INTERCEPT_NOTIFICATION_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"TIME\" INTEGER NOT NULL );"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOT_INTERCEPT_NOTIFICATION_MODEL\"");
    }

    /**
     * Binds id and package name only when they are set, so a null is stored as SQL NULL, and a
     * null id lets AUTOINCREMENT choose the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotInterceptNotificationModel entity) {
        // Clearing first keeps values bound for an earlier entity on a reused statement from being
        // written for this one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        // Time is bound on every call, since its column rejects NULL.
        stmt.bindLong(3, entity.getTime());
    }

    /**
     * Same binding for Android's SQLiteStatement; the two overloads must keep the same columns and
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotInterceptNotificationModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads columns offset + 0 to offset + 2; with offset 0, TIME is column 2. Only the nullable
     * id and package name are checked with isNull.
     */
    @Override
    public NotInterceptNotificationModel readEntity(Cursor cursor, int offset) {
        return new NotInterceptNotificationModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2));
    }

    /**
     * Overwrites the id, package name and time of an existing object from the row, with the same
     * mapping.
     */
    @Override
    public void readEntity(Cursor cursor, NotInterceptNotificationModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    /**
     * Stores the row id assigned on insert, which is what later updates and deletes of this object
     * are matched on.
     */
    @Override
    protected final Long updateKeyAfterInsert(NotInterceptNotificationModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotInterceptNotificationModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey just above.
     */
    @Override
    public boolean hasKey(NotInterceptNotificationModel entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true permits update calls for these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
