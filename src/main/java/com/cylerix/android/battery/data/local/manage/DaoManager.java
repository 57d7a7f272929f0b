/*
 * Opens one writable database named by DB_NAME through MyGreenDaoDbHelper and hands out one shared
 * DaoSession. init only records the first context given. The master and session are built on the
 * first getDaoSession call, so init must come before that call for its context to be used.
 */
package com.cylerix.android.battery.data.local.manage;

import android.content.Context;

import com.cylerix.android.battery.data.local.DaoMaster;
import com.cylerix.android.battery.data.local.DaoSession;
import com.pelrivik.android.base.BaseApp;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the battery module's database once per process; BatteryApp.initModuleData hands it the
 * application context.
 */
public class DaoManager {
    private static final String DB_NAME = "battery_record";

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DaoManager daoManager = null;

    private Context mContext;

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
            // Falls back to the application context when init was not called first.
            if (context == null) {
                context = BaseApp.getInstance().getContext();
            }
            DatabaseOpenHelper helper = new MyGreenDaoDbHelper(context, DB_NAME);
            sDaoMaster = new DaoMaster(helper.getWritableDb());
        }
        return sDaoMaster;
    }

    public void init(Context context) {
        // Later calls are ignored, and once the master exists the stored context is no longer
        // read.
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * synchronized guards the lazy creation of both statics, because getDaoMaster is only reached
     * from here.
     */
    public synchronized DaoSession getDaoSession() {
        if (sDaoSession == null) {
            sDaoSession = getDaoMaster().newSession();
        }
        return sDaoSession;
    }
}
