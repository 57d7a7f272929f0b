/*
 * Reads and writes charge records through the single session from DaoManager, fetching the DAO
 * again on each call. Every method catches any Throwable and prints it, so a failed insert or
 * delete does nothing visible and a failed query returns null.
 */
package com.cylerix.android.battery.data.local.manage;

import com.cylerix.android.battery.data.local.BatteryRecord;
import com.cylerix.android.battery.data.local.BatteryRecordDao;

import java.util.List;

/**
 * Wraps the charge-record DAO; failures are caught and logged, and callers get null or nothing
 * back instead of an exception.
 */
public class BatteryRecordDaoHelper {
    /**
     * 7 × 24 × 60 × 60 = 604800 as an int, then × 1000L gives 604,800,000 ms as a long.
     */
    private static final long ONE_WEEK = 7 * 24 * 60 * 60 * 1000L;

    private DaoManager daoManager;

    public BatteryRecordDaoHelper() {
        daoManager = DaoManager.getInstance();
    }

    private BatteryRecordDao getBatteryRecordDao() {
        return daoManager.getDaoSession().getBatteryRecordDao();
    }

    public void insertRecord(BatteryRecord record) {
        try {
            getBatteryRecordDao().insert(record);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Newest first. Null when the query fails.
     */
    public List<BatteryRecord> queryAllRecords() {
        try {
            return getBatteryRecordDao().queryBuilder().orderDesc(BatteryRecordDao.Properties.Time).list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The newest record, or null when there is none.
     */
    public BatteryRecord getLastChargeTime() {
        try {
            List<BatteryRecord> list = getBatteryRecordDao().queryBuilder()
                    .orderDesc(BatteryRecordDao.Properties.Time).limit(1).list();
            // With limit(1) the list holds at most the single newest row; an empty table gives an
            // empty list and so null.
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteOverOneWeek() {
        try {
            // Removes rows whose time is strictly earlier than now minus one week; entities
            // already loaded stay attached to the session's identity scope.
            getBatteryRecordDao().queryBuilder()
                    .where(BatteryRecordDao.Properties.Time.lt(System.currentTimeMillis() - ONE_WEEK))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
