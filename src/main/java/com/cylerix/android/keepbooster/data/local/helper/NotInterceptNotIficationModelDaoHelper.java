/*
 * Stores and counts notifications that were not intercepted, keyed by package name and time,
 * through the DaoManager session. Counts can be filtered by package, by a start time, or by both,
 * giving the number of rows for an app after a given moment. There are two ways of clearing the
 * table. clearAllData runs a transactional deleteAll without loading rows. deleteALL loads every
 * entity and passes the list to delete.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import com.cylerix.android.keepbooster.data.local.NotInterceptNotificationModelDao;
import com.cylerix.android.keepbooster.data.model.NotInterceptNotificationModel;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class NotInterceptNotIficationModelDaoHelper {
    private DaoManager daoManager = DaoManager.getInstance();

    private void updateNotInterceptNotificationModel(NotInterceptNotificationModel noteModel) {
        try {
            this.daoManager.getDaoSession().getNotInterceptNotificationModelDao().update(noteModel);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row in one transaction without loading entities; failures are printed and
     * swallowed.
     */
    public void clearAllData() {
        try {
            this.daoManager.getDaoSession().runInTx(() -> this.daoManager.getDaoSession().deleteAll(NotInterceptNotificationModel.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the given entities in one transaction. It returns true in every case, including null
     * input, empty input and a failed delete.
     */
    public boolean delete(List<NotInterceptNotificationModel> datas) {
        if (datas != null && !datas.isEmpty()) {
            try {
                this.daoManager.getDaoSession().getNotInterceptNotificationModelDao().deleteInTx(datas);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Reads the whole table before deleting it, whereas clearAllData removes the same rows without
     * loading them.
     */
    public void deleteALL() {
        try {
            delete(this.daoManager.getDaoSession().queryBuilder(NotInterceptNotificationModel.class).list());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one row exists; a failed count counts as zero and returns false.
     */
    public boolean hasMsg() {
        long count = 0;
        try {
            count = this.daoManager.getDaoSession().queryBuilder(NotInterceptNotificationModel.class).count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (count <= 0) {
            return false;
        }
        return true;
    }

    /**
     * True unless insert returns -1 or throws.
     */
    public boolean insert(NotInterceptNotificationModel greeMoodPhotoModel) {
        try {
            if (this.daoManager.getDaoSession().getNotInterceptNotificationModelDao().insert(greeMoodPhotoModel) != -1) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * All rows, highest id first, or null when the query fails.
     */
    public List<NotInterceptNotificationModel> queryAll() {
        try {
            QueryBuilder<NotInterceptNotificationModel> q = this.daoManager.getDaoSession().queryBuilder(NotInterceptNotificationModel.class);
            q.orderDesc(NotInterceptNotificationModelDao.Properties.Id);
            return q.list();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public long queryCount() {
        try {
            return this.daoManager.getDaoSession().queryBuilder(NotInterceptNotificationModel.class).count();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Rows for one package at any time, or 0 on failure.
     */
    public long queryCountByPackageName(String packageName) {
        try {
            QueryBuilder<NotInterceptNotificationModel> q = this.daoManager.getDaoSession().queryBuilder(NotInterceptNotificationModel.class);
            q.where(NotInterceptNotificationModelDao.Properties.PackageName.eq(packageName));
            return q.count();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Counts a package's rows whose Time is strictly greater than startTime. With startTime 1000,
     * a row at 1000 is not counted but one at 1001 is. Returns 0 on failure.
     */
    public long queryCountByPackageNameAndStartTime(String packageName, long startTime) {
        try {
            QueryBuilder<NotInterceptNotificationModel> q = this.daoManager.getDaoSession().queryBuilder(NotInterceptNotificationModel.class);
            q.where(NotInterceptNotificationModelDao.Properties.PackageName.eq(packageName), new WhereCondition.PropertyCondition(NotInterceptNotificationModelDao.Properties.Time, ">?", Long.valueOf(startTime)));
            return q.count();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Counts rows of every package with Time strictly after startTime, using the same ">?"
     * condition; returns 0 on failure.
     */
    public long queryCountByStartTime(long startTime) {
        try {
            QueryBuilder<NotInterceptNotificationModel> q = this.daoManager.getDaoSession().queryBuilder(NotInterceptNotificationModel.class);
            q.where(new WhereCondition.PropertyCondition(NotInterceptNotificationModelDao.Properties.Time, ">?", Long.valueOf(startTime)));
            return q.count();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }
}
