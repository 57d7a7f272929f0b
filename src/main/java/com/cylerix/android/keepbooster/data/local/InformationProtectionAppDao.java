/*
 * Maps InformationProtectionApp objects to rows of a three-column table keyed by an autoincrement
 * id, and builds the table's schema text. greenDAO calls bindValues to fill insert and update
 * statements, and readKey and readEntity to turn cursor rows back into objects. It calls
 * updateKeyAfterInsert to copy the new row id into the inserted entity. The column positions 0 to
 * 2 in Properties match the order every bind and read method uses, so all of them must change
 * together.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.InformationProtectionApp;

import g.b.a.strings.StringHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INFORMATION_PROTECTION_APP".
*/
public class InformationProtectionAppDao extends AbstractDao<InformationProtectionApp, Long> {

    public static final String TABLENAME = "INFORMATION_PROTECTION_APP";

    /**
     * Properties of entity InformationProtectionApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set marks id, which is stored in the _id column.
         * Each ordinal gives the column's position in a row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
    }


    public InformationProtectionAppDao(DaoConfig config) {
        super(config);
    }
    
    public InformationProtectionAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS
        // "INFORMATION_PROTECTION_APP" (...), and the same prefix is reused for the index text.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INFORMATION_PROTECTION_APP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"APP_NAME\" TEXT);");
        // The index text declares a unique ascending index on PACKAGE_NAME and shares the table's
        // IF NOT EXISTS prefix.
        StringHelper.INSTANCE.appendToDatabase(new StringBuilder().append("CREATE UNIQUE INDEX "), constraint, "IDX_INFORMATION_PROTECTION_APP_PACKAGE_NAME ON \"INFORMATION_PROTECTION_APP\"" +
                " (\"PACKAGE_NAME\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringHelper.INSTANCE.appendToDatabase(StringHelper.INSTANCE.newBuilderFromString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"INFORMATION_PROTECTION_APP\"", db);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InformationProtectionApp entity) {
        // Clearing first matters because statements are reused. A null field skips its bind and
        // must end up as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so on insert the AUTOINCREMENT column assigns the
        // next row id.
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
    protected final void bindValues(SQLiteStatement stmt, InformationProtectionApp entity) {
        // Binds the same way as the DatabaseStatement version, but for the platform statement
        // type. Parameter indexes are 1-based, so column ordinal n binds at n + 1.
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
        // offset is where this entity's columns start in the cursor row. It is 0 for a plain
        // query, or a later index when these columns follow another table's columns in a joined
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InformationProtectionApp readEntity(Cursor cursor, int offset) {
        // With offset 3, id, packageName and appName are read from columns 3, 4 and 5. A NULL
        // column gives null, not 0 or an empty string.
        InformationProtectionApp entity = new InformationProtectionApp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // appName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InformationProtectionApp entity, int offset) {
        // Refreshes an existing object in place, so any cache holding that object sees the new
        // values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InformationProtectionApp entity, long rowId) {
        // Copies the generated row id into the entity, so after an insert hasKey is true and later
        // updates or deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InformationProtectionApp entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InformationProtectionApp entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets update calls rewrite existing rows for this entity.
        return true;
    }
    
}
