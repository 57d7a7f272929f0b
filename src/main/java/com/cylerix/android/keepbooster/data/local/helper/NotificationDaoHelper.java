/*
 * Reads and writes notification records in the NOTIFICATION_INFO table through the DaoManager
 * singleton's greenDAO session, partitioned by a source type that subclasses can change by
 * overriding getSourceType. Rows carry an isOld flag: new rows are unread, setUpMsgIsOld marks
 * them all read, and the counts and lookups split on that flag. Package lists come from three raw
 * SQL strings built once in the constructor; distinctNews and distinctList then turn each package
 * into one row via queryNoteByPkg. Errors are caught and printed, so methods fall back to 0,
 * false, null or an empty list. Deleting rows also deletes the icon file whose path the row
 * stores.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import android.database.Cursor;
import android.text.TextUtils;

import com.cylerix.android.keepbooster.data.local.NotificationInfoDao;
import com.cylerix.android.keepbooster.data.model.NotificationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class NotificationDaoHelper {
    private DaoManager daoManager;
    /**
     * Old rows only; yields package names with DISTINCT, sorted by time descending.
     */
    private final String SQL_DISTINCT;
    /**
     * Unread rows only, one name per package, packages with the most recent notification first.
     */
    private final String SQL_DISTINCT_NEWS;
    /**
     * All rows of this source type, one name per package, ordered like SQL_DISTINCT_NEWS.
     */
    private final String SQL_DISTINCT_ALL;
    /**
     * getSourceType is called here while the strings are built, so its value is fixed into them
     * for the object's lifetime; an override runs before the subclass's own fields are initialised
     * and must not rely on them.
     */
    public NotificationDaoHelper() {
        StringBuilder stringBuilder = new StringBuilder("SELECT DISTINCT ");
        stringBuilder.append(NotificationInfoDao.Properties.PackageName.columnName);
        stringBuilder.append(" FROM ").append("NOTIFICATION_INFO").append(" WHERE ").append(NotificationInfoDao.Properties.IsOld.columnName);
        stringBuilder.append(" = 1 AND ");
        stringBuilder.append(NotificationInfoDao.Properties.SourceType.columnName);
        stringBuilder.append(" = ").append(getSourceType());
        stringBuilder.append(" ORDER BY ").append(NotificationInfoDao.Properties.Time.columnName);
        stringBuilder.append(" DESC");
        SQL_DISTINCT = stringBuilder.toString();
        StringBuilder stringBuilderNews = new StringBuilder("SELECT ");
        stringBuilderNews.append(NotificationInfoDao.Properties.PackageName.columnName);
        stringBuilderNews.append(" FROM ").append("NOTIFICATION_INFO").append(" WHERE ").append(NotificationInfoDao.Properties.IsOld.columnName);
        stringBuilderNews.append(" = 0 ");
        stringBuilderNews.append(" AND ").append(NotificationInfoDao.Properties.SourceType.columnName);
        stringBuilderNews.append(" = ").append(getSourceType());
        stringBuilderNews.append(" GROUP BY ");
        stringBuilderNews.append(NotificationInfoDao.Properties.PackageName.columnName);
        stringBuilderNews.append(" ORDER BY MAX(");
        stringBuilderNews.append(NotificationInfoDao.Properties.Time.columnName);
        // With source type 0, packages A (times 5 and 9) and B (time 7) group to MAX values 9 and
        // 7, so the result is A then B.
        stringBuilderNews.append(") DESC");
        SQL_DISTINCT_NEWS = stringBuilderNews.toString();

        StringBuilder stringBuilderAll = new StringBuilder("SELECT ");
        stringBuilderAll.append(NotificationInfoDao.Properties.PackageName.columnName);
        stringBuilderAll.append(" FROM ").append("NOTIFICATION_INFO").append(" WHERE ").append(NotificationInfoDao.Properties.SourceType.columnName);
        stringBuilderAll.append(" = ").append(getSourceType());
        stringBuilderAll.append(" GROUP BY ");
        stringBuilderAll.append(NotificationInfoDao.Properties.PackageName.columnName);
        stringBuilderAll.append(" ORDER BY MAX(");
        stringBuilderAll.append(NotificationInfoDao.Properties.Time.columnName);
        stringBuilderAll.append(") DESC");
        SQL_DISTINCT_ALL = stringBuilderAll.toString();
        daoManager = DaoManager.getInstance();
    }

    /**
     * Counts every row of this source type, old or new.
     */
    public long queryCount() {
        long count = 0L;
        try {
            count = daoManager.getDaoSession().queryBuilder(NotificationInfo.class)
                    .where(getSourceTypeWhere())
                    .count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count;
    }

    public long queryNewCount() {
        long count = 0L;
        try {
            count = daoManager.getDaoSession().queryBuilder(NotificationInfo.class)
                    .where(NotificationInfoDao.Properties.IsOld.eq(false), getSourceTypeWhere())
                    .count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count;
    }

    public void setUpMsgIsOld() {
        try {
            // The loaded rows are updated inside the subscriber, once the query emits, so the
            // isOld changes may land after this method returns.
            daoManager.getDaoSession().queryBuilder(NotificationInfo.class)
                    .where(getSourceTypeWhere())
                    .rx().list().subscribe(
                            list -> {
                                for (NotificationInfo notificationInfo : list) {
                                    notificationInfo.setIsOld(true);
                                    updateNotificationInfo(notificationInfo);
                                }
                            }, Throwable::toString);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row is updated separately, not in one transaction, so a failure part way leaves some
     * rows marked and others not.
     */
    private void updateNotificationInfo(NotificationInfo notificationInfo) {
        try {
            daoManager.getDaoSession().getNotificationInfoDao().update(notificationInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public List<String> distinctAllPkg() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Each result row has a single column, the package name, read at index 0; the finally
            // block closes the cursor even when reading throws.
            cursor = daoManager.getDaoSession().getDatabase().rawQuery(SQL_DISTINCT_ALL, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public ArrayList<String> distinctNewsPkg() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = daoManager.getDaoSession().getDatabase().rawQuery(SQL_DISTINCT_NEWS, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Only the first matching row is returned, with no ORDER BY, so which row of the package it is
     * depends on the database; null when none match or the query throws.
     */
    private NotificationInfo queryNoteByPkg(String packageName, boolean isOld) {
        List<NotificationInfo> list = null;
        try {
            QueryBuilder<NotificationInfo> builder = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            builder.where(NotificationInfoDao.Properties.PackageName.eq(packageName)
                    , NotificationInfoDao.Properties.IsOld.eq(isOld)
                    , getSourceTypeWhere());
            list = builder.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * An empty or null list counts as success, and true is returned even when the database delete
     * throws.
     */
    public boolean delete(List<NotificationInfo> info) {
        if (info == null || info.isEmpty()) {
            return true;
        }
        for (NotificationInfo notificationInfo : info) {
            // Icon files are removed before the rows so their paths are still available; a file
            // that cannot be deleted does not stop the row delete.
            if (!TextUtils.isEmpty(notificationInfo.getIcon())) {
                File iconFile = new File(notificationInfo.getIcon());
                try {
                    iconFile.delete();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // deleteInTx removes all given rows in one transaction and does not filter by source
            // type.
            daoManager.getDaoSession().getNotificationInfoDao().deleteInTx(info);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    public long queryNoteCountByPkg(String packageName) {
        long count = 0;
        try {
            count = daoManager.getDaoSession().queryBuilder(NotificationInfo.class)
                    .where(NotificationInfoDao.Properties.PackageName.eq(packageName)
                            , getSourceTypeWhere())
                    .count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count;
    }

    public long queryNoteCountByPkg(String packageName, boolean isOld) {
        long count = 0;
        try {
            count = daoManager.getDaoSession().queryBuilder(NotificationInfo.class)
                    .where(NotificationInfoDao.Properties.PackageName.eq(packageName)
                            , NotificationInfoDao.Properties.IsOld.eq(isOld)
                            , getSourceTypeWhere())
                    .count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns one unread row per package in the order of SQL_DISTINCT_NEWS; an entry is null when
     * queryNoteByPkg finds nothing or fails for that package.
     */
    public List<NotificationInfo> distinctNews() {
        ArrayList<String> list = new ArrayList<>();
        List<NotificationInfo> listNote = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = daoManager.getDaoSession().getDatabase().rawQuery(SQL_DISTINCT_NEWS, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        list.add(cursor.getString(0));
                        cursor.getString(0);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Each package costs one extra query, so for n packages this runs n + 1 queries.
        if (!list.isEmpty()) {
            for (String pkg : list) {
                NotificationInfo notificationInfo = queryNoteByPkg(pkg, false);
                listNote.add(notificationInfo);
            }
        }
        listNote.size();
        return listNote;
    }

    /**
     * Same shape as distinctNews but for old rows, using SQL_DISTINCT and queryNoteByPkg with
     * isOld true; entries may also be null here.
     */
    public List<NotificationInfo> distinctList() {
        ArrayList<String> list = new ArrayList<>();
        List<NotificationInfo> listNote = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = daoManager.getDaoSession().getDatabase().rawQuery(SQL_DISTINCT, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        list.add(cursor.getString(0));
                        String packageName = cursor.getString(0);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!list.isEmpty()) {
            for (String pkg : list) {
                NotificationInfo notificationInfo = queryNoteByPkg(pkg, true);
                listNote.add(notificationInfo);
            }
        }
        return listNote;
    }

    public boolean deleteOneById(Long id) {
        boolean deleted = false;
        try {
            QueryBuilder<NotificationInfo> builder = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            // The source type filter means an id belonging to another source type is not found,
            // leaving the row in place and returning false.
            builder.where(
                    NotificationInfoDao.Properties.Id.eq(id)
                    , getSourceTypeWhere()
            );
            List<NotificationInfo> list = builder.list();
            if (list != null && list.size() > 0) {
                NotificationInfo notificationInfo = list.get(0);
                //删除文件
                if (!TextUtils.isEmpty(notificationInfo.getIcon())) {
                    File iconFile = new File(notificationInfo.getIcon());
                    try {
                        iconFile.delete();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // The row is removed only after its icon file; deleted turns true only when this
                // call returns without throwing.
                daoManager.getDaoSession().delete(notificationInfo);
                deleted = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return deleted;
    }

    /**
     * Returns rows newest first by time; null on failure, an empty list when nothing matches.
     */
    public List<NotificationInfo> queryNotesByPkg(String packageName, boolean isOld) {
        List<NotificationInfo> list = null;
        try {
            QueryBuilder<NotificationInfo> builder = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            builder.where(NotificationInfoDao.Properties.PackageName.eq(packageName)
                    , NotificationInfoDao.Properties.IsOld.eq(isOld)
                    , getSourceTypeWhere());
            builder.orderDesc(NotificationInfoDao.Properties.Time);
            list = builder.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<NotificationInfo> queryAllNote() {
        List<NotificationInfo> list = null;
        try {
            QueryBuilder<NotificationInfo> builder = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            builder.where(
                    getSourceTypeWhere()
            );
            // Ordered by id descending, that is insertion order reversed, not by notification
            // time.
            builder.orderDesc(NotificationInfoDao.Properties.Id);
            list = builder.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The row's source type is taken from getSourceType, so it lands in this helper's partition;
     * plain insert makes a key conflict throw, which is reported as false.
     */
    public boolean insertLocalApp(String packageName, String title, String content, String icon, long time, String deepLink) {
        try {
            long result = daoManager.getDaoSession().getNotificationInfoDao().insert(
                    new NotificationInfo(packageName, title, content, icon, time, deepLink, getSourceType()));
            return result != -1;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Deprecated
    public boolean insertLocalApp(NotificationInfo info) {
        try {
            // Unlike the other overload, the stored source type is whatever the passed object
            // already holds.
            long result = daoManager.getDaoSession().getNotificationInfoDao().insert(info);
            return result != -1;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public NotificationInfo queryNewInfo(boolean isOld) {
        List<NotificationInfo> list = null;
        try {
            QueryBuilder<NotificationInfo> builder = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            builder.where(NotificationInfoDao.Properties.IsOld.eq(isOld)
                    , getSourceTypeWhere());
            // The latest row is picked by highest id rather than by time; limit 1 keeps the query
            // to one row.
            builder.orderDesc(NotificationInfoDao.Properties.Id);
            builder.limit(1);
            list = builder.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    /**
     * Same filter as queryNewCount, reduced to whether any such row exists; a failed count reads
     * as false.
     */
    public boolean hasNewMsg() {
        long count = 0;
        try {
            QueryBuilder<NotificationInfo> builder = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            builder.where(NotificationInfoDao.Properties.IsOld.eq(false)
                    , getSourceTypeWhere());
            count = builder.count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    public boolean hasMsg() {
        long count = 0;
        try {
            QueryBuilder<NotificationInfo> builder = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            builder.where(getSourceTypeWhere());
            count = builder.count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * Default partition 0; the SQL strings, counts and lookups above filter by this value, while
     * delete(List) and the deprecated insert do not.
     */
    protected int getSourceType() {
        return 0;
    }

    public WhereCondition getSourceTypeWhere() {
        return NotificationInfoDao.Properties.SourceType.eq(getSourceType());
    }
}
