/*
 * Maps MulteLanguageConfig objects to rows of the MULTE_LANGUAGE_CONFIG table, which holds an id
 * plus language, key and value strings, through greenDAO's AbstractDao base class. The bindValues
 * overloads write an entity into statement parameters 1 to 4. readKey and the readEntity methods
 * read the same columns from a cursor at a given offset, and updateKeyAfterInsert stores the row
 * id an insert produced. Unlike LOCAL_APP, this table has no unique index, so several rows may
 * share a language and key.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.MulteLanguageConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MulteLanguageConfigDao extends AbstractDao<MulteLanguageConfig, Long> {

    public static final String TABLENAME = "MULTE_LANGUAGE_CONFIG";

    /**
     * Ordinals 0 to 3 equal the cursor offsets, and bind indexes are one higher: for example, Key
     * has ordinal 2, is read at offset + 2 and is bound at index 3.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Language = new Property(1, String.class, "language", false, "LANGUAGE");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    }


    public MulteLanguageConfigDao(DaoConfig config) {
        super(config);
    }

    public MulteLanguageConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the constraint is empty and creation fails if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three data columns are nullable TEXT, so an entity whose language, key or value is
        // null can still be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"MULTE_LANGUAGE_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LANGUAGE\" TEXT," + // 1: language
                "\"KEY\" TEXT," + // 2: key
                "\"VALUE\" TEXT);"); // 3: value
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MULTE_LANGUAGE_CONFIG\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MulteLanguageConfig entity) {
        // Null fields below skip their bind call; clearing first makes them NULL instead of
        // leaving values from the last entity bound on the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so AUTOINCREMENT chooses the id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MulteLanguageConfig entity) {
        // A null entity returns null here, while hasKey would throw on one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(MulteLanguageConfig entity) {
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public MulteLanguageConfig readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each one is checked with isNull; a NULL VALUE column gives
        // the entity a null value.
        MulteLanguageConfig entity = new MulteLanguageConfig( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // language
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MulteLanguageConfig entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLanguage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(MulteLanguageConfig entity, long rowId) {
        // After this, hasKey is true and getKey returns the inserted row's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MulteLanguageConfig entity) {
        // Repeats the DatabaseStatement overload for Android's SQLiteStatement; a column change
        // must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

}
