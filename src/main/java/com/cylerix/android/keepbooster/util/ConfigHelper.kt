/*
 * Keeps four aggregation whitelists, types 1 to 4, in a local store through
 * AggregationWhiteListHelper and refreshes them from KeepBoosterApi. checkAndUpdate starts
 * requestWhiteLists, which builds four provider observables on the io scheduler. It zips their
 * results into one map keyed by preference keys, then sends the four versions to the server and
 * passes the reply to WhiteListUpdater. The companion's static helpers take a ConfigHelper so that
 * code holding one can reach its private helper and its updating flag. buildWhiteList creates
 * entries, saveWhiteList writes rows and records versions, and the typed getters read rows back.
 */
package com.cylerix.android.keepbooster.util

import com.alibaba.fastjson.JSON
import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.data.local.helper.AggregationWhiteListHelper
import com.cylerix.android.keepbooster.data.model.AggregationWhitelistModel
import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteList
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class ConfigHelper {
    /**
     * Set to true before a refresh starts; while it is true, requestWhiteLists returns at once, so
     * only one refresh runs at a time. It is cleared by onError below or through setUpdating.
     */
    private var updating = false

    private var whiteListHelper: AggregationWhiteListHelper? = AggregationWhiteListHelper()

    companion object {

        // These four keys serve both as preference keys for the stored versions and as keys of the
        // zipped result map: type 1 uses KEY_VR, 2 KEY_LW, 3 KEY_AP and 4 KEY_AW.
        private const val KEY_VR = "version_garbage_package_whitelist"

        private const val KEY_AP = "ads_garbage_package_whitelist"

        private const val KEY_LW = "garbage_whitelist"

        private const val KEY_AW = "ads_garbage_whitelist"

        @JvmStatic
        fun getInstance(): ConfigHelper? {
            return SingletonHolder.getInstance()
        }

        @JvmStatic
        fun getWhiteListHelper(manager: ConfigHelper): AggregationWhiteListHelper? {
            return manager.whiteListHelper
        }

        @JvmStatic
        fun setUpdating(manager: ConfigHelper, updating: Boolean) {
            manager.updating = updating
        }

        @JvmStatic
        fun saveWhiteList(manager: ConfigHelper,
                          whiteList: AggregationWhiteList,
                          version: Long, type: Int) {
            val whitelistModels = ArrayList<AggregationWhitelistModel>()

            // A null or empty library produces no rows, but insertWhiteList is still called with
            // the empty list and the version is still stored.
            if (!whiteList.library.isNullOrEmpty()) {
                val library = whiteList.library
                for (whitelist in library) {
                    val model = AggregationWhitelistModel()
                    // Types 1 and 3 keep each entry as given; types 2 and 4 prefix it with
                    // ROOT_PATH. For example, entry "a/b" with type 2 becomes ROOT_PATH + "a/b".
                    if (type == 1 || type == 3) {
                        model.path = whitelist
                    } else {
                        model.path = AppConstants.ROOT_PATH + whitelist
                    }
                    model.type = type
                    whitelistModels.add(model)
                }
            }

            whitelistModels.size

            manager.whiteListHelper?.insertWhiteList(whitelistModels, type)

            // The version saved comes from whiteList.version, not from the version parameter; a
            // type outside 1 to 4 saves no version.
            when (type) {
                1 -> PreferenceHelper.getInstance().putLong(KEY_VR, whiteList.version)

                2 -> PreferenceHelper.getInstance().putLong(KEY_LW, whiteList.version)

                3 -> PreferenceHelper.getInstance().putLong(KEY_AP, whiteList.version)

                4 -> PreferenceHelper.getInstance().putLong(KEY_AW, whiteList.version)
            }
        }

        @JvmStatic
        fun buildWhiteList(manager: ConfigHelper, version: Long,
                           fileName: String): AggregationWhiteList? {
            var whiteList: AggregationWhiteList? = null

            // A version of -1 means the bundled asset file is used
            if (version == -1.toLong()) {
                try {
                    val application = BaseApp.getInstance().context

                    val inputStream = application.assets.open(fileName)
                    val stringBuilder = ByteArrayOutputStream()
                    val buf = ByteArray(4096)
                    var bufLen = 0
                    while (bufLen != -1) {
                        bufLen = inputStream.read(buf)
                        if (bufLen != -1) {
                            stringBuilder.write(buf, 0, bufLen)
                        }
                    }

                    // The asset must be a JSON object with a long "version" and a "library" array
                    // of strings; a missing file or malformed JSON lands in the catch and falls
                    // back.
                    whiteList = AggregationWhiteList()
                    val jsonObject = JSONObject(stringBuilder.toString())

                    whiteList.version = jsonObject.getLong("version")
                    whiteList.library = JSON.parseObject(
                            jsonObject.getJSONArray("library").toString(),
                            StringListTypeToken())
                } catch (e: Exception) {
                    e.message
                    whiteList = null
                }

                // Outcome for version -1: if parsing failed, the whitelist has version -1 and no
                // library; if it succeeded, it has the file's version and localVersion -1.
                if (whiteList == null) {
                    whiteList = AggregationWhiteList()
                    whiteList!!.version = version
                } else {
                    whiteList.localVersion = version
                }
            } else {
                // For any other version, for example 5, the result carries only version 5 and
                // leaves library unset, so saveWhiteList would write no rows for it.
                whiteList = AggregationWhiteList()
                whiteList!!.version = version
            }

            return whiteList
        }
    }

    /**
     * Returns null when the lookup throws, and also when whiteListHelper is null; otherwise it
     * returns whatever the helper gives for the type.
     */
    private fun queryWhiteList(type: Int): ArrayList<String>? {
        var results: java.util.ArrayList<String>? = null
        try {
            results = whiteListHelper?.getWhiteList(type)

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return results
    }

    private fun requestWhiteLists() {
        if (updating)
            return

        updating = true
        try {
            // Each source is created on the io scheduler and receives this instance. Their order
            // here must match the parameter order of WhiteListCombiner.
            val packageWhiteListSource = ObservableCreate(PackageWhiteListProvider(this))
                    .subscribeOn(Schedulers.io())
            val whiteListSource = ObservableCreate(WhiteListProvider(this))
                    .subscribeOn(Schedulers.io())
            val adsPackageWhiteListSource = ObservableCreate(AdsPackageWhiteListProvider(this))
                    .subscribeOn(Schedulers.io())
            val adsWhiteListSource = ObservableCreate(AdsWhiteListProvider(this))
                    .subscribeOn(Schedulers.io())

            // zip emits only after each of the four sources has emitted, then pairs one item from
            // each in order through WhiteListCombiner.
            Observable.zip(packageWhiteListSource, whiteListSource, adsPackageWhiteListSource, adsWhiteListSource, WhiteListCombiner())
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: Any) {
                            val results = t  as HashMap<String, AggregationWhiteList>
                            // If any entry is missing from the map, the handler returns without
                            // contacting the server.
                            val versionVr = results[KEY_VR]?.version ?: return
                            val versionLw = results[KEY_LW]?.version ?: return
                            val versionAp = results[KEY_AP]?.version ?: return
                            val versionAw = results[KEY_AW]?.version ?: return

                            // The versions are passed to WhiteListUpdater in the order AW, AP, LW,
                            // VR, which is the reverse of the order used in the API call below.
                            val updater = WhiteListUpdater(versionAw, versionAp, versionLw,
                                    versionVr, this@ConfigHelper,
                                    results)
                            try {
                                // The server call receives the versions in the order VR, LW, AP,
                                // AW. Both the response and the error go to the same updater, and
                                // an exception thrown while subscribing is ignored.
                                KeepBoosterApi.getInstance()
                                        .getAggregationWhiteList(versionVr, versionLw, versionAp, versionAw)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(WhiteListResponseConsumer(updater),
                                                WhiteListErrorConsumer<Any>(updater))
                            } catch (ignore: Throwable) {
                            }

                        }

                        // Clearing updating here lets a later checkAndUpdate start a fresh refresh
                        // after a provider fails.
                        override fun onError(e: Throwable) {
                            e.message
                            e.printStackTrace()
                            updating = false
                        }

                        override fun onComplete() {
                        }
                    })
        } catch (ignore: Throwable) {
        }

    }

    /**
     * Getter-to-type mapping: ads package list is type 3, ads list type 4, version package list
     * type 1 and garbage list type 2. Each getter returns null when the lookup fails.
     */
    fun getAdsPackageWhiteList(): List<String>? {
        return queryWhiteList(3)
    }

    fun getAdsWhiteList(): List<String>? {
        return queryWhiteList(4)
    }

    fun getVersionPackageWhiteList(): List<String>? {
        return queryWhiteList(1)
    }

    fun getGarbageWhiteList(): List<String>? {
        return queryWhiteList(2)
    }

    /**
     * Synchronized, so two threads cannot both pass the updating check in requestWhiteLists at the
     * same time. A refresh starts only when SpanUtil.shouldUpdate returns true for this key.
     */
    @Synchronized
    fun checkAndUpdate() {
        if (SpanUtil.shouldUpdate("last_update_aggregation_white_list")) {
            requestWhiteLists()
        }
    }

    /**
     * Parameter order must match the four sources in zip: types 1, 2, 3, 4.
     */
    private class WhiteListCombiner : Function4<AggregationWhiteList, AggregationWhiteList,
            AggregationWhiteList, AggregationWhiteList, Any> {
        override fun apply(garbagePackageWhiteList: AggregationWhiteList,
                           garbageWhiteList: AggregationWhiteList,
                           adsGarbagePackageWhiteList: AggregationWhiteList,
                           adsGarbageWhiteList: AggregationWhiteList): Any {
            // Maps the parameters by position to keys: the first to KEY_VR, the second to KEY_LW,
            // the third to KEY_AP and the fourth to KEY_AW.
            val results = HashMap<String, AggregationWhiteList>()

            results[KEY_VR] = garbagePackageWhiteList
            results[KEY_LW] = garbageWhiteList
            results[KEY_AP] = adsGarbagePackageWhiteList
            results[KEY_AW] = adsGarbageWhiteList

            return results
        }
    }

    /**
     * The JVM initialises the holder on first access, so INSTANCE is created once and getInstance
     * always returns that same object.
     */
    private object SingletonHolder {
        private val INSTANCE = ConfigHelper()

        fun getInstance(): ConfigHelper {
            return INSTANCE
        }
    }
}
