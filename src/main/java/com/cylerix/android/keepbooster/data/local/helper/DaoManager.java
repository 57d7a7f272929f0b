/*
 * Gives the process one shared greenDAO DaoMaster and DaoSession over the "keep_clean" database,
 * created lazily on first use. The master and session are static, so every caller of getInstance
 * shares them. init should come before the first getDaoSession to supply a Context; otherwise
 * getDaoMaster uses BaseApp's context. closeDaoSession clears and drops the session, and the next
 * getDaoSession opens a new one from the same master.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import android.content.Context;

import com.cylerix.android.keepbooster.data.local.DaoMaster;
import com.cylerix.android.keepbooster.data.local.DaoSession;

import com.pelrivik.android.base.BaseApp;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {
    private static final String TAG = "DaoManager";
    private static final String DB_NAME = "keep_clean";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DaoManager daoManager = null;

    private Context mContext;

    private static MyGreenDaoDbHelper sHelper;
    private static DaoMaster sDaoMaster;
    private static DaoSession sDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (daoManager == null) {
            synchronized (DaoManager.class) {
                if (daoManager == null) {
                    daoManager = new DaoManager();
                }
            }
        }
        return daoManager;
    }

    private DaoMaster getDaoMaster() {
        if (sDaoMaster == null) {
            Context context = mContext;
            if (context == null) {
                context = BaseApp.getInstance().getContext();
            }
            // Opens the database writable at once, so schema creation or upgrade runs here on
            // first access.
            DatabaseOpenHelper helper = new MyGreenDaoDbHelper(context, DB_NAME);
            sDaoMaster = new DaoMaster(helper.getWritableDb());
        }
        return sDaoMaster;
    }

    public void init(Context context) {
        // Only the first non-null context is kept; later init calls are ignored.
        if (mContext == null) {
            mContext = context;
        }
    }

    public void closeConnection() {
        // Helper
        closeHelper();
        // Dao Session
        closeDaoSession();
    }

    public void closeDaoSession() {
        if (sDaoSession != null) {
            // clear empties the session's cached entities before the reference is dropped.
            sDaoSession.clear();
            sDaoSession = null;
        }
    }

    public void closeHelper() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
    }

    /**
     * synchronized so that concurrent first callers build a single master and session instead of
     * racing.
     */
    public synchronized DaoSession getDaoSession() {
        if (sDaoSession == null) {
            if (sDaoMaster == null) {
                sDaoMaster = getDaoMaster();
            }
            sDaoSession = sDaoMaster.newSession();
        }
        return sDaoSession;
    }

    public void setDebug() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

}
