/*
 * Maps TrashWhiteListInfo objects to rows of the TRASH_WHITE_LIST_INFO SQLite table through
 * greenDAO's AbstractDao, keyed by a Long id. createTable and dropTable manage the schema. Both
 * bindValues overloads write the seven fields into statement parameters 1 to 7. The readEntity and
 * readKey methods read them back from a cursor, starting at a given column. Each Properties
 * ordinal, its column position in createTable, its bind index (ordinal plus one) and its cursor
 * offset must agree, or values land in the wrong column. After an insert, updateKeyAfterInsert
 * copies the generated row id back into the entity.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.TrashWhiteListInfo;

import g.b.a.strings.StringHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRASH_WHITE_LIST_INFO".
 */
public class TrashWhiteListInfoDao extends AbstractDao<TrashWhiteListInfo, Long> {

    public static final String TABLENAME = "TRASH_WHITE_LIST_INFO";

    /**
     * Properties of entity TrashWhiteListInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, stored in the "_id" column, so it lines up with
         * bind index 1 and cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property CacheType = new Property(4, String.class, "cacheType", false, "CACHE_TYPE");
        /**
         * The only primitive property, so its column is NOT NULL and it is bound and read with no
         * null check.
         */
        public final static Property TrashType = new Property(5, int.class, "trashType", false, "TRASH_TYPE");
        public final static Property Timestamp = new Property(6, Long.class, "timestamp", false, "TIMESTAMP");
    }


    public TrashWhiteListInfoDao(DaoConfig config) {
        super(config);
    }

    public TrashWhiteListInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert that leaves parameter 1
        // unbound lets SQLite choose a new id that is larger than any used before.
        db.execSQL("CREATE TABLE " + constraint + "\"TRASH_WHITE_LIST_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"PACKAGE_NAME\" TEXT," + // 2: packageName
                "\"NAME\" TEXT," + // 3: name
                "\"CACHE_TYPE\" TEXT," + // 4: cacheType
                "\"TRASH_TYPE\" INTEGER NOT NULL ," + // 5: trashType
                "\"TIMESTAMP\" INTEGER);"); // 6: timestamp
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrashWhiteListInfo entity) {
        SQLiteStatement sQLiteStatement = stmt;
        TrashWhiteListInfo trashWhiteListInfo = entity;
        // Statements are reused across entities and null fields skip their bind, so without
        // clearing, a null path would keep the previous entity's path in parameter 2.
        sQLiteStatement.clearBindings();
        Long id = trashWhiteListInfo.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite assign the row id on insert.
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        String path = trashWhiteListInfo.getPath();
        if (path != null) {
            sQLiteStatement.bindString(2, path);
        }
        String packageName = trashWhiteListInfo.getPackageName();
        if (packageName != null) {
            sQLiteStatement.bindString(3, packageName);
        }
        String name = trashWhiteListInfo.getName();
        if (name != null) {
            sQLiteStatement.bindString(4, name);
        }
        String cacheType = trashWhiteListInfo.getCacheType();
        if (cacheType != null) {
            sQLiteStatement.bindString(5, cacheType);
        }
        int trashType = trashWhiteListInfo.getTrashType();
        // trashType is an int that can't be null, so it is always bound, widened to long.
        sQLiteStatement.bindLong(6, (long) trashType);
        Long timestamp = trashWhiteListInfo.getTimestamp();
        if (timestamp != null) {
            sQLiteStatement.bindLong(7, timestamp.longValue());
        }
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrashWhiteListInfo entity) {
        DatabaseStatement databaseStatement = stmt;
        TrashWhiteListInfo trashWhiteListInfo = entity;
        databaseStatement.clearBindings();
        Long id = trashWhiteListInfo.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        String path = trashWhiteListInfo.getPath();
        if (path != null) {
            databaseStatement.bindString(2, path);
        }
        String packageName = trashWhiteListInfo.getPackageName();
        if (packageName != null) {
            databaseStatement.bindString(3, packageName);
        }
        String name = trashWhiteListInfo.getName();
        if (name != null) {
            databaseStatement.bindString(4, name);
        }
        String cacheType = trashWhiteListInfo.getCacheType();
        if (cacheType != null) {
            databaseStatement.bindString(5, cacheType);
        }
        int trashType = trashWhiteListInfo.getTrashType();
        databaseStatement.bindLong(6, (long) trashType);
        Long timestamp = trashWhiteListInfo.getTimestamp();
        if (timestamp != null) {
            databaseStatement.bindLong(7, timestamp.longValue());
        }
    }

    @Override
    public Long getKey(TrashWhiteListInfo entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(TrashWhiteListInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public TrashWhiteListInfo readEntity(Cursor cursor, int offset) {
        TrashWhiteListInfo trashWhiteListInfo;
        // offset is the cursor column where this entity's columns begin; with offset 3, for
        // example, id comes from column 3 and timestamp from column 9.
        int offset2 = offset + 0;
        // type holds 6, the timestamp column's position relative to offset.
        int type = 6;
        trashWhiteListInfo = new TrashWhiteListInfo(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset2)),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + type) ? null : Long.valueOf(cursor.getLong(offset + type)));
        return trashWhiteListInfo;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrashWhiteListInfo entity, int offset) {
        // Fills an existing instance instead of allocating a new one, using the same seven-column
        // layout and null handling as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCacheType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTrashType(cursor.getInt(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : Long.valueOf(cursor.getLong(offset + 6)));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column, so a key can be taken from a row without building the whole
        // entity.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TrashWhiteListInfo entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it in the entity lets later update
        // and delete calls find the row by key.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place.
        return true;
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Passes the "DROP TABLE " builder, the optional "IF EXISTS " clause (empty when ifExists
        // is false), the quoted table name and db to StringHelper.
        StringHelper.INSTANCE.appendToDatabase(StringHelper.INSTANCE.newBuilderFromString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TRASH_WHITE_LIST_INFO\"", db);
    }
}
