/*
 * Maps AggregationWhitelistModel objects to and from the three-column AGGREGATION_WHITELIST_MODEL
 * table for greenDAO: an auto-incremented _id key, a nullable PATH and a NOT NULL integer TYPE.
 * The bindValues overloads fill parameters 1 to 3, and readEntity reads columns offset to offset+2
 * in the same order, so the schema, Property ordinals and these positions must change together. No
 * unique index is created, so several rows can hold the same PATH and TYPE.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.AggregationWhitelistModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AggregationWhitelistModelDao extends AbstractDao<AggregationWhitelistModel, Long> {
    public static final String TABLENAME = "AGGREGATION_WHITELIST_MODEL";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Path = new Property(1, String.class, "path", false, "PATH");
        /**
         * Integer.TYPE is a primitive int, so TYPE is always bound and never read as null.
         */
        public static final Property Type = new Property(2, Integer.TYPE, "type", false, "TYPE");
    }

    public AggregationWhitelistModelDao(DaoConfig config) {
        super(config);
    }

    public AggregationWhitelistModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this against an existing table fails.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AGGREGATION_WHITELIST_MODEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PATH\" TEXT,\"TYPE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AGGREGATION_WHITELIST_MODEL\"");
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final void bindValues(SQLiteStatement statement, AggregationWhitelistModel aggregationWhitelistModel) {
        // Clearing first makes a skipped null id or path bind as NULL instead of a value left over
        // from an earlier call.
        statement.clearBindings();
        Long id = aggregationWhitelistModel.getId();
        // A null id lets SQLite assign the row id through AUTOINCREMENT.
        if (id != null) {
            statement.bindLong(1, id);
        }
        String path = aggregationWhitelistModel.getPath();
        if (path != null) {
            statement.bindString(2, path);
        }
        statement.bindLong(3, aggregationWhitelistModel.getType());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final Long updateKeyAfterInsert(AggregationWhitelistModel aggregationWhitelistModel, long rowId) {
        // Stores the new row id in the entity, so hasKey returns true after the insert.
        aggregationWhitelistModel.setId(rowId);
        return rowId;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long getKey(AggregationWhitelistModel aggregationWhitelistModel) {
        if (aggregationWhitelistModel != null) {
            return aggregationWhitelistModel.getId();
        }
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(AggregationWhitelistModel aggregationWhitelistModel) {
        Object id = aggregationWhitelistModel.getId();
        return id != null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public AggregationWhitelistModel readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, with _id at offset, PATH at offset+1 and TYPE at
        // offset+2; for example, offset 4 reads columns 4, 5 and 6.
        return new AggregationWhitelistModel(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.getInt(offset + 2));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, AggregationWhitelistModel aggregationWhitelistModel, int offset) {
        // Overwrites the given entity's fields in place from the same three columns.
        aggregationWhitelistModel.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        aggregationWhitelistModel.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        aggregationWhitelistModel.setType(cursor.getInt(offset + 2));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    protected final void bindValues(DatabaseStatement statement, AggregationWhitelistModel aggregationWhitelistModel) {
        // Same bindings as the SQLiteStatement overload; keep the two in step.
        statement.clearBindings();
        Long id = aggregationWhitelistModel.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        String path = aggregationWhitelistModel.getPath();
        if (path != null) {
            statement.bindString(2, path);
        }
        statement.bindLong(3, aggregationWhitelistModel.getType());
    }
}
