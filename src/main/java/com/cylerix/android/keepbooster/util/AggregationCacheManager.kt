/*
 * Holds the garbage path libraries used for cleaning as a process-wide singleton. Construction
 * copies a bundled path database out of assets when the stored copy is older than version 9, then
 * builds the DB helpers and the path provider. refresh starts a sync that zips three local sources
 * into a list of three, fetches newer libraries from KeepBoosterApi, and hands both results to
 * GarbageVersionHandler; isSyncing blocks overlapping syncs. The save methods replace a table's
 * rows and record the library version in preferences. The query methods read helper rows, prefix
 * relative paths with the external storage root and attach localized cache type names.
 */
package com.cylerix.android.keepbooster.util

import android.util.ArrayMap
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cylerix.android.keepbooster.constants.AppSpecialClean
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.data.local.helper.AggregationGarbageHelper
import com.cylerix.android.keepbooster.data.local.helper.MulteLanguageDaoHelper
import com.cylerix.android.keepbooster.data.model.AggregationGarbageModel
import com.cylerix.android.keepbooster.data.model.AggregationSpGarbageModel
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.language.LanguageUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 聚合缓存管理器
 */
class AggregationCacheManager {

    /**
     * INSTANCE is created when instance is first read, so the init block's asset copy and helper
     * setup run then, once per process.
     */
    companion object {
        @JvmStatic
        val instance: AggregationCacheManager
            get() = SingletonHolder.INSTANCE
    }

    private object SingletonHolder {
        internal val INSTANCE = AggregationCacheManager()
    }

    private var aggregationHelper: AggregationGarbageHelper? = null
    private var multiLanguageHelper: MulteLanguageDaoHelper? = null
    private var pathProvider: CachePathProvider? = null
    /**
     * syncAggregationGarbage returns early while this is true; the first zip observer's onError
     * sets it back to false.
     */
    internal var isSyncing: Boolean = false
    /**
     * Maps package name to path list for getPathsForPackage. Callers receive the same list objects
     * that are stored here.
     */
    private var pathCache: HashMap<String, MutableList<String?>>? = null

    init {
        // The version is written only after a successful copy, so a failed copy is tried again on
        // the next construction.
        if (PreferenceHelper.getInstance().getInt("app_cache_db_version", 0) < 9) {
            copyAppPathesDb()
        }
        aggregationHelper = AggregationGarbageHelper()
        multiLanguageHelper = MulteLanguageDaoHelper()
        pathProvider = CachePathProvider(BaseApp.getInstance())
        pathCache = HashMap()
    }


