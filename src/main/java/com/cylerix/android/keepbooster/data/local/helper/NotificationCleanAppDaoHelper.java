/*
 * Maintains NotificationCleanApp rows, looked up by package name, through the DAO of the
 * DaoManager session. Every method except queryCount gets the DAO from getNotificationCleanAppDao,
 * which returns null on failure. delete, insert and loadAll check for that null. The other DAO
 * users dereference it inside their try, so the resulting exception is caught. Either way, errors
 * become null, zero or a silent no-op. observableQueryNotifiedApp exposes the full list as an rx
 * Observable for callers to subscribe to.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import com.cylerix.android.keepbooster.data.local.NotificationCleanAppDao;
import com.cylerix.android.keepbooster.data.model.NotificationCleanApp;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;

public class NotificationCleanAppDaoHelper {

    private DaoManager daoManager = DaoManager.getInstance();

    /**
     * Returns the session's DAO, or null if getting it throws.
     */
    private NotificationCleanAppDao getNotificationCleanAppDao() {
        try {
            return this.daoManager.getDaoSession().getNotificationCleanAppDao();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public void delete(NotificationCleanApp notificationCleanApp) {
        try {
            AbstractDao notificationCleanAppDao = getNotificationCleanAppDao();
            if (notificationCleanAppDao != null) {
                notificationCleanAppDao.delete(notificationCleanApp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * insertOrReplace overwrites an existing row with the same primary key instead of failing, so
     * repeated calls for one entity keep a single row.
     */
    public void insert(NotificationCleanApp cleanApp) {
        try {
            AbstractDao notificationCleanAppDao = getNotificationCleanAppDao();
            if (notificationCleanAppDao != null) {
                notificationCleanAppDao.insertOrReplace(cleanApp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every row, or null when the DAO is unavailable or loading throws.
     */
    public List<NotificationCleanApp> loadAll() {
        List<NotificationCleanApp> list = null;
        try {
            AbstractDao notificationCleanAppDao = getNotificationCleanAppDao();
            if (notificationCleanAppDao != null) {
                list = notificationCleanAppDao.loadAll();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null instead of an Observable when the DAO is null or building the query fails, so
     * callers need a null check before subscribing.
     */
    public Observable<List<NotificationCleanApp>> observableQueryNotifiedApp() {
        try {
            return getNotificationCleanAppDao().queryBuilder().rx().list();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * First row for the package, or null when none matches, the lookup throws, or the DAO is null.
     */
    public NotificationCleanApp query(String packageName) {
        List<NotificationCleanApp> list = null;
        try {
            QueryBuilder<NotificationCleanApp> queryBuilder = getNotificationCleanAppDao().queryBuilder();
            queryBuilder.where(NotificationCleanAppDao.Properties.PackageName.eq(packageName));
            list = queryBuilder.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Counts through the session directly rather than the DAO getter; returns 0 on failure.
     */
    public long queryCount() {
        try {
            return this.daoManager.getDaoSession().queryBuilder(NotificationCleanApp.class).count();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Removes matching rows with one DELETE statement without loading them. Entities already held
     * in the session's cache stay attached.
     */
    public void remove(String packageName) {
        try {
            WhereCondition pkg = NotificationCleanAppDao.Properties.PackageName.eq(packageName);
            QueryBuilder<NotificationCleanApp> queryBuilder = getNotificationCleanAppDao().queryBuilder();
            queryBuilder.where(pkg);
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
