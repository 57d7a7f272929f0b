/*
 * Maps AppNameCache objects, each holding a package name, a language and a name, to and from the
 * APP_NAME_CACHE table for greenDAO. A unique index on (PACKAGE_NAME, LANG) allows at most one row
 * for each package and language pair. The bindValues overloads write id, package name, lang and
 * name into parameters 1 to 4, and readEntity reads columns offset to offset+3 in that order.
 * updateKeyAfterInsert stores the generated _id back into the entity. Schema, Property ordinals,
 * bind positions and cursor offsets must stay aligned.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.AppNameCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppNameCacheDao extends AbstractDao<AppNameCache, Long> {
    public static final String TABLENAME = "APP_NAME_CACHE";

    /**
     * Ordinals, not declaration order, give the column positions: PackageName is 1 and Lang is 2,
     * matching the CREATE TABLE order.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Lang = new Property(2, String.class, "lang", false, "LANG");
        public static final Property Name = new Property(3, String.class, "name", false, "NAME");
        public static final Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public AppNameCacheDao(DaoConfig config) {
        super(config);
    }

    public AppNameCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index, so ifNotExists governs both statements.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_NAME_CACHE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PACKAGE_NAME\" TEXT,\"LANG\" TEXT,\"NAME\" TEXT);");
        // Inserting a second row with the same package name and language fails on this index. A
        // row with another language for the same package is allowed, and SQLite lets rows with
        // NULL in either column coexist.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_APP_NAME_CACHE_PACKAGE_NAME_LANG ON \"APP_NAME_CACHE\" (\"PACKAGE_NAME\" ASC,\"LANG\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_NAME_CACHE\"");
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final void bindValues(SQLiteStatement statement, AppNameCache appNameCache) {
        // Clearing first keeps a skipped null field from inheriting a value bound for an earlier
        // entity.
        statement.clearBindings();
        Long id = appNameCache.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the row id.
        if (id != null) {
            statement.bindLong(1, id);
        }
        String packageName = appNameCache.getPackageName();
        if (packageName != null) {
            statement.bindString(2, packageName);
        }
        String lang = appNameCache.getLang();
        if (lang != null) {
            statement.bindString(3, lang);
        }
        String name = appNameCache.getName();
        if (name != null) {
            statement.bindString(4, name);
        }
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final Long updateKeyAfterInsert(AppNameCache appNameCache, long rowId) {
        // Copies the inserted row id into the entity so it can later be updated or deleted by key.
        appNameCache.setId(rowId);
        return rowId;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long getKey(AppNameCache appNameCache) {
        if (appNameCache != null) {
            return appNameCache.getId();
        }
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(AppNameCache appNameCache) {
        Object id = appNameCache.getId();
        return id != null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public AppNameCache readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of _id; with offset 0 the name is column 3, and with offset 2
        // it is column 5.
        Long id = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
        String packageName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        String lang = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        return new AppNameCache(id, packageName, lang, cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, AppNameCache appNameCache, int offset) {
        // Refills the given entity in place from the same four columns the other readEntity uses.
        appNameCache.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        appNameCache.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        appNameCache.setLang(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        appNameCache.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final void bindValues(DatabaseStatement statement, AppNameCache appNameCache) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's Database wrapper; change
        // both together.
        statement.clearBindings();
        Long id = appNameCache.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        String packageName = appNameCache.getPackageName();
        if (packageName != null) {
            statement.bindString(2, packageName);
        }
        String lang = appNameCache.getLang();
        if (lang != null) {
            statement.bindString(3, lang);
        }
        String name = appNameCache.getName();
        if (name != null) {
            statement.bindString(4, name);
        }
    }
}
