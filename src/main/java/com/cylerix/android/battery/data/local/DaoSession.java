/*
 * Builds the charge record DAO on top of a shared database and registers it for BatteryRecord. The
 * master's config is copied, so this session keeps its own identity scope of the given type, and
 * clear empties only that scope.
 */
package com.cylerix.android.battery.data.local;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the battery module's DAO, with its own copy of the DAO config.
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig batteryRecordDaoConfig;

    private final BatteryRecordDao batteryRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The copy keeps the identity scope set up here separate from the master's config and from
        // other sessions.
        batteryRecordDaoConfig = new DaoConfig(daoConfigMap.get(BatteryRecordDao.class));
        batteryRecordDaoConfig.initIdentityScope(type);

        batteryRecordDao = new BatteryRecordDao(batteryRecordDaoConfig, this);

        // Registering by entity class lets the session's generic calls for BatteryRecord reach
        // this DAO.
        registerDao(BatteryRecord.class, batteryRecordDao);
    }

    public void clear() {
        batteryRecordDaoConfig.clearIdentityScope();
    }

    public BatteryRecordDao getBatteryRecordDao() {
        return batteryRecordDao;
    }

}
