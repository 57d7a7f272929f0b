/*
 * Stores and looks up NotificationCleanKey rows through the greenDAO session held by the
 * DaoManager singleton, keyed on their Key property. Each operation fetches the DAO from the
 * session at call time and catches every Throwable, printing it and returning a fallback: -1 for
 * insert, null for list or single lookups, 0 for the count, nothing for deletes. Callers cannot
 * tell a failed read from an empty table except where null is returned.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import com.cylerix.android.keepbooster.data.local.NotificationCleanKeyDao;
import com.cylerix.android.keepbooster.data.model.NotificationCleanKey;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;

public class NotificationCleanKeyDaoHelper {

    private DaoManager daoManager;

    public NotificationCleanKeyDaoHelper() {
        daoManager = DaoManager.getInstance();
    }

    private NotificationCleanKeyDao getNotificationCleanKeyDao() {
        return daoManager.getDaoSession().getNotificationCleanKeyDao();
    }

    public void delete(NotificationCleanKey averageNotification) {
        try {
            getNotificationCleanKeyDao().delete(averageNotification);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public long insert(NotificationCleanKey notification) {
        try {
            // insertOrReplace overwrites a row that conflicts on the primary key or a unique
            // column instead of failing; the returned value is the row id, and -1 means the call
            // threw.
            return getNotificationCleanKeyDao().insertOrReplace(notification);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    public List<NotificationCleanKey> loadAll() {
        try {
            return getNotificationCleanKeyDao().loadAll();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public Observable<List<NotificationCleanKey>> observableQuery() {
        try {
            // The Observable comes from greenDAO's rx wrapper, so the query runs on subscription
            // rather than here; null is returned only if building it throws.
            return getNotificationCleanKeyDao().queryBuilder().rx().list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public NotificationCleanKey query(String key) {
        List<NotificationCleanKey> list = null;
        try {
            QueryBuilder<NotificationCleanKey> builder = getNotificationCleanKeyDao().queryBuilder();
            builder.where(NotificationCleanKeyDao.Properties.Key.eq(key));
            // Several rows may share a key; only the first row the query returns is used.
            list = builder.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    public long queryCount() {
        try {
            // Counts through the session rather than the DAO; a thrown error yields 0, the same as
            // an empty table.
            return daoManager.getDaoSession().queryBuilder(NotificationCleanKey.class).count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void remove(String key) {
        try {
            WhereCondition condition = NotificationCleanKeyDao.Properties.Key.eq(key);
            QueryBuilder<NotificationCleanKey> builder = getNotificationCleanKeyDao().queryBuilder();
            builder.where(condition);
            // Deletes every row matching the key in one SQL statement, but entities already cached
            // in the session's identity scope stay cached and can still be handed out by later
            // loads.
            builder.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
