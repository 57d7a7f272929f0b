/*
 * Gives null-tolerant access to the local garbage-library tables and their saved versions. Writes
 * and reads go through the two DAOs, which are fetched on each call from the DaoManager session
 * held since construction; listAdCacheType alone runs raw SQL on that session's database. Inserts
 * replace rows that share a key but never drop other rows, so replacing a library needs the
 * matching delete first. Each database call catches any Throwable and prints it, so a failed write
 * goes unnoticed by callers and a failed query returns null, or whatever listAdCacheType had
 * already read.
 */
package com.cylerix.android.keepbooster.data.local.helper

import com.cylerix.android.keepbooster.data.local.AggregationGarbageModelDao
import com.cylerix.android.keepbooster.data.local.AggregationSpGarbageModelDao
import com.cylerix.android.keepbooster.data.model.AggregationGarbageModel
import com.cylerix.android.keepbooster.data.model.AggregationSpGarbageModel
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import java.io.File

/**
 * Stores the aggregated garbage libraries: app caches (type 1) and ad caches (type 2) in one table,
 * SP caches in another. Versions are the ones AggregationCacheManager saves with each library.
 */
class AggregationGarbageHelper {

    /**
     * Fetched once, when the helper is built; if it is null, each DAO lookup yields null and every
     * database call quietly does nothing.
     */
    private var daoManager: DaoManager? = DaoManager.getInstance()

    fun getGarbageVersion(): Long? {
        // Returns -1 when no version has been stored under this key; the other two version getters
        // follow the same rule for their own keys.
        return PreferenceHelper.getInstance().getLong("version_garbage", -1)
    }

    fun getAdsGarbageVersion(): Long? {
        return PreferenceHelper.getInstance().getLong("version_ads_garbage", -1)
    }

    fun getSpGarbageVersion(): Long? {
        return PreferenceHelper.getInstance().getLong("version_sp_garbage", -1)
    }

    fun deleteByType(type: Int) {
        try {
            // Runs a single DELETE without loading the rows; entities already held in the DAO's
            // identity scope are not detached by it.
            getGarbageDao()?.queryBuilder()
                ?.where(AggregationGarbageModelDao.Properties.Type.eq(type))
                ?.buildDelete()?.executeDeleteWithoutDetachingEntities()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun insertGarbage(list: List<AggregationGarbageModel>, type: Int) {
        try {
            // insertOrReplaceInTx writes the whole list in one transaction, so a failure partway
            // rolls back the batch rather than leaving half of it.
            getGarbageDao()?.insertOrReplaceInTx(list)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun deleteSpGarbage() {
        try {
            // Clears the whole SP table, since that table is not split by type.
            getSpGarbageDao()?.deleteAll()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun insertSpGarbage(list: List<AggregationSpGarbageModel>) {
        try {
            getSpGarbageDao()?.insertOrReplaceInTx(list)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The distinct cache types of the ad library.
     */
    fun listAdCacheType(): List<String>? {
        val types = ArrayList<String>()
        try {
            // rawQuery binds only strings, so the type is passed as "2"; SQLite's integer affinity
            // on the column still lets it match rows of type 2.
            val sql = "SELECT DISTINCT " + AggregationGarbageModelDao.Properties.CacheType.columnName +
                    " FROM " + AggregationGarbageModelDao.TABLENAME +
                    " WHERE " + AggregationGarbageModelDao.Properties.Type.columnName + " = ?"
            // use closes the cursor even when the loop throws.
            daoManager?.daoSession?.database?.rawQuery(sql, arrayOf("2"))?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Null cache types are skipped; for example, rows with cache types a, null, a,
                    // b give [a, b].
                    cursor.getString(0)?.let { types.add(it) }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // After a failure this holds whatever was read before it, and it is empty when nothing
        // matched.
        return types
    }

    fun queryAdCacheByCacheType(cacheType: String?): List<AggregationGarbageModel>? {
        return try {
            getGarbageDao()?.queryBuilder()
                ?.where(AggregationGarbageModelDao.Properties.Type.eq(2),
                    AggregationGarbageModelDao.Properties.CacheType.eq(cacheType))
                ?.list()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun queryAppCacheByPkg(packageName: String?): List<AggregationGarbageModel>? {
        return try {
            // App cache rows are type 1, with the package name kept in PkgNameOrType; both
            // conditions must hold.
            getGarbageDao()?.queryBuilder()
                ?.where(AggregationGarbageModelDao.Properties.Type.eq(1),
                    AggregationGarbageModelDao.Properties.PkgNameOrType.eq(packageName))
                ?.list()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun queryAppSpCacheByCacheType(packageName: String?, cacheType: String?): List<AggregationSpGarbageModel>? {
        return try {
            getSpGarbageDao()?.queryBuilder()
                ?.where(AggregationSpGarbageModelDao.Properties.PkgNameOrType.eq(packageName),
                    AggregationSpGarbageModelDao.Properties.CacheType.eq(cacheType))
                ?.list()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The cache types that the SP library gives this path of the package.
     */
    fun querySpPathType(packageName: String?, path: String): List<String>? {
        return try {
            getSpGarbageDao()?.queryBuilder()
                ?.where(AggregationSpGarbageModelDao.Properties.PkgNameOrType.eq(packageName),
                    AggregationSpGarbageModelDao.Properties.Path.eq(path))
                ?.list()
                ?.mapNotNull { it.cacheType }
                ?.distinct()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * True when the path exists, as given or under the external storage root.
     */
    fun checkPath(path: String?): Boolean {
        // Null or empty paths fail before any File is built.
        if (path.isNullOrEmpty()) {
            return false
        }
        if (File(path).exists()) {
            return true
        }
        // The root and the path are joined with no separator added. With a root of /sdcard, the
        // path /Android/data/x is checked as /sdcard/Android/data/x, so the path's own leading
        // slash does the joining.
        return File(DeviceUtils.getExternalStoragePath() + path).exists()
    }

    private fun getGarbageDao(): AggregationGarbageModelDao? {
        // Null when the manager or its session is missing; callers rely on the safe calls that
        // follow.
        return daoManager?.daoSession?.aggregationGarbageModelDao
    }

    private fun getSpGarbageDao(): AggregationSpGarbageModelDao? {
        return daoManager?.daoSession?.aggregationSpGarbageModelDao
    }
}
