/*
 * Keeps a local database table of multi-language texts filled, fetching from the server at most
 * once per successful calendar date. checkUpdate compares today's date with the stored last-update
 * date and starts fetchRemoteConfig when they differ. LanguageResponseMapper writes the returned
 * texts and hash. ConfigSuccessConsumer then notifies the listener and stores today's date. On
 * error, ConfigErrorConsumer seeds an empty table from a bundled asset. The default listener,
 * ConfigCompletionListener, schedules a social-app list sync and an aggregation cache refresh
 * after either outcome.
 */
package com.cylerix.android.keepbooster.util

import android.text.TextUtils
import android.util.ArrayMap
import com.alibaba.fastjson.JSON
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.data.local.helper.MulteLanguageDaoHelper
import com.cylerix.android.keepbooster.data.model.LanguageRespModel
import com.cylerix.android.keepbooster.data.model.MulteLanguageConfig
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.language.LanguageUtils
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.ByteArrayOutputStream

object LanguageHelper {

    /**
     * This is the DAO shared by the mapper, both consumers and the private helpers, so it is used
     * from whatever thread delivers the fetch result.
     */
    val daoHelper = MulteLanguageDaoHelper()

    interface CompletionListener {
        fun onComplete()
    }

    /**
     * The listener created by checkUpdate hands both cleanup tasks to
     * TaskRunner.runWithRandomDelay, each with a label string.
     */
    class ConfigCompletionListener : CompletionListener {
        override fun onComplete() {
            TaskRunner.runWithRandomDelay(CacheCleanupTask.CONFIG_PATH_TASK, "SocialAppListHelper.getConfigPath", false)
            TaskRunner.runWithRandomDelay(CacheCleanupTask.SYNC_GARBAGE_TASK, "AggregationGarbageUtil.syncGarbage", false)
        }

        /**
         * taskId selects the work: 0 syncs the social app list, 1 refreshes the aggregation cache,
         * and any other id throws. Only the two companion instances are created in this code.
         */
        internal class CacheCleanupTask(private val taskId: Int) : Runnable {

            override
            fun run() {
                when (taskId) {
                    0 -> SocialAppManager.InstanceHolder.instance.syncSocialAppList()
                    1 -> {
                        val aggregationCacheManager = AggregationCacheManager.instance
                        // The cache manager instance may be null, in which case nothing is
                        // refreshed.
                        aggregationCacheManager?.refresh(false)
                    }
                    else -> throw NullPointerException()
                }
            }

            companion object {
                val CONFIG_PATH_TASK = CacheCleanupTask(0)
                val SYNC_GARBAGE_TASK = CacheCleanupTask(1)
            }
        }
    }

    /**
     * This is the onNext handler. It runs only after LanguageResponseMapper returned, so database
     * writes are done before the listener fires.
     */
    class ConfigSuccessConsumer(
            private val listener: CompletionListener?) : Consumer<Any?> {
        override fun accept(boolean: Any?) {
            listener?.onComplete()
            // With today's date stored, checkUpdate skips fetching until the date string changes.
            // The error path leaves the date unchanged, so a failed fetch is retried on the next
            // check.
            PreferenceHelper.getInstance().putString("last_update_multe_language_config_time_new", TimeUtils.getCurrentDate())
        }
    }

    /**
     * When data.latest is true, nothing is written and the stored hash is kept. Otherwise texts
     * are saved and data.hash is stored for the next request. A null data or a failed cast sends
     * control to ConfigErrorConsumer.
     */
    object LanguageResponseMapper : Function<Any?, Any?> {
        @Throws(Exception::class) override
        fun apply(responseModel: Any): Boolean {
            val data = (responseModel as ResponseModel<LanguageRespModel>).data
            if (data != null) {
                var texts = data.texts
                if (!data.latest) {
                    // An empty, non-null text map combined with an empty table falls back to the
                    // bundled asset. For example, texts = {} and count 0 means loadLocalConfig's
                    // maps are saved.
                    if (texts != null && texts.size == 0) {
                        val queryMulteLanguageCount = daoHelper.queryMulteLanguageCount()
                        if (queryMulteLanguageCount == 0L) {
                            texts = loadLocalConfig()
                        }
                    }
                    saveConfigsToDb(texts)
                    // The hash is stored even when texts is null, because saveConfigsToDb treats
                    // null as nothing to save.
                    PreferenceHelper.getInstance().putString("KEY_LANGUAGE_CONFIG_HASH", data.hash)
                }
            }
            return true
        }
    }

