/*
 * Builds the greenDAO schema for the app's local SQLite database at version 3 and hands out
 * sessions over it. The constructor registers one base DaoConfig per DAO class, and each session
 * copies these configs when it is created. The static create and drop methods build or remove the
 * fourteen entity tables, each through its DAO. OpenHelper runs table creation when a database
 * file is new. DevOpenHelper answers any version change by dropping and rebuilding every table. An
 * entity that is added must appear in the create and drop lists, in the registrations and in
 * DaoSession.
 */
package com.cylerix.android.keepbooster.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This version is passed both to the open helper and to the superclass. Raising it makes the
     * Android open helper call onUpgrade on an existing file with a lower stored version, so a
     * file at version 2 is upgraded from 2 to 3 on its next open.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Issues one CREATE TABLE per entity. With ifNotExists false, any table that already
        // exists makes its statement fail, so callers pass false only for a database that holds
        // none of these tables.
        AggregationGarbageModelDao.createTable(db, ifNotExists);
        AggregationSpGarbageModelDao.createTable(db, ifNotExists);
        AggregationWhitelistModelDao.createTable(db, ifNotExists);
        AppNameCacheDao.createTable(db, ifNotExists);
        InformationProtectionAppDao.createTable(db, ifNotExists);
        InformationProtectionNotificationDao.createTable(db, ifNotExists);
        JunkResultModelDao.createTable(db, ifNotExists);
        LocalAppDao.createTable(db, ifNotExists);
        MulteLanguageConfigDao.createTable(db, ifNotExists);
        NotInterceptNotificationModelDao.createTable(db, ifNotExists);
        NotificationCleanAppDao.createTable(db, ifNotExists);
        NotificationCleanKeyDao.createTable(db, ifNotExists);
        NotificationInfoDao.createTable(db, ifNotExists);
        TrashWhiteListInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables table for table. With ifExists true, a table that an older
        // schema never had is skipped, so the drop does not fail on it.
        AggregationGarbageModelDao.dropTable(db, ifExists);
        AggregationSpGarbageModelDao.dropTable(db, ifExists);
        AggregationWhitelistModelDao.dropTable(db, ifExists);
        AppNameCacheDao.dropTable(db, ifExists);
        InformationProtectionAppDao.dropTable(db, ifExists);
        InformationProtectionNotificationDao.dropTable(db, ifExists);
        JunkResultModelDao.dropTable(db, ifExists);
        LocalAppDao.dropTable(db, ifExists);
        MulteLanguageConfigDao.dropTable(db, ifExists);
        NotInterceptNotificationModelDao.dropTable(db, ifExists);
        NotificationCleanAppDao.dropTable(db, ifExists);
        NotificationCleanKeyDao.dropTable(db, ifExists);
        NotificationInfoDao.dropTable(db, ifExists);
        TrashWhiteListInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening through DevOpenHelper means any version mismatch wipes every table before the
        // session is returned.
        com.cylerix.android.keepbooster.data.local.DaoMaster.DevOpenHelper helper = new com.cylerix.android.keepbooster.data.local.DaoMaster.DevOpenHelper(context, name);
        // getWritableDb is where the helper runs onCreate for a new file, or onUpgrade for a file
        // at an older version.
        Database db = helper.getWritableDb();
        com.cylerix.android.keepbooster.data.local.DaoMaster daoMaster = new com.cylerix.android.keepbooster.data.local.DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database so that both constructors end in the same Database-based
        // setup.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registration stores a base config keyed by DAO class in daoConfigMap. DaoSession
        // looks configs up by class, so a DAO missing here has no config for any session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AggregationGarbageModelDao.class);
        registerDaoClass(AggregationSpGarbageModelDao.class);
        registerDaoClass(AggregationWhitelistModelDao.class);
        registerDaoClass(AppNameCacheDao.class);
        registerDaoClass(InformationProtectionAppDao.class);
        registerDaoClass(InformationProtectionNotificationDao.class);
        registerDaoClass(JunkResultModelDao.class);
        registerDaoClass(LocalAppDao.class);
        registerDaoClass(MulteLanguageConfigDao.class);
        registerDaoClass(NotInterceptNotificationModelDao.class);
        registerDaoClass(NotificationCleanAppDao.class);
        registerDaoClass(NotificationCleanKeyDao.class);
        registerDaoClass(NotificationInfoDao.class);
        registerDaoClass(TrashWhiteListInfoDao.class);
    }
    
    @Override
    public com.cylerix.android.keepbooster.data.local.DaoSession newSession() {
        // Uses the Session identity scope: within one session, loading the same key twice returns
        // the same entity object.
        return new com.cylerix.android.keepbooster.data.local.DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public com.cylerix.android.keepbooster.data.local.DaoSession newSession(IdentityScopeType type) {
        // Lets a caller choose another scope, for example IdentityScopeType.None, so that every
        // load builds a fresh object.
        return new com.cylerix.android.keepbooster.data.local.DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            // False is used here because onCreate runs only when the database file is new and
            // holds none of the tables.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every row in every table is lost on any upgrade. ifExists true keeps the drop from
            // failing on tables the old schema lacked, and onCreate then builds the current
            // tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
