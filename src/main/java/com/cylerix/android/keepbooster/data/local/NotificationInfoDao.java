/*
 * Maps NotificationInfo entities to the NOTIFICATION_INFO table through greenDAO's AbstractDao.
 * Each entity holds a notification's package, app name, title, text, time, icon, an old flag and a
 * source type. When writing, the base class fills statements through bindValues and copies new row
 * ids back through updateKeyAfterInsert. When reading, it builds or refills entities through
 * readKey and readEntity at the cursor offset where these nine columns begin. Properties ordinals,
 * the CREATE TABLE order, bind indexes (ordinal plus one) and cursor offsets must all change
 * together.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.NotificationInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_INFO".
 */
public class NotificationInfoDao extends AbstractDao<NotificationInfo, Long> {

    public static final String TABLENAME = "NOTIFICATION_INFO";

    /**
     * Properties of entity NotificationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" primary key used by readKey, getKey and hasKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        /**
         * Time, IsOld and SourceType are primitives matching NOT NULL columns, so they are always
         * written and never read back as null.
         */
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property Icon = new Property(6, String.class, "icon", false, "ICON");
        public final static Property IsOld = new Property(7, boolean.class, "isOld", false, "IS_OLD");
        public final static Property SourceType = new Property(8, int.class, "sourceType", false, "SOURCE_TYPE");
    }


    public NotificationInfoDao(DaoConfig config) {
        super(config);
    }

    public NotificationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement reads CREATE TABLE IF NOT EXISTS and does nothing when
        // the table is already there; without it, that case fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"TITLE\" TEXT," + // 3: title
                "\"TEXT\" TEXT," + // 4: text
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"ICON\" TEXT," + // 6: icon
                "\"IS_OLD\" INTEGER NOT NULL ," + // 7: isOld
                "\"SOURCE_TYPE\" INTEGER NOT NULL );"); // 8: sourceType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_INFO\"");
    }

    /**
     * Binds each field at its ordinal plus one; nullable fields that are null stay unbound and are
     * stored as SQL NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationInfo entity) {
        // Clearing first stops a reused statement from writing an earlier entity's values into
        // this entity's null fields.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id lets SQLite assign the next AUTOINCREMENT value, which updateKeyAfterInsert
        // then copies to the entity.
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

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
        stmt.bindLong(6, entity.getTime());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
        // The flag is stored as 1 or 0, and readEntity treats any non-zero value as true.
        stmt.bindLong(8, entity.getIsOld() ? 1L : 0L);
        // The int source type is widened to long for binding and read back with getInt.
        stmt.bindLong(9, entity.getSourceType());
    }

    /**
     * Same binding for Android's SQLiteStatement; the two overloads must list the same nine
     * columns at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationInfo entity) {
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

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
        stmt.bindLong(6, entity.getTime());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
        stmt.bindLong(8, entity.getIsOld() ? 1L : 0L);
        stmt.bindLong(9, entity.getSourceType());
    }

    /**
     * The key is the column at offset, the first of this entity's columns in the row; a NULL gives
     * null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads columns offset + 0 to offset + 8 in Properties order; with offset 2, for example,
     * SOURCE_TYPE comes from column 10. Nullable columns pass through isNull, while TIME, IS_OLD
     * and SOURCE_TYPE are read directly because they are NOT NULL.
     */
    @Override
    public NotificationInfo readEntity(Cursor cursor, int offset) {
        return new NotificationInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.getShort(offset + 7) != 0,
            cursor.getInt(offset + 8));
    }

    /**
     * Refills every field of an existing object in place, the id included, with the same mapping
     * as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, NotificationInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsOld(cursor.getShort(offset + 7) != 0);
        entity.setSourceType(cursor.getInt(offset + 8));
    }

    /**
     * Receives the row id assigned on insert; keeping it on the entity lets a later update or
     * delete of this object reach the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(NotificationInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(NotificationInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; false means no id has been set.
     */
    @Override
    public boolean hasKey(NotificationInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class run UPDATE statements for these entities, matched by
     * "_id".
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
