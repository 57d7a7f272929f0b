/*
 * Gives a unit of work its own set of the fourteen entity DAOs, each backed by a private copy of
 * the master's config. The constructor copies each config, sets up that copy's entity cache for
 * the chosen identity scope, builds the DAO on it, and maps the entity class to the DAO. The
 * copies are made before any DAO is built, because each DAO takes its cache from its config at
 * construction. After that the DAOs and configs never change. clear empties the entity caches, and
 * the getters return the DAOs built once per session.
 */
package com.cylerix.android.keepbooster.data.local;

import com.cylerix.android.keepbooster.data.model.AggregationGarbageModel;
import com.cylerix.android.keepbooster.data.model.AggregationSpGarbageModel;
import com.cylerix.android.keepbooster.data.model.AggregationWhitelistModel;
import com.cylerix.android.keepbooster.data.model.AppNameCache;
import com.cylerix.android.keepbooster.data.model.InformationProtectionApp;
import com.cylerix.android.keepbooster.data.model.InformationProtectionNotification;
import com.cylerix.android.keepbooster.data.model.JunkResultModel;
import com.cylerix.android.keepbooster.data.model.LocalApp;
import com.cylerix.android.keepbooster.data.model.MulteLanguageConfig;
import com.cylerix.android.keepbooster.data.model.NotInterceptNotificationModel;
import com.cylerix.android.keepbooster.data.model.NotificationCleanApp;
import com.cylerix.android.keepbooster.data.model.NotificationCleanKey;
import com.cylerix.android.keepbooster.data.model.NotificationInfo;
import com.cylerix.android.keepbooster.data.model.TrashWhiteListInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, each with its own copy of the DAO config.
 * 
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Holds one config per entity, each a private copy of the master's config for that DAO class.
     * The identity-scope cache in it therefore belongs to this session alone, and two sessions
     * never share cached entities.
     */
    private final DaoConfig aggregationGarbageModelDaoConfig;
    private final DaoConfig aggregationSpGarbageModelDaoConfig;
    private final DaoConfig aggregationWhitelistModelDaoConfig;
    private final DaoConfig appNameCacheDaoConfig;
    private final DaoConfig informationProtectionAppDaoConfig;
    private final DaoConfig informationProtectionNotificationDaoConfig;
    private final DaoConfig junkResultModelDaoConfig;
    private final DaoConfig localAppDaoConfig;
    private final DaoConfig multeLanguageConfigDaoConfig;
    private final DaoConfig notInterceptNotificationModelDaoConfig;
    private final DaoConfig notificationCleanAppDaoConfig;
    private final DaoConfig notificationCleanKeyDaoConfig;
    private final DaoConfig notificationInfoDaoConfig;
    private final DaoConfig trashWhiteListInfoDaoConfig;

    /**
     * These DAO instances are built once in the constructor, and the getters return the same
     * objects for the whole life of the session.
     */
    private final AggregationGarbageModelDao aggregationGarbageModelDao;
    private final AggregationSpGarbageModelDao aggregationSpGarbageModelDao;
    private final AggregationWhitelistModelDao aggregationWhitelistModelDao;
    private final AppNameCacheDao appNameCacheDao;
    private final InformationProtectionAppDao informationProtectionAppDao;
    private final InformationProtectionNotificationDao informationProtectionNotificationDao;
    private final JunkResultModelDao junkResultModelDao;
    private final LocalAppDao localAppDao;
    private final MulteLanguageConfigDao multeLanguageConfigDao;
    private final NotInterceptNotificationModelDao notInterceptNotificationModelDao;
    private final NotificationCleanAppDao notificationCleanAppDao;
    private final NotificationCleanKeyDao notificationCleanKeyDao;
    private final NotificationInfoDao notificationInfoDao;
    private final TrashWhiteListInfoDao trashWhiteListInfoDao;

    /**
     * type sets the caching for all fourteen DAOs alike. daoConfigMap is normally the map that
     * DaoMaster filled, and it is only read here, never changed.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps the database that the session's generic operations run on.
        super(db);

        // The copy takes the table name, columns and statements that DaoMaster set up. The lookup
        // relies on the DAO class having been registered in DaoMaster's constructor.
        aggregationGarbageModelDaoConfig = new DaoConfig(daoConfigMap.get(AggregationGarbageModelDao.class));
        // Creates this copy's entity cache according to type. With Session, each loaded entity is
        // kept by its key; with None, no cache is made.
        aggregationGarbageModelDaoConfig.initIdentityScope(type);

        aggregationSpGarbageModelDaoConfig = new DaoConfig(daoConfigMap.get(AggregationSpGarbageModelDao.class));
        aggregationSpGarbageModelDaoConfig.initIdentityScope(type);

        aggregationWhitelistModelDaoConfig = new DaoConfig(daoConfigMap.get(AggregationWhitelistModelDao.class));
        aggregationWhitelistModelDaoConfig.initIdentityScope(type);

        appNameCacheDaoConfig = new DaoConfig(daoConfigMap.get(AppNameCacheDao.class));
        appNameCacheDaoConfig.initIdentityScope(type);

        informationProtectionAppDaoConfig = new DaoConfig(daoConfigMap.get(InformationProtectionAppDao.class));
        informationProtectionAppDaoConfig.initIdentityScope(type);

        informationProtectionNotificationDaoConfig = new DaoConfig(daoConfigMap.get(InformationProtectionNotificationDao.class));
        informationProtectionNotificationDaoConfig.initIdentityScope(type);

        junkResultModelDaoConfig = new DaoConfig(daoConfigMap.get(JunkResultModelDao.class));
        junkResultModelDaoConfig.initIdentityScope(type);

        localAppDaoConfig = new DaoConfig(daoConfigMap.get(LocalAppDao.class));
        localAppDaoConfig.initIdentityScope(type);

        multeLanguageConfigDaoConfig = new DaoConfig(daoConfigMap.get(MulteLanguageConfigDao.class));
        multeLanguageConfigDaoConfig.initIdentityScope(type);

        notInterceptNotificationModelDaoConfig = new DaoConfig(daoConfigMap.get(NotInterceptNotificationModelDao.class));
        notInterceptNotificationModelDaoConfig.initIdentityScope(type);

        notificationCleanAppDaoConfig = new DaoConfig(daoConfigMap.get(NotificationCleanAppDao.class));
        notificationCleanAppDaoConfig.initIdentityScope(type);

        notificationCleanKeyDaoConfig = new DaoConfig(daoConfigMap.get(NotificationCleanKeyDao.class));
        notificationCleanKeyDaoConfig.initIdentityScope(type);

        notificationInfoDaoConfig = new DaoConfig(daoConfigMap.get(NotificationInfoDao.class));
        notificationInfoDaoConfig.initIdentityScope(type);

        // This is the last config. The same copy-then-init pair repeats for each entity, and a new
        // entity needs its own pair, plus a field, a DAO, a registration, a clear call and a
        // getter.
        trashWhiteListInfoDaoConfig = new DaoConfig(daoConfigMap.get(TrashWhiteListInfoDao.class));
        trashWhiteListInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO takes
        // its cache from the config it receives. Passing this lets the DAO reach its session.
        aggregationGarbageModelDao = new AggregationGarbageModelDao(aggregationGarbageModelDaoConfig, this);
        aggregationSpGarbageModelDao = new AggregationSpGarbageModelDao(aggregationSpGarbageModelDaoConfig, this);
        aggregationWhitelistModelDao = new AggregationWhitelistModelDao(aggregationWhitelistModelDaoConfig, this);
        appNameCacheDao = new AppNameCacheDao(appNameCacheDaoConfig, this);
        informationProtectionAppDao = new InformationProtectionAppDao(informationProtectionAppDaoConfig, this);
        informationProtectionNotificationDao = new InformationProtectionNotificationDao(informationProtectionNotificationDaoConfig, this);
        junkResultModelDao = new JunkResultModelDao(junkResultModelDaoConfig, this);
        localAppDao = new LocalAppDao(localAppDaoConfig, this);
        multeLanguageConfigDao = new MulteLanguageConfigDao(multeLanguageConfigDaoConfig, this);
        notInterceptNotificationModelDao = new NotInterceptNotificationModelDao(notInterceptNotificationModelDaoConfig, this);
        notificationCleanAppDao = new NotificationCleanAppDao(notificationCleanAppDaoConfig, this);
        notificationCleanKeyDao = new NotificationCleanKeyDao(notificationCleanKeyDaoConfig, this);
        notificationInfoDao = new NotificationInfoDao(notificationInfoDaoConfig, this);
        trashWhiteListInfoDao = new TrashWhiteListInfoDao(trashWhiteListInfoDaoConfig, this);

        // Maps each entity class to its DAO, so that the session's generic calls that take only an
        // entity or its class can find the right DAO.
        registerDao(AggregationGarbageModel.class, aggregationGarbageModelDao);
        registerDao(AggregationSpGarbageModel.class, aggregationSpGarbageModelDao);
        registerDao(AggregationWhitelistModel.class, aggregationWhitelistModelDao);
        registerDao(AppNameCache.class, appNameCacheDao);
        registerDao(InformationProtectionApp.class, informationProtectionAppDao);
        registerDao(InformationProtectionNotification.class, informationProtectionNotificationDao);
        registerDao(JunkResultModel.class, junkResultModelDao);
        registerDao(LocalApp.class, localAppDao);
        registerDao(MulteLanguageConfig.class, multeLanguageConfigDao);
        registerDao(NotInterceptNotificationModel.class, notInterceptNotificationModelDao);
        registerDao(NotificationCleanApp.class, notificationCleanAppDao);
        registerDao(NotificationCleanKey.class, notificationCleanKeyDao);
        registerDao(NotificationInfo.class, notificationInfoDao);
        registerDao(TrashWhiteListInfo.class, trashWhiteListInfoDao);
    }
    
    /**
     * Empties every entity cache in this session. Later loads then read rows from the database
     * again and build new objects rather than returning ones already handed out. With
     * IdentityScopeType.None there is no cache, and these calls have nothing to clear.
     */
    public void clear() {
        aggregationGarbageModelDaoConfig.clearIdentityScope();
        aggregationSpGarbageModelDaoConfig.clearIdentityScope();
        aggregationWhitelistModelDaoConfig.clearIdentityScope();
        appNameCacheDaoConfig.clearIdentityScope();
        informationProtectionAppDaoConfig.clearIdentityScope();
        informationProtectionNotificationDaoConfig.clearIdentityScope();
        junkResultModelDaoConfig.clearIdentityScope();
        localAppDaoConfig.clearIdentityScope();
        multeLanguageConfigDaoConfig.clearIdentityScope();
        notInterceptNotificationModelDaoConfig.clearIdentityScope();
        notificationCleanAppDaoConfig.clearIdentityScope();
        notificationCleanKeyDaoConfig.clearIdentityScope();
        notificationInfoDaoConfig.clearIdentityScope();
        trashWhiteListInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor. A DAO kept beyond the session
     * still uses this session's cache.
     */
    public AggregationGarbageModelDao getAggregationGarbageModelDao() {
        return aggregationGarbageModelDao;
    }

    public AggregationSpGarbageModelDao getAggregationSpGarbageModelDao() {
        return aggregationSpGarbageModelDao;
    }

    public AggregationWhitelistModelDao getAggregationWhitelistModelDao() {
        return aggregationWhitelistModelDao;
    }

    public AppNameCacheDao getAppNameCacheDao() {
        return appNameCacheDao;
    }

    public InformationProtectionAppDao getInformationProtectionAppDao() {
        return informationProtectionAppDao;
    }

    public InformationProtectionNotificationDao getInformationProtectionNotificationDao() {
        return informationProtectionNotificationDao;
    }

    public JunkResultModelDao getJunkResultModelDao() {
        return junkResultModelDao;
    }

    public LocalAppDao getLocalAppDao() {
        return localAppDao;
    }

    public MulteLanguageConfigDao getMulteLanguageConfigDao() {
        return multeLanguageConfigDao;
    }

    public NotInterceptNotificationModelDao getNotInterceptNotificationModelDao() {
        return notInterceptNotificationModelDao;
    }

    public NotificationCleanAppDao getNotificationCleanAppDao() {
        return notificationCleanAppDao;
    }

    public NotificationCleanKeyDao getNotificationCleanKeyDao() {
        return notificationCleanKeyDao;
    }

    public NotificationInfoDao getNotificationInfoDao() {
        return notificationInfoDao;
    }

    public TrashWhiteListInfoDao getTrashWhiteListInfoDao() {
        return trashWhiteListInfoDao;
    }

}