    /**
     * This is the onError handler. It seeds the table from the asset only when no rows exist, then
     * still calls the listener.
     */
    class ConfigErrorConsumer(
            private val listener: CompletionListener?) : Consumer<Any?> {
        override fun accept(maybe: Any?) {
            val queryMulteLanguageCount = daoHelper.queryMulteLanguageCount()
            if (queryMulteLanguageCount == 0L) {
                saveConfigsToDb(loadLocalConfig())
            }
            listener?.onComplete()
            (maybe as Throwable).message
        }
    }

    /**
     * 本地配置
     */
    private fun loadLocalConfig(): ArrayMap<String, ArrayMap<String, String>>? {
        // Reads the whole asset into memory in 4096-byte chunks and parses it into language → (key
        // → text) maps. Any exception, such as a missing asset or bad JSON, is printed and null is
        // returned.
        var config: ArrayMap<String, ArrayMap<String, String>>? = null
        try {
            val assets = BaseApp.getInstance().context.assets
            val inputStream = assets.open("app_cache_type_language_config.json")
            val stringBuffer = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            var readLen: Int = inputStream.read(buffer)
            while (readLen != -1) {
                stringBuffer.write(buffer, 0, readLen)
                readLen = inputStream.read(buffer)
            }
            config = JSON.parseObject(stringBuffer.toString(),
                    ArrayMapTypeToken2()
                                                       ) as ArrayMap<String, ArrayMap<String, String>>

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return config
    }

    /**
     * 缓存到数据库
     */
    private fun saveConfigsToDb(configTexts: ArrayMap<String, ArrayMap<String, String>>?) {
        // An entry is inserted only when the lookup for its language and key gives an empty value
        // or "unknow". Other stored values are left as they are.
        if (null != configTexts) {
            for ((language, value) in configTexts) {
                val itemsMap: ArrayMap<String, String> = value as ArrayMap<String, String>
                for ((key, text) in itemsMap) {
                    val tempValue = daoHelper.queryByMulteLanguageKey(language, key)
                    if (TextUtils.isEmpty(tempValue) || tempValue == "unknow") {
                        val model = MulteLanguageConfig()
                        model.language = language
                        model.key = key
                        model.value = text
                        daoHelper.insertMulteLanguage(model)
                    }
                }
            }
        }
    }

    /**
     * 获取服务端配置
     */
    private fun fetchRemoteConfig(listener: CompletionListener?) {
        // An OutOfMemoryError while starting the request is caught and ignored, and no listener is
        // called in that case.
        try {
            // Sends the last stored hash, which is empty before any response with latest false has
            // been saved.
            val hash = PreferenceHelper.getInstance().getString("KEY_LANGUAGE_CONFIG_HASH", "")
            // The request is subscribed on Schedulers.io with no observeOn. The mapper and both
            // consumers therefore run on the thread that emits the result, not the caller's
            // thread.
            KeepBoosterApi.getInstance().getLanguage(hash)
                    .map(LanguageResponseMapper)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(ConfigSuccessConsumer(listener),
                            ConfigErrorConsumer(listener),
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer())
        } catch (e: OutOfMemoryError) {
        }
    }

    /**
     * 检测更新
     */
    @Synchronized
    fun checkUpdate() {
        LanguageUtils.getLanguageInfo()
        // An empty stored date never equals the current date string, so the first check always
        // fetches.
        val oldTime = PreferenceHelper.getInstance().getString("last_update_multe_language_config_time_new", "")
        val nowTime = TimeUtils.getCurrentDate()
        if (nowTime != oldTime) {
            fetchRemoteConfig(ConfigCompletionListener())
        }
    }
}
