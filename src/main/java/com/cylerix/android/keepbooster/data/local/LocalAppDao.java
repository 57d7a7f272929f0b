/*
 * Maps LocalApp objects to rows of the LOCAL_APP SQLite table through greenDAO's AbstractDao base
 * class, which calls these methods when it writes and loads rows. Writes go through the two
 * bindValues overloads, which fill statement parameters 1 to 30 in column order. Reads go through
 * readKey and the two readEntity methods, which take the same columns from a cursor, counting from
 * a given offset. Each column's position is hard-coded separately in Properties, createTable,
 * bindValues and readEntity, so all of them must keep the same order. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.cylerix.android.keepbooster.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylerix.android.keepbooster.data.model.LocalApp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long and is stored in the _id column; a null id is what hasKey reports as having
 * no key.
 */
public class LocalAppDao extends AbstractDao<LocalApp, Long> {

    /**
     * createTable and dropTable write the table name out literally instead of using this constant,
     * so a rename must touch all three.
     */
    public static final String TABLENAME = "LOCAL_APP";

    /**
     * Each Property holds its ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal equals the cursor offset used in readEntity and is one less than the bind index
     * in bindValues: for example, PackageName has ordinal 1, is read at offset + 1 and is bound at
     * index 2.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        /**
         * The icon is kept as raw bytes in a BLOB column.
         */
        public final static Property AppIcon = new Property(3, byte[].class, "appIcon", false, "APP_ICON");
        /**
         * Every boolean property is stored as an INTEGER holding 1 or 0.
         */
        public final static Property IsLocked = new Property(4, boolean.class, "isLocked", false, "IS_LOCKED");
        public final static Property IsLocked1 = new Property(5, boolean.class, "isLocked1", false, "IS_LOCKED1");
        public final static Property IsLocked2 = new Property(6, boolean.class, "isLocked2", false, "IS_LOCKED2");
        public final static Property IsLocked3 = new Property(7, boolean.class, "isLocked3", false, "IS_LOCKED3");
        public final static Property IsLocked4 = new Property(8, boolean.class, "isLocked4", false, "IS_LOCKED4");
        public final static Property IsLocked5 = new Property(9, boolean.class, "isLocked5", false, "IS_LOCKED5");
        public final static Property IsLocked6 = new Property(10, boolean.class, "isLocked6", false, "IS_LOCKED6");
        public final static Property IsLocked7 = new Property(11, boolean.class, "isLocked7", false, "IS_LOCKED7");
        public final static Property IsLocked8 = new Property(12, boolean.class, "isLocked8", false, "IS_LOCKED8");
        public final static Property IsLocked9 = new Property(13, boolean.class, "isLocked9", false, "IS_LOCKED9");
        public final static Property IsLocked10 = new Property(14, boolean.class, "isLocked10", false, "IS_LOCKED10");
        public final static Property IsSysApp = new Property(15, boolean.class, "isSysApp", false, "IS_SYS_APP");
        public final static Property IsSocialApp = new Property(16, boolean.class, "isSocialApp", false, "IS_SOCIAL_APP");
        public final static Property IsRecommended = new Property(17, boolean.class, "isRecommended", false, "IS_RECOMMENDED");
        public final static Property IsSetUnLock = new Property(18, boolean.class, "isSetUnLock", false, "IS_SET_UN_LOCK");
        /**
         * These two long values are stored unchanged in INTEGER NOT NULL columns.
         */
        public final static Property CreateTime = new Property(19, long.class, "createTime", false, "CREATE_TIME");
        public final static Property LeftTime = new Property(20, long.class, "leftTime", false, "LEFT_TIME");
        public final static Property Lockrate = new Property(21, String.class, "lockrate", false, "LOCKRATE");
        public final static Property Order = new Property(22, int.class, "order", false, "ORDER");
        public final static Property Notified = new Property(23, boolean.class, "notified", false, "NOTIFIED");
        public final static Property Selected = new Property(24, boolean.class, "selected", false, "SELECTED");
        public final static Property IsRemindLockNotified = new Property(25, boolean.class, "isRemindLockNotified", false, "IS_REMIND_LOCK_NOTIFIED");
        public final static Property IsDelete = new Property(26, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property IsShowSys = new Property(27, boolean.class, "isShowSys", false, "IS_SHOW_SYS");
        public final static Property Desc = new Property(28, String.class, "desc", false, "DESC");
        public final static Property LockedOrder = new Property(29, long.class, "lockedOrder", false, "LOCKED_ORDER");
    }


