/*
 * Carries greenDAO tables over to a new schema without losing rows, working on a raw
 * SQLiteDatabase and a list of DAO classes. compatibleUpdate wraps the database once and handles
 * the DAOs one after another in the given order. It uses tableExists to decide whether there is
 * anything to keep, columns to read the old layout, and join to build the column lists of the copy
 * statement. The optional callback hears about the whole run, not about each table.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades tables to the schema of their DAOs and keeps their rows: each table is renamed to a
 * temporary one, created again by its DAO, and the columns that both layouts share are copied
 * back before the temporary table is dropped.
 */
public class GreenDaoCompatibleUpdateHelper {

    public interface GreenDaoCompatibleUpdateCallBack {
        void onFinalSuccess();

        /**
         * Receives String.valueOf of the throwable, which is its class and message, not a stack
         * trace.
         */
        void onFailedLog(String errorLog);
    }

    private static final String TEMP_SUFFIX = "_TEMP";

    private GreenDaoCompatibleUpdateCallBack callBack;

    /**
     * Returns this so the callback and the update fit in one chain, for example new
     * GreenDaoCompatibleUpdateHelper().setCallBack(cb).compatibleUpdate(db, ADao.class,
     * BDao.class).
     */
    public GreenDaoCompatibleUpdateHelper setCallBack(GreenDaoCompatibleUpdateCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Each DAO class must have the generated static createTable(Database, boolean), which is
     * looked up by reflection, so a class without it fails the run. The loop stops at the first
     * failure, and tables handled before it keep their new layout.
     */
    @SafeVarargs
    public final void compatibleUpdate(SQLiteDatabase sqliteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDatabase);
        try {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                // DaoConfig reads the table name and the property list, with column names and Java
                // types, from the DAO class.
                DaoConfig config = new DaoConfig(db, daoClass);
                String table = config.tablename;
                String temp = table + TEMP_SUFFIX;
                boolean exists = tableExists(db, table);
                // A _TEMP table left from an earlier run would make the rename fail, so it is
                // dropped first; the existence check above looks only at the real table.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                if (exists) {
                    db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
                }
                // createTable(db, true) uses IF NOT EXISTS. Because the old table was just renamed
                // away, this builds the table fresh from the DAO's current schema, and a table
                // that never existed is simply created.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
                if (exists) {
                    List<String> oldColumns = columns(db, temp);
                    List<String> shared = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    boolean anyOld = false;
                    // Columns are matched by exact name. For example, old T has _id and NAME, and
                    // new T adds COUNT (int) and NOTE (String). The copy is then INSERT INTO "T"
                    // ("_id", "NAME", "COUNT") SELECT "_id", "NAME", 0 FROM "T_TEMP". NOTE is left
                    // out, and old columns the DAO no longer has are not copied.
                    for (Property property : config.properties) {
                        String column = property.columnName;
                        if (oldColumns.contains(column)) {
                            shared.add("\"" + column + "\"");
                            values.add("\"" + column + "\"");
                            anyOld = true;
                        } else if (property.type.isPrimitive()) {
                            shared.add("\"" + column + "\"");
                            values.add("0");
                        }
                    }
                    // With no column in common nothing is copied, and the old rows go away with
                    // the temporary table.
                    if (anyOld) {
                        String list = join(shared);
                        db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + join(values) + " FROM \"" + temp + "\"");
                    }
                    db.execSQL("DROP TABLE \"" + temp + "\"");
                }
            }
            if (callBack != null) {
                callBack.onFinalSuccess();
            }
        } catch (Throwable e) {
            // Any Throwable, reflection and SQL errors included, ends the run here.
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFailedLog(String.valueOf(e));
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = null;
        try {
            // The table name is bound as a parameter; the count is 1 when the table exists and 0
            // otherwise.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names.
            cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
            for (String name : cursor.getColumnNames()) {
                names.add(name);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return names;
    }

    /**
     * Joins with ", " and no trailing separator; an empty list gives an empty string.
     */
    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
