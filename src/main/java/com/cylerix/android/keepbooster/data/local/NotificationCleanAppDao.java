/*
 * Maps NotificationCleanApp entities, each a package name with an app name, to the
 * NOTIFICATION_CLEAN_APP table through greenDAO's AbstractDao. The table has a unique index on
 * PACKAGE_NAME, so each package name can appear in at most one row. The base class writes rows
 * through bindValues and copies the new id back through updateKeyAfterInsert. It reads rows
 * through readKey and readEntity at the cursor offset where this entity's columns begin.
 * Properties ordinals, the CREATE TABLE column order, bind indexes (ordinal plus one) and cursor
 * offsets must stay aligned.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.NotificationCleanApp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_CLEAN_APP".
 */
public class NotificationCleanAppDao extends AbstractDao<NotificationCleanApp, Long> {

    public static final String TABLENAME = "NOTIFICATION_CLEAN_APP";

    /**
     * Properties of entity NotificationCleanApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
    }


    public NotificationCleanAppDao(DaoConfig config) {
        super(config);
    }

    public NotificationCleanAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix goes onto the index statement too, so a repeated call with
        // ifNotExists skips both the table and the index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_CLEAN_APP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"APP_NAME\" TEXT);"); // 2: appName
        // PackageName is unique, so insertOrReplace replaces the row that holds the same value.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NOTIFICATION_CLEAN_APP_PACKAGE_NAME ON \"NOTIFICATION_CLEAN_APP\"" +
                " (\"PACKAGE_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also removes its indexes, so the unique index on
        // PACKAGE_NAME goes with it.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_CLEAN_APP\"");
    }

    /**
     * A null package name stays unbound and is stored as NULL; SQLite treats NULLs as distinct in
     * a unique index, so several rows may have no package name. A plain insert that repeats an
     * existing package name fails the unique constraint.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationCleanApp entity) {
        // Clearing first keeps a reused statement from carrying an earlier entity's values into
        // this entity's null fields.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves "_id" to AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationCleanApp entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads columns offset + 0 to offset + 2 in Properties order, turning each NULL into a Java
     * null.
     */
    @Override
    public NotificationCleanApp readEntity(Cursor cursor, int offset) {
        return new NotificationCleanApp(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Overwrites an existing object's id, package name and app name in place.
     */
    @Override
    public void readEntity(Cursor cursor, NotificationCleanApp entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * After an insert, or an insertOrReplace that replaced a row, the entity takes the row id
     * SQLite reports for the new row.
     */
    @Override
    protected final Long updateKeyAfterInsert(NotificationCleanApp entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity and an unsaved one both give null.
     */
    @Override
    public Long getKey(NotificationCleanApp entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; true once an id is set.
     */
    @Override
    public boolean hasKey(NotificationCleanApp entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true permits update calls for this type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