    public LocalAppDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form takes the owning DaoSession and passes it to the base class; the one-argument form
     * above has no session.
     */
    public LocalAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the constraint is empty, so CREATE TABLE fails if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the id, package name, app name, icon, lockrate and desc columns allow NULL; the
        // primitive fields map to NOT NULL columns and always get a value. Quoting every name lets
        // keywords such as ORDER and DESC serve as column names. The unique index that follows
        // makes a second row with the same package name fail with a constraint error, though
        // SQLite lets several rows hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_APP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"APP_ICON\" BLOB," + // 3: appIcon
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 4: isLocked
                "\"IS_LOCKED1\" INTEGER NOT NULL ," + // 5: isLocked1
                "\"IS_LOCKED2\" INTEGER NOT NULL ," + // 6: isLocked2
                "\"IS_LOCKED3\" INTEGER NOT NULL ," + // 7: isLocked3
                "\"IS_LOCKED4\" INTEGER NOT NULL ," + // 8: isLocked4
                "\"IS_LOCKED5\" INTEGER NOT NULL ," + // 9: isLocked5
                "\"IS_LOCKED6\" INTEGER NOT NULL ," + // 10: isLocked6
                "\"IS_LOCKED7\" INTEGER NOT NULL ," + // 11: isLocked7
                "\"IS_LOCKED8\" INTEGER NOT NULL ," + // 12: isLocked8
                "\"IS_LOCKED9\" INTEGER NOT NULL ," + // 13: isLocked9
                "\"IS_LOCKED10\" INTEGER NOT NULL ," + // 14: isLocked10
                "\"IS_SYS_APP\" INTEGER NOT NULL ," + // 15: isSysApp
                "\"IS_SOCIAL_APP\" INTEGER NOT NULL ," + // 16: isSocialApp
                "\"IS_RECOMMENDED\" INTEGER NOT NULL ," + // 17: isRecommended
                "\"IS_SET_UN_LOCK\" INTEGER NOT NULL ," + // 18: isSetUnLock
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 19: createTime
                "\"LEFT_TIME\" INTEGER NOT NULL ," + // 20: leftTime
                "\"LOCKRATE\" TEXT," + // 21: lockrate
                "\"ORDER\" INTEGER NOT NULL ," + // 22: order
                "\"NOTIFIED\" INTEGER NOT NULL ," + // 23: notified
                "\"SELECTED\" INTEGER NOT NULL ," + // 24: selected
                "\"IS_REMIND_LOCK_NOTIFIED\" INTEGER NOT NULL ," + // 25: isRemindLockNotified
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 26: isDelete
                "\"IS_SHOW_SYS\" INTEGER NOT NULL ," + // 27: isShowSys
                "\"DESC\" TEXT," + // 28: desc
                "\"LOCKED_ORDER\" INTEGER NOT NULL );"); // 29: lockedOrder
        // CREATE UNIQUE INDEX
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LOCAL_APP_PACKAGE_NAME" +
                " ON \"LOCAL_APP\"" +
                " (\"PACKAGE_NAME\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its unique index on PACKAGE_NAME. Without
        // ifExists, the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_APP\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalApp entity) {
        // The statement is reused for many entities, and null fields below skip their bind call;
        // clearing first makes those slots NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert the AUTOINCREMENT column chooses the
        // new id.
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

        byte[] appIcon = entity.getAppIcon();
        if (appIcon != null) {
            stmt.bindBlob(4, appIcon);
        }
        // Booleans become 1 or 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(5, entity.getIsLocked() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsLocked1() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsLocked2() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsLocked3() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsLocked4() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsLocked5() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsLocked6() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsLocked7() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsLocked8() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsLocked9() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsLocked10() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsSysApp() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsSocialApp() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsRecommended() ? 1L : 0L);
        stmt.bindLong(19, entity.getIsSetUnLock() ? 1L : 0L);
        stmt.bindLong(20, entity.getCreateTime());
        stmt.bindLong(21, entity.getLeftTime());

        String lockrate = entity.getLockrate();
        if (lockrate != null) {
            stmt.bindString(22, lockrate);
        }
        // The int order is widened to long for binding.
        stmt.bindLong(23, entity.getOrder());
        stmt.bindLong(24, entity.getNotified() ? 1L : 0L);
        stmt.bindLong(25, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(26, entity.getIsRemindLockNotified() ? 1L : 0L);
        stmt.bindLong(27, entity.getIsDelete() ? 1L : 0L);
        stmt.bindLong(28, entity.getIsShowSys() ? 1L : 0L);

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(29, desc);
        }
        // Index 30 is the last of the 30 parameters; adding a column needs a new index here and in
        // the SQLiteStatement overload below.
        stmt.bindLong(30, entity.getLockedOrder());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LocalApp entity) {
        // A null entity gives a null key instead of throwing, unlike hasKey below.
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
    public boolean hasKey(LocalApp entity) {
        // The entity must not be null here, since getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset moves every column index, so this entity's columns can start anywhere in a
        // wider cursor row; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this entity may be updated in place.
        return true;
    }

    @Override
    public LocalApp readEntity(Cursor cursor, int offset) {
        // Builds a new LocalApp by passing all 30 columns, in column order, to its constructor.
        // Nullable columns are checked with isNull first, while NOT NULL columns are read
        // directly. A boolean is true when the stored short is nonzero: 1 gives true, 0 gives
        // false.
        LocalApp entity = new LocalApp( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
                cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // appIcon
                cursor.getShort(offset + 4) != 0, // isLocked
                cursor.getShort(offset + 5) != 0, // isLocked1
                cursor.getShort(offset + 6) != 0, // isLocked2
                cursor.getShort(offset + 7) != 0, // isLocked3
                cursor.getShort(offset + 8) != 0, // isLocked4
                cursor.getShort(offset + 9) != 0, // isLocked5
                cursor.getShort(offset + 10) != 0, // isLocked6
                cursor.getShort(offset + 11) != 0, // isLocked7
                cursor.getShort(offset + 12) != 0, // isLocked8
                cursor.getShort(offset + 13) != 0, // isLocked9
                cursor.getShort(offset + 14) != 0, // isLocked10
                cursor.getShort(offset + 15) != 0, // isSysApp
                cursor.getShort(offset + 16) != 0, // isSocialApp
                cursor.getShort(offset + 17) != 0, // isRecommended
                cursor.getShort(offset + 18) != 0, // isSetUnLock
                cursor.getLong(offset + 19), // createTime
                cursor.getLong(offset + 20), // leftTime
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lockrate
                cursor.getInt(offset + 22), // order
                cursor.getShort(offset + 23) != 0, // notified
                cursor.getShort(offset + 24) != 0, // selected
                cursor.getShort(offset + 25) != 0, // isRemindLockNotified
                cursor.getShort(offset + 26) != 0, // isDelete
                cursor.getShort(offset + 27) != 0, // isShowSys
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // desc
                cursor.getLong(offset + 29) // lockedOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalApp entity, int offset) {
        // Overwrites every field of an existing entity, including its id, using the same offsets
        // as the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppIcon(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setIsLocked(cursor.getShort(offset + 4) != 0);
        entity.setIsLocked1(cursor.getShort(offset + 5) != 0);
        entity.setIsLocked2(cursor.getShort(offset + 6) != 0);
        entity.setIsLocked3(cursor.getShort(offset + 7) != 0);
        entity.setIsLocked4(cursor.getShort(offset + 8) != 0);
        entity.setIsLocked5(cursor.getShort(offset + 9) != 0);
        entity.setIsLocked6(cursor.getShort(offset + 10) != 0);
        entity.setIsLocked7(cursor.getShort(offset + 11) != 0);
        entity.setIsLocked8(cursor.getShort(offset + 12) != 0);
        entity.setIsLocked9(cursor.getShort(offset + 13) != 0);
        entity.setIsLocked10(cursor.getShort(offset + 14) != 0);
        entity.setIsSysApp(cursor.getShort(offset + 15) != 0);
        entity.setIsSocialApp(cursor.getShort(offset + 16) != 0);
        entity.setIsRecommended(cursor.getShort(offset + 17) != 0);
        entity.setIsSetUnLock(cursor.getShort(offset + 18) != 0);
        entity.setCreateTime(cursor.getLong(offset + 19));
        entity.setLeftTime(cursor.getLong(offset + 20));
        entity.setLockrate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOrder(cursor.getInt(offset + 22));
        entity.setNotified(cursor.getShort(offset + 23) != 0);
        entity.setSelected(cursor.getShort(offset + 24) != 0);
        entity.setIsRemindLockNotified(cursor.getShort(offset + 25) != 0);
        entity.setIsDelete(cursor.getShort(offset + 26) != 0);
        entity.setIsShowSys(cursor.getShort(offset + 27) != 0);
        entity.setDesc(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLockedOrder(cursor.getLong(offset + 29));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalApp entity, long rowId) {
        // Once the insert's row id is stored, hasKey returns true and getKey returns that id; it
        // is returned boxed as Long.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalApp entity) {
        // Repeats the DatabaseStatement overload index for index, but for Android's
        // SQLiteStatement type, so any column change must be made in both.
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

        byte[] appIcon = entity.getAppIcon();
        if (appIcon != null) {
            stmt.bindBlob(4, appIcon);
        }
        stmt.bindLong(5, entity.getIsLocked() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsLocked1() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsLocked2() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsLocked3() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsLocked4() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsLocked5() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsLocked6() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsLocked7() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsLocked8() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsLocked9() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsLocked10() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsSysApp() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsSocialApp() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsRecommended() ? 1L : 0L);
        stmt.bindLong(19, entity.getIsSetUnLock() ? 1L : 0L);
        stmt.bindLong(20, entity.getCreateTime());
        stmt.bindLong(21, entity.getLeftTime());

        String lockrate = entity.getLockrate();
        if (lockrate != null) {
            stmt.bindString(22, lockrate);
        }
        stmt.bindLong(23, entity.getOrder());
        stmt.bindLong(24, entity.getNotified() ? 1L : 0L);
        stmt.bindLong(25, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(26, entity.getIsRemindLockNotified() ? 1L : 0L);
        stmt.bindLong(27, entity.getIsDelete() ? 1L : 0L);
        stmt.bindLong(28, entity.getIsShowSys() ? 1L : 0L);

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(29, desc);
        }
        stmt.bindLong(30, entity.getLockedOrder());
    }

}
