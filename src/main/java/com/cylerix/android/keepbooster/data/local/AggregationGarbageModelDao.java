/*
 * Maps AggregationGarbageModel objects to and from the AGGREGATION_GARBAGE_MODEL SQLite table for
 * greenDAO. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity's six fields into statement parameters 1 to 6, and readEntity and readKey read them back
 * from cursor columns offset to offset+5 in the same order. The _id key stays null on a new entity
 * until updateKeyAfterInsert copies in the row id the insert produced. Column order, Property
 * ordinals, bind positions and cursor offsets must all agree, so changing one means changing the
 * others.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.AggregationGarbageModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AggregationGarbageModelDao extends AbstractDao<AggregationGarbageModel, Long> {
    public static final String TABLENAME = "AGGREGATION_GARBAGE_MODEL";

    /**
     * Each Property's ordinal is its column position, from 0 for _id to 5 for TYPE; the ordinals
     * must match the CREATE TABLE column order, whatever order they are declared in here.
     */
    public static class Properties {
        public static final Property CacheType = new Property(1, String.class, "cacheType", false, "CACHE_TYPE");
        public static final Property CacheTypeName = new Property(2, String.class, "cacheTypeName", false, "CACHE_TYPE_NAME");
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Path = new Property(3, String.class, "path", false, "PATH");
        public static final Property PkgNameOrType = new Property(4, String.class, "pkgNameOrType", false, "PKG_NAME_OR_TYPE");
        /**
         * Integer.TYPE marks a primitive int, matching the NOT NULL TYPE column, so it is always
         * bound and never read as null.
         */
        public static final Property Type = new Property(5, Integer.TYPE, "type", false, "TYPE");
    }

    public AggregationGarbageModelDao(DaoConfig config) {
        super(config);
    }

    public AggregationGarbageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, running this against an existing table makes the statement fail
     * instead of doing nothing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AGGREGATION_GARBAGE_MODEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CACHE_TYPE\" TEXT,\"CACHE_TYPE_NAME\" TEXT,\"PATH\" TEXT,\"PKG_NAME_OR_TYPE\" TEXT,\"TYPE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AGGREGATION_GARBAGE_MODEL\"");
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final void bindValues(SQLiteStatement statement, AggregationGarbageModel aggregationGarbageModel) {
        // Clearing first matters because the statement can be reused: a null field below skips its
        // bind, and without the clear it would keep the previous entity's value instead of NULL.
        statement.clearBindings();
        Long id = aggregationGarbageModel.getId();
        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT assigns the row id on
        // insert.
        if (id != null) {
            statement.bindLong(1, id);
        }
        String cacheType = aggregationGarbageModel.getCacheType();
        if (cacheType != null) {
            statement.bindString(2, cacheType);
        }
        String cacheTypeName = aggregationGarbageModel.getCacheTypeName();
        if (cacheTypeName != null) {
            statement.bindString(3, cacheTypeName);
        }
        String path = aggregationGarbageModel.getPath();
        if (path != null) {
            statement.bindString(4, path);
        }
        String pkgNameOrType = aggregationGarbageModel.getPkgNameOrType();
        if (pkgNameOrType != null) {
            statement.bindString(5, pkgNameOrType);
        }
        // getType yields an int, so it is bound unconditionally, which satisfies TYPE's NOT NULL
        // constraint.
        statement.bindLong(6, aggregationGarbageModel.getType());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final Long updateKeyAfterInsert(AggregationGarbageModel aggregationGarbageModel, long rowId) {
        // Writes the row id from the insert back into the entity, so hasKey then returns true and
        // later updates target this row.
        aggregationGarbageModel.setId(rowId);
        return rowId;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long getKey(AggregationGarbageModel aggregationGarbageModel) {
        if (aggregationGarbageModel != null) {
            return aggregationGarbageModel.getId();
        }
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(AggregationGarbageModel aggregationGarbageModel) {
        Object id = aggregationGarbageModel.getId();
        return id != null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public AggregationGarbageModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 0, _id is column
        // 0 and TYPE column 5; with offset 3, as in a query that selects other columns first, they
        // are 3 and 8.
        Long id = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
        String cacheType = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        String cacheTypeName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        String path = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        return new AggregationGarbageModel(id, cacheType, cacheTypeName, path, cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), cursor.getInt(offset + 5));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, AggregationGarbageModel aggregationGarbageModel, int offset) {
        // Overwrites every field of the given entity in place from the same six columns the other
        // readEntity uses, so the two must change together.
        aggregationGarbageModel.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        aggregationGarbageModel.setCacheType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        aggregationGarbageModel.setCacheTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        aggregationGarbageModel.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        aggregationGarbageModel.setPkgNameOrType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        aggregationGarbageModel.setType(cursor.getInt(offset + 5));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final void bindValues(DatabaseStatement statement, AggregationGarbageModel aggregationGarbageModel) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's Database abstraction; keep
        // the two in step when columns change.
        statement.clearBindings();
        Long id = aggregationGarbageModel.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        String cacheType = aggregationGarbageModel.getCacheType();
        if (cacheType != null) {
            statement.bindString(2, cacheType);
        }
        String cacheTypeName = aggregationGarbageModel.getCacheTypeName();
        if (cacheTypeName != null) {
            statement.bindString(3, cacheTypeName);
        }
        String path = aggregationGarbageModel.getPath();
        if (path != null) {
            statement.bindString(4, path);
        }
        String pkgNameOrType = aggregationGarbageModel.getPkgNameOrType();
        if (pkgNameOrType != null) {
            statement.bindString(5, pkgNameOrType);
        }
        statement.bindLong(6, aggregationGarbageModel.getType());
    }
}
