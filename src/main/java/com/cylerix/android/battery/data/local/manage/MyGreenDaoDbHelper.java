/*
 * Opens the app database through the generated greenDAO dev helper. When the version rises, it
 * hands the raw SQLite handle to a compatible-update helper for the battery record table, and
 * leaves the Database overload of onUpgrade empty. The callback receives both outcomes of that
 * update and ignores them.
 */
package com.cylerix.android.battery.data.local.manage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cylerix.android.battery.data.local.BatteryRecordDao;
import com.cylerix.android.battery.data.local.DaoMaster;
import com.cylerix.android.keepbooster.data.local.helper.GreenDaoCompatibleUpdateHelper;

import org.greenrobot.greendao.database.Database;

/**
 * @Desc app数据库升级Helper类
 */
public class MyGreenDaoDbHelper extends DaoMaster.DevOpenHelper {
    public MyGreenDaoDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    public MyGreenDaoDbHelper(Context context, String name) {
        super(context, name);
    }

    // 留空：升级在 onUpgrade(SQLiteDatabase, int, int) 中处理
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This runs before the table migration; in greenDAO's open helper this dispatch reaches
        // the Database overload, which does nothing here.
        super.onUpgrade(db, oldVersion, newVersion);
        if (oldVersion < newVersion) {
            Thread.currentThread().getName();
            // Both callback methods are empty, so neither success nor failure of the migration
            // changes what this helper does.
            new GreenDaoCompatibleUpdateHelper().setCallBack(new GreenDaoCompatibleUpdateHelper.GreenDaoCompatibleUpdateCallBack() {
                @Override
                public void onFinalSuccess() {
                    //成功
                }

                @Override
                public void onFailedLog(String log) {
                    //失败
                }
            }).compatibleUpdate(db, BatteryRecordDao.class);
        }
    }
}