    /**
     * Streams assets/apppathes.db into the app's database path in 1 KB chunks, overwriting any
     * file already there. An exception is printed and leaves the version preference unset; both
     * streams are closed in finally, output first.
     */
    private fun copyAppPathesDb() {
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            inputStream = BaseApp.getInstance().context.assets.open("apppathes.db")
            val file = BaseApp.getInstance().context.getDatabasePath("apppathes.db")
            fileOutputStream = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var len = 0
            // read returns -1 at end of stream, which ends the loop.
            while ((inputStream.read(buffer)).also { len = it } > 0) {
                fileOutputStream.write(buffer, 0, len)
            }
            fileOutputStream.flush()
            PreferenceHelper.getInstance().putInt("app_cache_db_version", 9)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fileOutputStream?.close()
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getAggregationHelper(): AggregationGarbageHelper? = aggregationHelper

    /**
     * 读取 assets 中的垃圾库，仅在本地数据库没有版本（-1）时解析
     */
    fun loadGarbage(version: Long, jsonFileName: String): AggregationGarbage {
        // Three outcomes: version -1 with a parseable asset gives the parsed library with
        // localVersion -1; version -1 with a missing or malformed asset gives a new object whose
        // version is -1; any other version skips the asset, e.g. 42 gives a new object with
        // version 42.
        var garbage: AggregationGarbage?
        if (version == -1L) {
            garbage = try {
                val inputStream = BaseApp.getInstance().context.assets.open(jsonFileName)
                val buffer = StringBuffer()
                val bytes = ByteArray(4096)
                var len = 0
                while ((inputStream.read(bytes)).also { len = it } != -1) {
                    buffer.append(String(bytes, 0, len, Charsets.UTF_8))
                }
                val data = AggregationGarbage()
                // The JSON must have is_latest, version and library at top level; a missing key
                // throws, and the catch turns that into null.
                val jsonObject = JSONObject(buffer.toString())
                data.is_latest = jsonObject.getBoolean("is_latest")
                data.version = jsonObject.getLong("version")
                // fastjson parses library into two map levels whose inner values are lists of path
                // strings.
                data.library = JSON.parseObject(jsonObject.getJSONObject("library").toString(),
                    object : TypeReference<ArrayMap<String, ArrayMap<String, List<String>>>>() {})
                data
            } catch (e: Exception) {
                e.message
                null
            }
            if (garbage == null) {
                garbage = AggregationGarbage()
                garbage.version = version
            } else {
                garbage.localVersion = version
            }
        } else {
            garbage = AggregationGarbage()
            garbage.version = version
        }
        return garbage
    }

    /**
     * 保存垃圾库，type 1 为应用缓存，type 2 为广告缓存
     */
    fun saveGarbage(data: AggregationGarbage, version: Long, type: Int) {
        // Every stored row of this type is deleted before inserting, so the new library replaces
        // the old one instead of merging with it.
        val list = ArrayList<AggregationGarbageModel>()
        aggregationHelper?.deleteByType(type)
        // For type 1 the outer key is the package name and the inner key the cache type; each path
        // becomes one row, e.g. {pkg:{cache:[a,b]}} yields two rows.
        if (type == 1) {
            for ((pkgName, value) in data.library) {
                for ((cacheType, paths) in value) {
                    for (path in paths) {
                        val model = AggregationGarbageModel()
                        model.pkgNameOrType = pkgName
                        model.cacheType = cacheType
                        model.path = path
                        model.setType(type)
                        list.add(model)
                    }
                }
            }
        } else if (type == 2) {
            // For type 2 the nesting is reversed: the outer key is the cache type and the inner
            // key goes to pkgNameOrType.
            for ((cacheType, value) in data.library) {
                for ((pkgNameOrType, paths) in value) {
                    for (path in paths) {
                        val model = AggregationGarbageModel()
                        model.cacheType = cacheType
                        model.pkgNameOrType = pkgNameOrType
                        model.path = path
                        model.setType(type)
                        list.add(model)
                    }
                }
            }
        }
        // Any other type still deletes its rows and inserts an empty list, and no version is
        // saved.
        aggregationHelper?.insertGarbage(list, type)
        // The saved version is data.version, not the version argument; the preference key depends
        // on the type.
        if (type == 1) {
            PreferenceHelper.getInstance().putLong("version_garbage", data.version)
        } else if (type == 2) {
            PreferenceHelper.getInstance().putLong("version_ads_garbage", data.version)
        }
    }

    /**
     * 保存 SP 垃圾库
     */
    fun saveSpGarbage(data: AggregationGarbage, version: Long) {
        // Same replace-then-insert as type 1 in saveGarbage (outer package, inner cache type), but
        // into the SP table with no type set; the version argument is not used either.
        val list = ArrayList<AggregationSpGarbageModel>()
        aggregationHelper?.deleteSpGarbage()
        for ((pkgName, value) in data.library) {
            for ((cacheType, paths) in value) {
                for (path in paths) {
                    val model = AggregationSpGarbageModel()
                    model.pkgNameOrType = pkgName
                    model.cacheType = cacheType
                    model.path = path
                    list.add(model)
                }
            }
        }
        aggregationHelper?.insertSpGarbage(list)
        PreferenceHelper.getInstance().putLong("version_sp_garbage", data.version)
    }

    /**
     * 广告缓存类型列表
     */
    fun getAdCacheTypes(): List<String>? {
        // Rebuilds the helper if it is null before querying.
        if (aggregationHelper == null) {
            aggregationHelper = AggregationGarbageHelper()
        }
        return aggregationHelper?.listAdCacheType()
    }


    /**
     * Returns null for a null or empty name; otherwise pathCache is checked first, then
     * pathProvider.
     */
    fun getPathsForPackage(packageName: String?): List<String?>? {
        if (packageName.isNullOrEmpty()) {
            return null
        }
        var paths = pathCache?.get(packageName!!)
        if (paths == null) {
            // TikTok2 has its own paths made from TikTok's: each non-null entry has every
            // case-sensitive occurrence of TikTok's package name replaced with TikTok2's. The list
            // from findPaths is changed in place.
            if (packageName == AppSpecialClean.TikTok2.pkgName) {
                // TikTok2 沿用 TikTok 的路径，替换其中的包名
                val pkgName = AppSpecialClean.TikTok.pkgName
                paths = pathProvider?.findPaths(pkgName)
                if (paths != null) {
                    for (i in 0 until paths?.size!!) {
                        if (paths[i] != null) {
                            paths?.set(i, paths[i]?.replace(pkgName, packageName, false))
                        }
                    }
                }

            } else {
                paths = pathProvider?.findPaths(packageName!!)
            }
            // Only non-empty lists are cached, so an empty or null result is looked up again on
            // the next call.
            if (AdDataUtil.isNotEmptyList(paths)) {
                if (pathCache != null && paths != null) {
                    pathCache!![packageName!!] = paths
                }
            }
        }
        return paths
    }


    /**
     * 当前 SP 路径的所属的类型列表
     */
    fun getSpPathTypes(spPath: String?, path: String): List<String>? {
        return aggregationHelper?.querySpPathType(spPath, path)
    }

    /**
     * 获取广告缓存列表
     */
    fun getCacheTypeItems(cacheType: String?): List<AggregationGarbageModel>? {
        // The localized name is looked up once for the requested cache type and set on every row.
        val multeLanguage = LanguageUtils.getLanguageTag()
        val sdCardRootPath = DeviceUtils.getExternalStoragePath()
        val langName = multiLanguageHelper?.queryByMulteLanguageKey(multeLanguage, cacheType)
        val models = aggregationHelper?.queryAdCacheByCacheType(cacheType)
        if (AdDataUtil.isNotEmptyList(models)) {
            for (model in models!!) {
                if (model == null) {
                    continue
                }
                // A path missing on disk that does not already start with the storage root is
                // treated as relative and has the root prepended, e.g. root + stored path. Rows
                // are changed in place.
                if (File(model.path).exists().not()) {
                    var path = model.path
                    if (path.startsWith(sdCardRootPath).not()) {
                        path = sdCardRootPath + model.path
                        model.path = path
                    }
                }
                model.cacheTypeName = langName
            }
        }
        return models
    }


    /**
     * 获取应用缓存
     */
    fun getAppCaches(packageName: String): List<AggregationGarbageModel>? {
        // Any Throwable thrown inside, including from the helpers, makes this method return null
        // instead of propagating.
        try {
            val sdCardRootPath = DeviceUtils.getExternalStoragePath()
            val multeLanguage = LanguageUtils.getLanguageTag()
            // A null query result becomes an empty list, which leads to the fallback below.
            var models = aggregationHelper?.queryAppCacheByPkg(packageName)?.toMutableList()

            "AggregationGarbage ,queryAppCachesByPackage: " + models?.size
            if (models == null) {
                models = ArrayList()
            }
            // PathExtractor supplies each model's path as its key in ConverterUtil, and the method
            // returns cacheConverter.values.
            val cacheConverter = ConverterUtil<AggregationGarbageModel>(PathExtractor)
            if (AdDataUtil.isNotEmptyList(models)) {
                for (model in models) {
                    if (model == null) {
                        continue
                    }
                    // Unlike getCacheTypeItems, the localized name is looked up per row from that
                    // row's own cache type.
                    val langName = multiLanguageHelper?.queryByMulteLanguageKey(multeLanguage, model.cacheType)
                    model.cacheTypeName = langName
                    model.toCacheString()

                    // Here any non-empty path without the root gets the prefix, without first
                    // checking whether the file exists.
                    if (AdDataUtil.isNotEmptyText(model.path)) {
                        var path = model.path
                        if (path.startsWith(sdCardRootPath).not()) {
                            path = sdCardRootPath + model.path
                            model.path = path
                        }
                    }
                    cacheConverter.add(model)
                }
            }

            // When the database has no rows for the package, each path from getPathsForPackage
            // becomes an Unknown_Cache row of type 1, but only if checkPath returns true; with no
            // helper the path is kept.
            if (models.size == 0) {
                val apkPaths = getPathsForPackage(packageName)
                if (AdDataUtil.isNotEmptyList(apkPaths)) {
                    for (path in apkPaths!!) {
                        val exist = aggregationHelper?.checkPath(path) ?: true
                        if (exist) {
                            val model = AggregationGarbageModel()
                            model.pkgNameOrType = packageName
                            model.cacheType = "Unknown_Cache"
                            val langName = multiLanguageHelper?.queryByMulteLanguageKey(multeLanguage, model.cacheType)
                            model.cacheTypeName = langName
                            model.path = path
                            model.setType(1)
                            // This fallback prefixes only paths that are missing on disk, as
                            // getCacheTypeItems does.
                            if (!File(model.path).exists()) {
                                var filePath = model.path
                                if (filePath.startsWith(sdCardRootPath).not()) {
                                    filePath = sdCardRootPath + model.path
                                    model.path = filePath
                                }
                            }
                            cacheConverter.add(model)
                        }
                    }
                }
            }
            return cacheConverter.values
        } catch (e: Throwable) {
        }

        return null
    }


    /**
     * 获取应用Sp缓存
     */
    fun getSpCachePaths(packageName: String, spPath: String?): List<String> {
        // Never returns null: the result is empty when the helper is null or finds no rows.
        // Missing relative paths get the root prefix as in getCacheTypeItems.
        val sdCardRootPath = DeviceUtils.getExternalStoragePath()
        val models = aggregationHelper?.queryAppSpCacheByCacheType(packageName, spPath)
        val list = ArrayList<String>()
        if (models != null && AdDataUtil.isNotEmptyList(models)) {

            for (model in models) {
                if (model == null) {
                    continue
                }
                if (!File(model.path).exists()) {
                    var path = model.path
                    if (path.startsWith(sdCardRootPath).not()) {
                        path = sdCardRootPath + model.path
                        model.path = path
                    }
                }
                list.add(model.path)
            }
        }
        return list
    }


    /**
     * sync source
     */
    @Synchronized
    fun refresh(needCheck: Boolean) {
        // Syncs when forced or when SpanUtil reports the last_update_aggregation key.
        // @Synchronized only serializes the start: the work runs on IO threads after the lock is
        // released.
        if (needCheck || SpanUtil.hasKey("last_update_aggregation")) {
            syncAggregationGarbage()
        }
    }

    private fun syncAggregationGarbage() {
        if (isSyncing) {
            return
        }
        isSyncing = true
        // Each source runs on the IO scheduler; zip waits for one item from each and passes them
        // in argument order.
        val cacheConfigObservable = Observable.create(CacheConfigEmitter(this)).subscribeOn(Schedulers.io())
        val adsResults = Observable.create(AdsGarbageSource(this)).subscribeOn(Schedulers.io())
        val libraryGarbage = Observable.create(AggregationGarbageSource<Any>(this)).subscribeOn(Schedulers.io())
        Observable.zip(cacheConfigObservable,
            adsResults,
            libraryGarbage,
            GarbageTripleCombiner
        ).subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(pair: Any) {
                    // Index 0 comes from CacheConfigEmitter, 1 from AdsGarbageSource and 2 from
                    // AggregationGarbageSource; with fewer than three items no network request is
                    // made.
                    val result = pair as List<AggregationGarbage>
                    if (result.size < 3) {
                        return
                    }
                    // The ads library's version is passed as sdVersion, next to index 0's version,
                    // to getAggregationGarbageData; index 2's version goes to
                    // getAggregationGarbage.
                    val localVersion = result[0].version
                    val sdVersion = result[1].version
                    val spVersion = result[2].version
                    // The handler gets the whole list and both versions and is shared by the
                    // response consumer and the error consumer of the network zip.
                    val garbageVersionHandler = GarbageVersionHandler(this@AggregationCacheManager,
                        result,
                        localVersion,
                        sdVersion
                    )

                    val aggregationGarbage = KeepBoosterApi.getInstance().getAggregationGarbageData(localVersion, sdVersion).subscribeOn(Schedulers.io())
                    val spGarbage = KeepBoosterApi.getInstance().getAggregationGarbage(spVersion).subscribeOn(Schedulers.io())
                    Observable.zip(aggregationGarbage,
                        spGarbage,
                        ResponsePairCombiner
                    ).subscribeOn(Schedulers.io())
                        .subscribe(ResponseConsumer(garbageVersionHandler),
                            ErrorCallbackConsumer<Any>(garbageVersionHandler),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                        )
                }

                // Only an error in the local zip resets isSyncing here; errors from the network
                // zip go to ErrorCallbackConsumer.
                override fun onError(e: Throwable) {
                    e.message
                    e.printStackTrace()
                    isSyncing = false
                }

                override fun onComplete() {

                }

            })
    }


    /**
     * Supplies each model's path as the key ConverterUtil uses in getAppCaches.
     */
    private object PathExtractor : ConverterUtil.StringConverter<AggregationGarbageModel> {
        override fun extractKey(model: AggregationGarbageModel): String {
            return model.path
        }
    }

    /**
     * Packs the three zip results in argument order, the layout onNext reads by index.
     */
    private object GarbageTripleCombiner : Function3<AggregationGarbage, AggregationGarbage, AggregationGarbage, List<AggregationGarbage>> {
        override fun apply(garbage: AggregationGarbage, adsGarbage: AggregationGarbage, spGarbage: AggregationGarbage): List<AggregationGarbage> {
            return listOf(garbage, adsGarbage, spGarbage)
        }
    }

}
