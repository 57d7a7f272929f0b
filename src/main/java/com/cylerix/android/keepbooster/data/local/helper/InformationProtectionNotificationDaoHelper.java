/*
 * Wraps the DaoManager session to store, count, query and remove protection notifications, each
 * row carrying a package name, a time, an icon file path and a read flag (IsOld). Grouped views
 * take two steps: a raw SQL cursor first collects package names, then queryNoteByPkg fetches one
 * row per package, read rows for distinctList and unread rows for distinctNews. delete and
 * deleteOneById remove icon files on disk along with their rows. setUpMsgIsOld flips every row to
 * read, so hasNewMsg and queryNewCount report nothing until new unread rows are inserted. Most
 * methods catch every Throwable, print it, and fall back to null, zero, false or an empty list.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import android.database.Cursor;
import android.text.TextUtils;

import com.cylerix.android.keepbooster.data.local.InformationProtectionNotificationDao;
import com.cylerix.android.keepbooster.data.model.InformationProtectionNotification;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class InformationProtectionNotificationDaoHelper {
    // Package names of read notifications, newest first
    private static final String SQL_DISTINCT = "SELECT DISTINCT " + InformationProtectionNotificationDao.Properties.PackageName.columnName + " FROM " + "INFORMATION_PROTECTION_NOTIFICATION" + " WHERE " + InformationProtectionNotificationDao.Properties.IsOld.columnName + " = 1" + " ORDER BY " + InformationProtectionNotificationDao.Properties.Time.columnName + " DESC";
    // Package names of unread notifications, grouped per package and ordered by their latest time
    private static final String SQL_DISTINCT_NEWS = "SELECT " + InformationProtectionNotificationDao.Properties.PackageName.columnName + " FROM " + "INFORMATION_PROTECTION_NOTIFICATION" + " WHERE " + InformationProtectionNotificationDao.Properties.IsOld.columnName + " = 0" + " GROUP BY " + InformationProtectionNotificationDao.Properties.PackageName.columnName + " ORDER BY MAX(" + InformationProtectionNotificationDao.Properties.Time.columnName + ") DESC";
    public static final int DEFAULT_VALUE = 0;
    /**
     * Methods fetch the session from this instance on every call rather than holding a DAO field.
     */
    private DaoManager daoManager = DaoManager.getInstance();

    /**
     * Returns one row matching both package and read flag, or null when none match or the query
     * throws. No ordering is applied, so which of several matching rows comes first is left to the
     * database.
     */
    private InformationProtectionNotification queryNoteByPkg(String pkg, boolean isOlds) {
        List<InformationProtectionNotification> list = null;
        try {
            QueryBuilder<InformationProtectionNotification> q = this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class);
            q.where(InformationProtectionNotificationDao.Properties.PackageName.eq(pkg), InformationProtectionNotificationDao.Properties.IsOld.eq(isOlds));
            list = q.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // list stays null if the query threw, so a failure and an empty match both return null.
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    public void clearAllNote() {
        // Deletes every row inside one transaction. There is no catch here, so a failure
        // propagates to the caller. Icon files referenced by the rows are left on disk.
        this.daoManager.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                InformationProtectionNotificationDaoHelper.this.daoManager.getDaoSession().deleteAll(InformationProtectionNotification.class);
            }
        });
    }

    /**
     * Removes each notification's icon file first, then deletes all the rows in one transaction. A
     * failure on one file is printed and does not stop the other files or the row deletion.
     */
    public boolean delete(List<InformationProtectionNotification> datas) {
        if (datas != null && !datas.isEmpty()) {
            for (InformationProtectionNotification data : datas) {
                if (!TextUtils.isEmpty(data.getIcon())) {
                    try {
                        new File(data.getIcon()).delete();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                this.daoManager.getDaoSession().getInformationProtectionNotificationDao().deleteInTx(datas);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
        // Returns true in every case, including null or empty input and a failed database delete.
        return true;
    }

    /**
     * Looks the row up by primary key, removes its icon file, then deletes the row. It returns
     * true only when a row was found and the session delete finished without throwing; an id with
     * no row leaves list empty and returns false.
     */
    public boolean deleteOneById(Long id) {
        boolean result = false;
        List<InformationProtectionNotification> list = null;
        try {
            QueryBuilder<InformationProtectionNotification> q = this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class);
            q.where(InformationProtectionNotificationDao.Properties.Id.eq(id));
            list = q.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (list != null && list.size() > 0) {
                InformationProtectionNotification data = list.get(0);
                if (!TextUtils.isEmpty(data.getIcon())) {
                    try {
                        new File(data.getIcon()).delete();
                    } catch (Throwable e2) {
                        e2.printStackTrace();
                    }
                }
                this.daoManager.getDaoSession().delete(data);
                result = true;
            }
        } catch (Throwable e3) {
            e3.printStackTrace();
        }
        return result;
    }

    /**
     * Builds one read notification per package: SQL_DISTINCT supplies the package names, then
     * queryNoteByPkg(pkg, true) fetches a row for each, keeping the cursor's package order. An
     * entry is null when its lookup finds nothing or throws.
     */
    public List<InformationProtectionNotification> distinctList() {
        List<String> pkgs = new ArrayList<>();
        List<InformationProtectionNotification> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = this.daoManager.getDaoSession().getDatabase().rawQuery(SQL_DISTINCT, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // moveToFirst returns false on an empty result, so the do-while never reads a missing
            // row. finally closes the cursor whether reading succeeds or not.
            if (c != null && c.moveToFirst()) {
                do {
                    pkgs.add(c.getString(0));
                    c.getString(0);
                } while (c.moveToNext());
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        for (String pkg : pkgs) {
            list.add(queryNoteByPkg(pkg, true));
        }
        return list;
    }

    /**
     * Same two-step build as distinctList, but over unread rows, with packages ordered by their
     * latest unread time. If package A's latest unread time is 500 and B's is 300, A's row comes
     * first.
     */
    public List<InformationProtectionNotification> distinctNews() {
        List<String> pkgs = new ArrayList<>();
        List<InformationProtectionNotification> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = this.daoManager.getDaoSession().getDatabase().rawQuery(SQL_DISTINCT_NEWS, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (c != null && c.moveToFirst()) {
                do {
                    pkgs.add(c.getString(0));
                    c.getString(0);
                } while (c.moveToNext());
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        for (String pkg : pkgs) {
            list.add(queryNoteByPkg(pkg, false));
        }
        list.size();
        return list;
    }

    /**
     * Returns only the package names from SQL_DISTINCT_NEWS without fetching rows. The cursor is
     * closed on both the normal path and the exception path.
     */
    public List<String> distinctNewsPkg() {
        List<String> pkgs = new ArrayList<>();
        Cursor c = null;
        try {
            c = this.daoManager.getDaoSession().getDatabase().rawQuery(SQL_DISTINCT_NEWS, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (c != null && c.moveToFirst()) {
                do {
                    pkgs.add(c.getString(0));
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
            if (c != null) {
                c.close();
            }
        }
        return pkgs;
    }

    /**
     * Reports whether any row exists, read or unread. A failed count leaves count at 0 and returns
     * false.
     */
    public boolean hasMsg() {
        long count = 0;
        try {
            count = this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class).count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (count <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Counts only unread rows; as in hasMsg, an exception yields false instead of propagating.
     */
    public boolean hasNewMsg() {
        long count = 0;
        try {
            QueryBuilder<InformationProtectionNotification> q = this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class);
            q.where(InformationProtectionNotificationDao.Properties.IsOld.eq(false));
            count = q.count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (count <= 0) {
            return false;
        }
        return true;
    }

    /**
     * True when insert hands back a row id other than -1; any exception is printed and gives
     * false.
     */
    public boolean insertLocalApp(InformationProtectionNotification greeMoodPhotoModel) {
        try {
            if (this.daoManager.getDaoSession().getInformationProtectionNotificationDao().insert(greeMoodPhotoModel) != -1) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lists every row, highest id first, and returns null rather than an empty list if the query
     * throws.
     */
    public List<InformationProtectionNotification> queryAllNote() {
        try {
            QueryBuilder<InformationProtectionNotification> q = this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class);
            q.orderDesc(InformationProtectionNotificationDao.Properties.Id);
            return q.list();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public long queryCount() {
        try {
            return this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class).count();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Unlike hasNewMsg, this has no catch, so a database failure reaches the caller instead of
     * becoming 0.
     */
    public long queryNewCount() {
        QueryBuilder<InformationProtectionNotification> q = this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class);
        q.where(InformationProtectionNotificationDao.Properties.IsOld.eq(false));
        return q.count();
    }

    /**
     * Returns the row with the highest id among those whose read flag equals isOld, or null if
     * none exist or the query fails.
     */
    public InformationProtectionNotification queryNewInfo(boolean isOld) {
        List<InformationProtectionNotification> list = null;
        try {
            QueryBuilder<InformationProtectionNotification> q = this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class);
            q.where(InformationProtectionNotificationDao.Properties.IsOld.eq(isOld));
            // Descending id with limit 1 fetches only that single row instead of the whole match.
            q.orderDesc(InformationProtectionNotificationDao.Properties.Id);
            q.limit(1);
            list = q.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Counts a package's rows whatever their read flag; the two-argument overload below narrows by
     * the flag.
     */
    public long queryNoteCountByPkg(String pkg) {
        try {
            QueryBuilder<InformationProtectionNotification> q = this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class);
            q.where(InformationProtectionNotificationDao.Properties.PackageName.eq(pkg));
            return q.count();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * All rows of a package with the given read flag, newest Time first, or null if the query
     * throws.
     */
    public List<InformationProtectionNotification> queryNotesByPkg(String pkg, boolean isOlds) {
        List<InformationProtectionNotification> list = null;
        try {
            QueryBuilder<InformationProtectionNotification> q = this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class);
            q.where(InformationProtectionNotificationDao.Properties.PackageName.eq(pkg), InformationProtectionNotificationDao.Properties.IsOld.eq(isOlds));
            q.orderDesc(InformationProtectionNotificationDao.Properties.Time);
            list = q.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    private void updateInformationProtectionNotification(InformationProtectionNotification noteModel) {
        try {
            this.daoManager.getDaoSession().getInformationProtectionNotificationDao().update(noteModel);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every notification as read: an rx query loads all rows, and each one is updated
     * individually once the list is emitted.
     */
    public void setUpMsgIsOld() {
        try {
            // Errors raised while the list is emitted go to ErrorLogConsumer; the surrounding
            // catch only sees failures while building or subscribing.
            // updateInformationProtectionNotification catches failures per row, so one failed
            // update does not stop the rest.
            this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class).rx().list().subscribe(data -> {
                for (InformationProtectionNotification s : data) {
                    s.setIsOld(true);
                    updateInformationProtectionNotification(s);
                }
            }, ErrorLogConsumer.INSTANCE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts rows matching both package and read flag, and returns 0 when counting fails.
     */
    public long queryNoteCountByPkg(String pkg, boolean isOlds) {
        try {
            QueryBuilder<InformationProtectionNotification> q = this.daoManager.getDaoSession().queryBuilder(InformationProtectionNotification.class);
            q.where(InformationProtectionNotificationDao.Properties.PackageName.eq(pkg), InformationProtectionNotificationDao.Properties.IsOld.eq(isOlds));
            return q.count();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }
}
