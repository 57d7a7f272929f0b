/*
 * Wraps the InformationProtectionAppDao taken from DaoManager's shared session with operations to
 * insert, look up by package name, list all rows, count, watch through an Observable and delete.
 * Each method catches any Throwable, prints it and falls back to null, 0 or doing nothing, so
 * callers see null or 0 results instead of exceptions. The DAO is fetched from the session again
 * on each call, so a session recreated by DaoManager is picked up.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import com.cylerix.android.keepbooster.data.local.InformationProtectionAppDao;
import com.cylerix.android.keepbooster.data.model.InformationProtectionApp;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class InformationProtectionAppDaoHelper {

    private DaoManager daoManager = null;
    public InformationProtectionAppDaoHelper() {
        if (daoManager == null) {
            daoManager = DaoManager.getInstance();
        }
    }

    /**
     * Returns null when the session can't be obtained; callers then throw a NullPointerException
     * inside their own try and end up in their catch block.
     */
    private InformationProtectionAppDao getInformationProtectionAppDao() {
        try {
            return daoManager.getDaoSession().getInformationProtectionAppDao();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public void insert(InformationProtectionApp notification) {
        try {
            InformationProtectionAppDao informationProtectionAppDao = getInformationProtectionAppDao();
            // insertOrReplace overwrites a row that has the same primary key instead of failing on
            // the conflict.
            informationProtectionAppDao.insertOrReplace(notification);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public InformationProtectionApp query(String packageName) {
        List<InformationProtectionApp> list;
        try {
            InformationProtectionAppDao informationProtectionAppDao = getInformationProtectionAppDao();
            QueryBuilder<InformationProtectionApp> builder = informationProtectionAppDao.queryBuilder();
            WhereCondition key = InformationProtectionAppDao.Properties.PackageName.eq(packageName);
            builder.where(key);
            list = builder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            list = null;
        }
        // If several rows share the package name, only the first in query order is returned; no
        // match and errors both give null.
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public List<InformationProtectionApp> loadAll() {
        try {
            InformationProtectionAppDao informationProtectionAppDao = getInformationProtectionAppDao();
            return informationProtectionAppDao.loadAll();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public rx.Observable<List<InformationProtectionApp>> observableQueryNotifiedApp() {
        try {
            InformationProtectionAppDao informationProtectionAppDao = getInformationProtectionAppDao();
            QueryBuilder<InformationProtectionApp> builder = informationProtectionAppDao.queryBuilder();
            // The builder has no condition, so the Observable emits a list of every row when
            // subscribed; an error while building it returns null.
            return builder.rx().list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public long queryCount() {
        try {
            // Counts through the session's generic queryBuilder instead of the DAO getter; an
            // error returns 0, which looks the same as an empty table.
            QueryBuilder<InformationProtectionApp> builder = daoManager.getDaoSession().queryBuilder(InformationProtectionApp.class);
            return builder.count();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return 0;
    }

    public void remove(String packageName) {
        try {
            WhereCondition key = InformationProtectionAppDao.Properties.PackageName.eq(packageName);
            QueryBuilder<InformationProtectionApp> builder = getInformationProtectionAppDao().queryBuilder();
            builder.where(key);
            // Deletes matching rows in SQL without removing them from the session's identity
            // scope, so cached objects for those rows remain in the session.
            builder.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void delete(InformationProtectionApp notification) {
        try {
            InformationProtectionAppDao informationProtectionAppDao = getInformationProtectionAppDao();
            // Deletes by the entity's primary key, not by its package name.
            informationProtectionAppDao.delete(notification);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
