/*
 * Maps AggregationSpGarbageModel objects to and from the AGGREGATION_SP_GARBAGE_MODEL table for
 * greenDAO, which has five columns and a unique index on (PATH, CACHE_TYPE). The bindValues
 * overloads write fields into parameters 1 to 5, and readEntity and readKey read columns offset to
 * offset+4 in that same order. The _id of a new entity stays null until updateKeyAfterInsert
 * stores the row id the insert assigned. Column order, Property ordinals, bind positions and
 * cursor offsets must match.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.AggregationSpGarbageModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AggregationSpGarbageModelDao extends AbstractDao<AggregationSpGarbageModel, Long> {
    public static final String TABLENAME = "AGGREGATION_SP_GARBAGE_MODEL";

    /**
     * Ordinals 0 to 4 set each column's position and follow the CREATE TABLE order, not the order
     * of these declarations.
     */
    public static class Properties {
        public static final Property CacheType = new Property(1, String.class, "cacheType", false, "CACHE_TYPE");
        public static final Property CacheTypeName = new Property(2, String.class, "cacheTypeName", false, "CACHE_TYPE_NAME");
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Path = new Property(3, String.class, "path", false, "PATH");
        public static final Property PkgNameOrType = new Property(4, String.class, "pkgNameOrType", false, "PKG_NAME_OR_TYPE");
    }

    public AggregationSpGarbageModelDao(DaoConfig config) {
        super(config);
    }

    public AggregationSpGarbageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so with ifNotExists true both
        // statements do nothing on an existing schema.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AGGREGATION_SP_GARBAGE_MODEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CACHE_TYPE\" TEXT,\"CACHE_TYPE_NAME\" TEXT,\"PATH\" TEXT,\"PKG_NAME_OR_TYPE\" TEXT);");
        // The unique index makes an insert fail when another row already has the same PATH and
        // CACHE_TYPE. SQLite treats NULLs as distinct here, so rows with a NULL path or cache type
        // never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_AGGREGATION_SP_GARBAGE_MODEL_PATH_CACHE_TYPE ON \"AGGREGATION_SP_GARBAGE_MODEL\" (\"PATH\" ASC,\"CACHE_TYPE\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so the unique index needs no separate
        // statement.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AGGREGATION_SP_GARBAGE_MODEL\"");
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final void bindValues(SQLiteStatement statement, AggregationSpGarbageModel aggregationSpGarbageModel) {
        // Cleared first so that a null field, which is skipped below, binds as NULL instead of
        // keeping a value from an earlier entity.
        statement.clearBindings();
        Long id = aggregationSpGarbageModel.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT picks the row id.
        if (id != null) {
            statement.bindLong(1, id);
        }
        String cacheType = aggregationSpGarbageModel.getCacheType();
        if (cacheType != null) {
            statement.bindString(2, cacheType);
        }
        String cacheTypeName = aggregationSpGarbageModel.getCacheTypeName();
        if (cacheTypeName != null) {
            statement.bindString(3, cacheTypeName);
        }
        String path = aggregationSpGarbageModel.getPath();
        if (path != null) {
            statement.bindString(4, path);
        }
        String pkgNameOrType = aggregationSpGarbageModel.getPkgNameOrType();
        if (pkgNameOrType != null) {
            statement.bindString(5, pkgNameOrType);
        }
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final Long updateKeyAfterInsert(AggregationSpGarbageModel aggregationSpGarbageModel, long rowId) {
        // Copies the inserted row id into the entity so that later updates and deletes by key
        // reach this row.
        aggregationSpGarbageModel.setId(rowId);
        return rowId;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long getKey(AggregationSpGarbageModel aggregationSpGarbageModel) {
        if (aggregationSpGarbageModel != null) {
            return aggregationSpGarbageModel.getId();
        }
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(AggregationSpGarbageModel aggregationSpGarbageModel) {
        // Only a non-null id counts as a key.
        Object id = aggregationSpGarbageModel.getId();
        return id != null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public AggregationSpGarbageModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of _id; with offset 2, the five fields come from columns 2 to
        // 6.
        Long id = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
        String cacheType = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        String cacheTypeName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        String path = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        return new AggregationSpGarbageModel(id, cacheType, cacheTypeName, path, cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, AggregationSpGarbageModel aggregationSpGarbageModel, int offset) {
        // Refills an existing entity in place from the same columns the other readEntity uses.
        aggregationSpGarbageModel.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        aggregationSpGarbageModel.setCacheType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        aggregationSpGarbageModel.setCacheTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        aggregationSpGarbageModel.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        aggregationSpGarbageModel.setPkgNameOrType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final void bindValues(DatabaseStatement statement, AggregationSpGarbageModel aggregationSpGarbageModel) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database wrapper, with the same
        // positions and null handling.
        statement.clearBindings();
        Long id = aggregationSpGarbageModel.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        String cacheType = aggregationSpGarbageModel.getCacheType();
        if (cacheType != null) {
            statement.bindString(2, cacheType);
        }
        String cacheTypeName = aggregationSpGarbageModel.getCacheTypeName();
        if (cacheTypeName != null) {
            statement.bindString(3, cacheTypeName);
        }
        String path = aggregationSpGarbageModel.getPath();
        if (path != null) {
            statement.bindString(4, path);
        }
        String pkgNameOrType = aggregationSpGarbageModel.getPkgNameOrType();
        if (pkgNameOrType != null) {
            statement.bindString(5, pkgNameOrType);
        }
    }
}
