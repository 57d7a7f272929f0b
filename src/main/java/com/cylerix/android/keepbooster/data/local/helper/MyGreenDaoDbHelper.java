/*
 * Opens the greenDAO database and replaces the development helper's upgrade step with a migration
 * of the app name cache table only. When the version increases, the SQLiteDatabase overload passes
 * AppNameCacheDao to GreenDaoCompatibleUpdateHelper, with empty success and failure callbacks.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cylerix.android.keepbooster.data.local.AppNameCacheDao;
import com.cylerix.android.keepbooster.data.local.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyGreenDaoDbHelper extends DaoMaster.DevOpenHelper {
    public MyGreenDaoDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    public MyGreenDaoDbHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Kept empty so that greenDAO's development helper does not drop and recreate all tables;
     * super.onUpgrade below routes into this overload.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Migrates only when the version increases. The callbacks do nothing, so a failed
        // migration is not reported from here.
        if (oldVersion < newVersion) {
            Thread.currentThread().getName();
            new GreenDaoCompatibleUpdateHelper().setCallBack(new GreenDaoCompatibleUpdateHelper.GreenDaoCompatibleUpdateCallBack() {
                @Override
                public void onFinalSuccess() {
                }

                @Override
                public void onFailedLog(String errorLog) {
                }
            }).compatibleUpdate(db, AppNameCacheDao.class);
        }
    }
}
