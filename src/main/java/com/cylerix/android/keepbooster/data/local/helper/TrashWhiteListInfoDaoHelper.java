/*
 * Manages the greenDAO table of TrashWhiteListInfo rows through one lazily created singleton that
 * uses the session from DaoManager. Add methods look up an existing row by path and package, or by
 * path and trash type. They fill that row, or a new one, with fresh fields and the current time,
 * then pass it to insertOrReplace. Query methods filter by trash type, package, cache type, path
 * or id, mostly newest first. Map builders key those results by path or package and merge in path
 * lists from ConfigHelper. Most database calls catch Throwable, print it and fall back to null, 0,
 * an empty result or no change, so callers must handle null lists.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import android.text.TextUtils;

import com.cylerix.android.keepbooster.data.local.TrashWhiteListInfoDao;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashWhiteListInfo;
import com.cylerix.android.keepbooster.data.model.TrasjChildDetails;
import com.cylerix.android.keepbooster.util.ConfigHelper;
import com.jalvator.ads.device.AdDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class TrashWhiteListInfoDaoHelper {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile TrashWhiteListInfoDaoHelper singleton;
    /**
     * Fetched once when the singleton is built; every query and write below goes through this
     * manager's session.
     */
    private DaoManager daoManager = DaoManager.getInstance();

    private TrashWhiteListInfoDaoHelper() {
    }

    /**
     * Returns null when the session cannot be obtained. delete, insert and insertTx check for that
     * null; remove, removeAllByCacheType, getShowCount and both single-row query methods call
     * queryBuilder() on the result directly, so there it ends in their own catch blocks.
     */
    private TrashWhiteListInfoDao getDao() {
        try {
            return daoManager.getDaoSession().getTrashWhiteListInfoDao();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Double-checked locking means only the first calls take the class lock; after that the
     * volatile read returns the existing instance.
     */
    public static TrashWhiteListInfoDaoHelper getInstance() {
        if (singleton == null) {
            synchronized (TrashWhiteListInfoDaoHelper.class) {
                if (singleton == null) {
                    singleton = new TrashWhiteListInfoDaoHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * Reusing the row found for this path and package carries its id into insertOrReplace, so that
     * record is overwritten instead of a second one being added.
     */
    public void add(TrashChild child) {
        TrashWhiteListInfo info = query(child.path, child
                .getPackageName());
        if (info == null) {
            info = new TrashWhiteListInfo();

        }
        info.setName(child.getName());
        info.setPath(child.getPath());
        info.setPackageName(child.getPackageName());
        info.setTrashType(child.getTrashType());
        // A fresh timestamp moves the entry to the front of every newest-first query below.
        info.setTimestamp(System.currentTimeMillis());
        TrashWhiteListInfoDaoHelper.getInstance()
                .insert(info);
    }

    /**
     * Same upsert as add(TrashChild), but it also stores the cache type and takes the displayed
     * name from the details object.
     */
    public void add(TrasjChildDetails details) {
        TrashWhiteListInfo info = query(details.getPath(), details
                .getPackageName());
        if (info == null) {
            info = new TrashWhiteListInfo();

        }
        // The cache type name wins when it is non-empty; for example, a cacheTypeName of "" falls
        // back to getName().
        info.setName(TextUtils.isEmpty(details.getCacheTypeName())
                ? details.getName() : details.getCacheTypeName
                ());
        info.setCacheType(details.getCacheType());
        info.setPath(details.getPath());
        info.setPackageName(details.getPackageName());
        info.setTrashType(details.getTrashType());
        info.setTimestamp(System.currentTimeMillis());
        TrashWhiteListInfoDaoHelper.getInstance()
                .insert(info);
    }

    /**
     * Looks up and stores the row under the given path instead of the child's own path, so one
     * child can be whitelisted under several paths.
     */
    public void addByPath(TrashChild child, String path) {
        TrashWhiteListInfo info = query(path, child
                .getPackageName());
        if (info == null) {
            info = new TrashWhiteListInfo();

        }
        info.setName(child.getName());
        info.setPath(path);
        info.setPackageName(child.getPackageName());
        info.setTrashType(child.getTrashType());
        info.setCacheType(child.getCacheType());
        info.setTimestamp(System.currentTimeMillis());
        TrashWhiteListInfoDaoHelper.getInstance()
                .insert(info);
    }

    /**
     * Returns without any change when nothing exists at the path. Rows added here have no package,
     * so the lookup matches on path and trash type instead.
     */
    public void addFile(String path, int trashType) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        TrashWhiteListInfo info = query(path, trashType);
        if (info == null) {
            info = new TrashWhiteListInfo();

        }
        info.setName(file.getName());
        info.setPath(path);
        info.setPackageName(null);
        info.setTrashType(trashType);
        info.setTimestamp(System.currentTimeMillis());
        TrashWhiteListInfoDaoHelper.getInstance()
                .insert(info);
    }

    /**
     * 每次添加都是新的
     */
    public void addNewByPathList(TrashChild child, List<String>
            pathList) {
        // No lookup is done, so every path yields a fresh row even if one already matches. All
        // rows share one timestamp and are written in a single insertTx call; an empty pathList
        // inserts nothing.
        List<TrashWhiteListInfo> list = new ArrayList<>();
        long time = System.currentTimeMillis();
        for (String path : pathList) {
            TrashWhiteListInfo info = new
                    TrashWhiteListInfo();
            info.setName(child.getName());
            info.setPath(path);
            info.setPackageName(child.getPackageName());
            info.setTrashType(child.getTrashType());
            info.setCacheType(child.getCacheType());
            info.setTimestamp(time);
            list.add(info);
        }
        TrashWhiteListInfoDaoHelper.getInstance()
                .insertTx(list);
    }

    /**
     * True when at least one row has this package name; any query failure leaves the list null and
     * yields false.
     */
    public boolean containByPackageName(String pkgName) {
        List<TrashWhiteListInfo> list = null;
        try {
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = daoManager
                    .getDaoSession().queryBuilder
                            (TrashWhiteListInfo.class);
            queryBuilder.where(TrashWhiteListInfoDao.Properties
                    .PackageName.eq(pkgName));
            queryBuilder.orderDesc(TrashWhiteListInfoDao
                    .Properties.Timestamp);
            list = queryBuilder.list();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return list != null && !list.isEmpty();
    }

    /**
     * Counts every row; a failure also returns 0, so an error looks the same as an empty table.
     */
    public long count() {
        try {
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = daoManager
                    .getDaoSession().queryBuilder
                            (TrashWhiteListInfo.class);
            return queryBuilder.count();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes by the entity's key through the DAO, and does nothing when the DAO is unavailable.
     */
    public void delete(TrashWhiteListInfo e) {
        try {
            AbstractDao abstractDao = getDao();
            if (abstractDao != null) {
                abstractDao.delete(e);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * Passing null selects every trash type 33 row, with no package filter.
     */
    public Map<String, TrashWhiteListInfo> getAdInfoMap() {
        return getAdInfoMap(null);
    }

    /**
     * Keys the rows of the file trash types by path. The query runs newest first, so when two rows
     * share a path the older one is put last and remains. For example, rows stamped 200 and 100
     * leave the 100 row in the map.
     */
    public Map<String, TrashWhiteListInfo>
    getAllFileTypeInfoMap() {
        Map<String, TrashWhiteListInfo> resultList
                = new HashMap<>();
        List<TrashWhiteListInfo> allFileList =
                queryAllFileType();
        if (allFileList != null && !allFileList
                .isEmpty()) {
            for (TrashWhiteListInfo info : allFileList) {
                resultList.put(info.getPath(), info);
            }
        }
        return resultList;
    }

    /**
     * Same path-keyed map for trash type 4 rows only; a failure returns whatever was collected,
     * normally an empty map.
     */
    public Map<String, TrashWhiteListInfo> getApkInfoMap() {
        Map<String, TrashWhiteListInfo> resultList = new HashMap<>();
        try {
            List<TrashWhiteListInfo> whiteList = query(4);
            if (whiteList != null && !whiteList.isEmpty()) {
                for (TrashWhiteListInfo info : whiteList) {
                    resultList.put(info.getPath(), info);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return resultList;
    }

    public Map<String, TrashWhiteListInfo> getCacheInfoMap() {
        return getCacheInfoMap(null);
    }

    /**
     * Keys trash type 1 rows whose cache type is "Special_Format_Cache" by package name rather
     * than path, so one entry remains per package.
     */
    public Map<String, TrashWhiteListInfo> getLogCacheInfoMapByPkg() {
        List<TrashWhiteListInfo> list = queryByCacheType(1,
                "Special_Format_Cache");
        Map<String, TrashWhiteListInfo> resultList = new HashMap<>();
        if (AdDataUtil.isNotEmpty(list)) {
            for (TrashWhiteListInfo info : list) {
                resultList.put(info.getPackageName(), info);
            }
        }
        return resultList;
    }

    /**
     * Sums two counts: rows whose trash type is not 33, plus one per distinct cache type among the
     * type 33 rows. For example, 5 other rows and type 33 rows with cache types A, A and B give 5
     * + 2 = 7. If the second query fails, the first count is still returned.
     */
    public long getShowCount() {
        long count1 = 0;
        long count2 = 0;
        try {
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = daoManager
                    .getDaoSession().queryBuilder
                            (TrashWhiteListInfo.class);
            queryBuilder.where
                    (TrashWhiteListInfoDao
                            .Properties.TrashType
                            .notEq(33));
            queryBuilder.orderDesc(TrashWhiteListInfoDao.Properties.Timestamp);
            count1 = queryBuilder.count();

            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder2 = getDao()
                    .queryBuilder();
            // Ad entries are counted once per cache type
            queryBuilder2.where
                    (TrashWhiteListInfoDao.Properties
                            .TrashType.eq(33),
                            new WhereCondition.StringCondition(" 1 GROUP BY " + TrashWhiteListInfoDao
                                    .Properties.CacheType.columnName));
            List<TrashWhiteListInfo> whiteListInfos = queryBuilder2.build().list();
            count2 = whiteListInfos.size();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return count1 + count2;
    }

    /**
     * insertOrReplace writes a row with a matching key over the existing one, which the add
     * methods rely on when they reuse a queried row.
     */
    public void insert(TrashWhiteListInfo entity) {
        try {
            AbstractDao abstractDao = getDao();
            if (abstractDao != null) {
                abstractDao.insertOrReplace(entity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Inserts the whole list with insertInTx, which runs in one transaction; any failure is
     * printed and swallowed.
     */
    public void insertTx(List<TrashWhiteListInfo> mListShowLogs) {
        try {
            AbstractDao abstractDao = getDao();
            if (abstractDao != null) {
                abstractDao.insertInTx(mListShowLogs);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Rows of one trash type and package, newest first; returns null, not an empty list, when the
     * query fails.
     */
    public List<TrashWhiteListInfo> query(int trashType, String
            packageName) {
        try {
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = daoManager
                    .getDaoSession().queryBuilder
                            (TrashWhiteListInfo.class);
            queryBuilder.where
                    (TrashWhiteListInfoDao.Properties
                            .TrashType.eq(Integer.valueOf(trashType)),
                            TrashWhiteListInfoDao.Properties.PackageName
                                    .eq(packageName));
            queryBuilder.orderDesc(TrashWhiteListInfoDao
                    .Properties.Timestamp);
            return queryBuilder.list();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Every row, newest first, or null on failure.
     */
    public List<TrashWhiteListInfo> queryAll() {
        try {
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = daoManager
                    .getDaoSession().queryBuilder
                            (TrashWhiteListInfo.class);
            queryBuilder.orderDesc(TrashWhiteListInfoDao
                    .Properties.Timestamp);
            return queryBuilder.list();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Rows whose trash type is any of 6, 9, 10, 8 or 4, newest first; getAllFileTypeInfoMap builds
     * its map from this list.
     */
    public List<TrashWhiteListInfo> queryAllFileType() {
        try {
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = daoManager
                    .getDaoSession().queryBuilder
                            (TrashWhiteListInfo.class);
            queryBuilder.whereOr
                    (TrashWhiteListInfoDao.Properties
                                    .TrashType.eq(6),
                            TrashWhiteListInfoDao.Properties
                                    .TrashType.eq(9),
                            TrashWhiteListInfoDao.Properties
                                    .TrashType.eq(10),
                            TrashWhiteListInfoDao.Properties
                                    .TrashType.eq(8),
                            TrashWhiteListInfoDao.Properties
                                    .TrashType.eq(4));
            queryBuilder.orderDesc(TrashWhiteListInfoDao
                    .Properties.Timestamp);
            return queryBuilder.list();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Rows matching both the trash type and the cache type string, newest first, or null on
     * failure.
     */
    public List<TrashWhiteListInfo>
    queryByCacheType(int TrashType, String
            cacheType) {
        try {
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = daoManager
                    .getDaoSession().queryBuilder
                            (TrashWhiteListInfo.class);
            queryBuilder.where
                    (TrashWhiteListInfoDao.Properties
                                    .TrashType.eq
                                            (Integer.valueOf(TrashType)),
                            TrashWhiteListInfoDao
                                    .Properties.CacheType.eq(cacheType));
            queryBuilder.orderDesc(TrashWhiteListInfoDao
                    .Properties.Timestamp);
            return queryBuilder.list();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * A null argument becomes an IS NULL condition, because an SQL equality test never matches a
     * NULL column. The bulk delete runs in SQL without detaching any entity objects greenDAO still
     * holds in memory for those rows.
     */
    public void remove(String path, String
            packageName) {
        try {
            WhereCondition delPath;
            WhereCondition delPackages;
            if (path == null) {
                delPath = TrashWhiteListInfoDao
                        .Properties.Path.isNull();
            } else {
                delPath = TrashWhiteListInfoDao
                        .Properties.Path.eq(path);
            }
            if (packageName == null) {
                delPackages = TrashWhiteListInfoDao
                        .Properties.PackageName.isNull();
            } else {
                delPackages = TrashWhiteListInfoDao
                        .Properties.PackageName.eq(packageName);
            }
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = getDao()
                    .queryBuilder();
            queryBuilder.where(delPath,
                    delPackages);
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * Bulk-deletes every row with this cache type and trash type; both are matched by equality,
     * and failures are printed and ignored.
     */
    public void removeAllByCacheType(String
                                             cacheType, int trashType) {
        try {
            WhereCondition TypeProperties
                    = TrashWhiteListInfoDao
                    .Properties.CacheType.eq
                            (cacheType);
            WhereCondition trashTypeProperties
                    = TrashWhiteListInfoDao
                    .Properties.TrashType
                    .eq(trashType);
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = getDao()
                    .queryBuilder();
            queryBuilder.where(TypeProperties,
                    trashTypeProperties);
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * An empty or null package selects every trash type 33 row; otherwise only rows for that
     * package are used. Database rows are keyed by path.
     */
    public Map<String, TrashWhiteListInfo> getAdInfoMap(String
                                                                packageName) {
        List<TrashWhiteListInfo> whiteList;
        if (TextUtils.isEmpty(packageName)) {
            whiteList = query(33);
        } else {
            whiteList = query(33, packageName);
        }
        Map<String, TrashWhiteListInfo> resultList = new HashMap<>();
        if (whiteList != null && !whiteList.isEmpty()) {
            for (TrashWhiteListInfo info : whiteList) {
                resultList.put(info.getPath(), info);
            }
        }
        try {
            // Paths from the config ad whitelist are added after the database rows, so a path-only
            // placeholder replaces any database entry with the same path. A failure here still
            // returns the database part.
            List<String> adPathList = ConfigHelper.getInstance().getAdsWhiteList();
            if (AdDataUtil.isNotEmpty(adPathList)) {
                for (String path : adPathList) {
                    TrashWhiteListInfo info = new
                            TrashWhiteListInfo();
                    info.setPath(path);
                    resultList.put(path, info);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return resultList;
    }

    /**
     * Builds from trash type 1 rows, filtered by package when one is given. Rows with an empty
     * path are skipped so the map has no empty key.
     */
    public Map<String, TrashWhiteListInfo> getCacheInfoMap(String packageName) {
        List<TrashWhiteListInfo> list;
        if (TextUtils.isEmpty(packageName)) {
            list = query(1);
        } else {
            list = query(1, packageName);
        }
        Map<String, TrashWhiteListInfo> resultList = new HashMap<>();
        if (AdDataUtil.isNotEmpty(list)) {
            for (TrashWhiteListInfo info : list) {
                if (!TextUtils.isEmpty(info.getPath())) {
                    resultList.put(info.getPath(), info);
                }
            }
        }
        try {
            // Each config keyword is stored as a path-only entry keyed by that keyword, and it
            // replaces any database row with that exact path.
            List<String> cacheKeywordList = ConfigHelper.getInstance().getGarbageWhiteList();
            if (cacheKeywordList != null && !cacheKeywordList
                    .isEmpty()) {
                for (String keyword : cacheKeywordList) {
                    TrashWhiteListInfo whitelistInfo = new TrashWhiteListInfo();
                    whitelistInfo.setPath(keyword);
                    resultList.put(keyword, whitelistInfo);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return resultList;
    }

    /**
     * Rows of one trash type, newest first, or null on failure; the map builders above use this
     * for trash types 33, 4 and 1.
     */
    public List<TrashWhiteListInfo> query(int trashType) {
        try {
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = daoManager
                    .getDaoSession().queryBuilder
                            (TrashWhiteListInfo.class);
            queryBuilder.where
                    (TrashWhiteListInfoDao.Properties
                            .TrashType.eq(Integer.valueOf(trashType)));
            queryBuilder.orderDesc(TrashWhiteListInfoDao
                    .Properties.Timestamp);
            return queryBuilder.list();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes the row with this id in SQL; a missing id deletes nothing, and errors are printed
     * and ignored.
     */
    public void remove(long entityId) {
        try {
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = getDao()
                    .queryBuilder();
            queryBuilder.where(TrashWhiteListInfoDao
                    .Properties.Id.eq(entityId));
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * Null arguments match NULL columns. With no ordering, the first row the database returns is
     * chosen when several match; the result is null when nothing matches or the query fails.
     */
    public TrashWhiteListInfo query(String path, String
            packageName) {
        TrashWhiteListInfo trashWhiteListInfo = null;
        List<TrashWhiteListInfo> resultList = null;
        try {
            WhereCondition pathQuery = path == null ?
                    TrashWhiteListInfoDao.Properties.Path.isNull
                            () : TrashWhiteListInfoDao.Properties.Path.eq(path);
            WhereCondition packageNameQuery = packageName == null ?
                    TrashWhiteListInfoDao.Properties.PackageName.isNull() :
                    TrashWhiteListInfoDao.Properties.PackageName.eq(packageName);
            QueryBuilder<TrashWhiteListInfo> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(pathQuery, packageNameQuery);
            resultList = queryBuilder.list();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (resultList == null || resultList.isEmpty()) {
            return trashWhiteListInfo;
        }
        return resultList.get(0);
    }

    /**
     * Used by addFile for rows without a package, it matches on path and trash type and returns
     * the first row found, or null when there is no match or the query fails.
     */
    public TrashWhiteListInfo query(String
                                            path, int trashType) {
        TrashWhiteListInfo
                trashWhiteListInfo = null;
        List<TrashWhiteListInfo>
                resultList = null;
        try {
            WhereCondition pathQuery = path == null
                            ? TrashWhiteListInfoDao
                            .Properties.Path.isNull()
                            : TrashWhiteListInfoDao
                            .Properties.Path.eq(path);
            WhereCondition trashTypeQuery =
                    TrashWhiteListInfoDao
                            .Properties.TrashType
                            .eq(trashType);
            QueryBuilder<TrashWhiteListInfo>
                    queryBuilder = getDao()
                    .queryBuilder();
            queryBuilder.where(pathQuery,
                    trashTypeQuery);
            resultList = queryBuilder.list();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (resultList != null && !resultList
                .isEmpty()) {
            return resultList.get(0);
        }
        return trashWhiteListInfo;
    }

}
