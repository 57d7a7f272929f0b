/*
 * Wraps Firebase Remote Config. init sets a 12-hour minimum fetch interval and in-app defaults
 * once, then starts a fetch whose success handler, RemoteConfigListener, calls back into the cache
 * methods here. Readers either keep values in fields, reused while a DeviceUtils check allows or
 * for an hour, or copy them into PreferenceHelper for other code. Most readers fall back to a
 * default when Firebase throws or the value is empty or unparsable. The cache fields are plain
 * vars; only initialized is volatile.
 */
package com.pelrivik.android.base.utils

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.model.AdPositionMode
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object RemoteConfigUtils {

    /**
     * This flag is set before the defaults are written, so a second init skips setup but still
     * starts a new fetch. While it is false, the unforced getTimeChange and getControlGy return
     * their defaults.
     */
    @Volatile
    private var initialized = false

    private var adPositionMode: AdPositionMode? = null

    private var cachedHomePushTime: Long? = null

    private var reloading1hControl: Int? = null

    private var cachedSameNum: Int? = null

    private var cachedControlGy: String? = null
    private var lastControlFetchTime = 0L

    private var cachedTimeChange: Long? = null
    private var lastTimeChangeFetchTime = 0L

    fun init(context: Context?) {
        // When this check returns true, init does nothing: no setup and no fetch.
        if (DeviceUtils.isThrottledWall60s()) return
        // A null context falls back to the application held by BaseApp.
        val app = context ?: BaseApp.getInstance().application
        try {
            ErrorLogger.init(app?.applicationContext)
            if (!initialized) {
                initialized = true
                val remoteconfig = FirebaseRemoteConfig.getInstance()
                val interval = TimeUnit.HOURS.toSeconds(12)
                remoteconfig.setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(interval).build()
                )
                remoteconfig.setDefaultsAsync(mapOf(
                    "ad_position_mode_new" to "",//广告position内容
                    "ab_time_push_type_v720" to 0,
                    "push_v260_permanent_control" to 0,//常驻开关
                    "home_push_time" to 30,//首页push频率
                    "Reloading_1h_control" to 0,
                    "push_loading_time" to 2,//push loading
                    "t_same_num" to 10,
                    "t_control_gy" to "103030003,0",
                    "t_time_change" to -1L,
                    "home_loading_time" to 6,
                    "shake_control" to 0,
                    "luck_show_control" to 0,//判断luck是否显示
                    "charge_push_show" to 0,
                    "ad_cd_time" to 30,
                ))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // If getInstance throws, for example because no default FirebaseApp exists yet, the
            // app is initialized and the fetch is retried once. A second failure is ignored.
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(RemoteConfigListener)
        } catch (e: Throwable) {
            try {
                FirebaseApp.initializeApp(app)
                FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(RemoteConfigListener)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Returns the raw string. Unlike the other readers, it lets the exception escape if Firebase
     * still fails after initializeApp.
     */
    fun getConfigString(key: String): String {
        return try {
            FirebaseRemoteConfig.getInstance()
        } catch (e: Throwable) {
            FirebaseApp.initializeApp(BaseApp.getInstance().application)
            FirebaseRemoteConfig.getInstance()
        }.getString(key)
    }

    /**
     * A config string of "45" gives 45. An empty or non-numeric string such as "4.5" keeps
     * defaultValue.
     */
    private fun getIntConfig(key: String, defaultValue: Int): Int {
        val valueStr = try {
            getConfigString(key)
        } catch (e: Throwable) {
            defaultValue.toString()
        }
        var value = defaultValue
        if (AdDataUtil.isNotEmptyText(valueStr)) {
            try {
                value = valueStr.toInt()
            } catch (e: Throwable) {
            }
        }
        return value
    }

    // Unless forced, a cached value is reused for up to one hour
    fun getTimeChange(forceFetch: Boolean): Long {
        if (!forceFetch) {
            if (!initialized) return -1L
            val cached = cachedTimeChange
            if (cached != null) {
                val now = System.currentTimeMillis()
                // The cache wins within an hour of lastTimeChangeFetchTime. That time starts at 0
                // and forced fetches never set it, so the first unforced call after a forced fetch
                // re-reads and stamps the clock.
                if (now - lastTimeChangeFetchTime < 3_600_000) {
                    return cached
                }
                lastTimeChangeFetchTime = now
            }
        }
        val value = try {
            // asLong throws on a non-numeric value; the exception is caught and yields -1, the
            // same as the default.
            FirebaseRemoteConfig.getInstance().getValue("t_time_change").asLong()
        } catch (e: Throwable) {
            -1L
        }
        cachedTimeChange = value
        return value
    }

    fun getSameNum(): Int {
        val cached = cachedSameNum
        // The cached value is reused only while this check is true; otherwise the config is
        // re-read and re-cached.
        if (cached != null && DeviceUtils.isThrottledWall30sA()) {
            return cached
        }
        val value = getIntConfig("t_same_num", 10)
        cachedSameNum = value
        return value
    }

    // Unless forced, a cached value is reused for up to one hour
    internal fun getControlGy(forceFetch: Boolean): String {
        if (!forceFetch) {
            if (!initialized) return "103030003,0"
            val cached = cachedControlGy
            if (cached != null) {
                val now = System.currentTimeMillis()
                // This uses the same hourly scheme as getTimeChange, keyed on
                // lastControlFetchTime.
                if (now - lastControlFetchTime < 3_600_000) {
                    return cached
                }
                lastControlFetchTime = now
            }
        }
        val value = try {
            FirebaseRemoteConfig.getInstance().getValue("t_control_gy").asString()
        } catch (e: Throwable) {
            "103030003,0"
        }
        cachedControlGy = value
        return value
    }

    //Push load配置
    internal fun cachePushLoadingTime() {
        val v = getIntConfig("push_loading_time", 2)
        PreferenceHelper.getInstance().putInt("push_loading_time", v)
    }

    //Home load配置
    internal fun cacheHomeLoadingTime() {
        val v = getIntConfig("home_loading_time", 6)
        PreferenceHelper.getInstance().putInt("home_loading_time", v)
    }

    internal fun cachePushShakeControl() {
        val v = getIntConfig("shake_control", 0)
        // The preference key differs from the config key. getPushShakeControl reads this stored
        // value with a default of 0, so it changes only after a successful fetch.
        PreferenceHelper.getInstance().putInt("push_shake_control", v)
    }

    internal fun cacheLuckyControl() {
        val v = getIntConfig("luck_show_control", 0)
        PreferenceHelper.getInstance().putInt("LUCKY_CONTROL", v)
    }

    internal fun cachePushChargeControl() {
        val v = getIntConfig("charge_push_show", 0)
        PreferenceHelper.getInstance().putInt("PUSH_CHARGE_CONTROL", v)
    }

    //Push 充电拔电广告点击cd
    internal fun cacheAdCdTime() {
        val v = getIntConfig("ad_cd_time", 30)
        PreferenceHelper.getInstance().putInt("ad_cd_time", v)
    }

    @JvmStatic
    fun getPushShakeControl() = PreferenceHelper.getInstance().getIntOrDefault("push_shake_control", 0)

    @JvmStatic
    fun getHomePushTime(): Long {
        val cached = cachedHomePushTime
        if (cached != null && DeviceUtils.isThrottledWall30sD()) {
            // The config value is multiplied by 60 on both paths, so the default 30 is returned as
            // 1800.
            return cached * 60
        }
        val value = getIntConfig("home_push_time", 30).toLong()
        cachedHomePushTime = value
        return value * 60
    }

    @JvmStatic
    fun isReloading1hControl(forceFetch: Boolean): Boolean {
        // Before init, the answer comes only from preferences and Firebase is not read. With no
        // stored key it is true; otherwise it is true only when the stored value is 0.
        val needPut = if (!initialized) {
            if (!PreferenceHelper.getInstance().contains("key_Reloading_1h_control")) {
                return true
            }
            reloading1hControl = PreferenceHelper.getInstance().getIntOrDefault("key_Reloading_1h_control", 0)
            return reloading1hControl == 0
        } else {
            // After init, the config is re-read when nothing is cached yet or when this check is
            // false.
            reloading1hControl == null || !DeviceUtils.isThrottledWall30sE()
        }
        if (needPut) {
            val value = getIntConfig("Reloading_1h_control", 0)
            reloading1hControl = value
            PreferenceHelper.getInstance().putInt("key_Reloading_1h_control", value)
        }
        // Returns true only for 0, so any other value, such as 1, gives false.
        return reloading1hControl == 0
    }

    fun getAdPositionMode(): AdPositionMode? {
        val cached = adPositionMode
        // The parsed object is reused while this check is true. An empty config returns null but
        // leaves any earlier object in the field.
        if (cached != null && DeviceUtils.isThrottledElapsed5min()) {
            return cached
        }
        var content = ""
        try {
            val adMode = getConfigString("ad_position_mode_new")
            if (AdDataUtil.isNotEmptyText(adMode)) {
                content = adMode
            }
        } catch (e: Throwable) {
        }
        if (content.isEmpty()) {
            return null
        }
        try {
            // Expects {"id": string, "config": {name: int}}. The field is replaced before parsing,
            // so a parse error leaves a partly filled object that is still cached and returned.
            // For example, {"id":"a","config":{"x":1,"y":"z"}} keeps id "a" and only x=1, because
            // getInt on "z" throws into the outer catch.
            adPositionMode = AdPositionMode()
            adPositionMode?.config = HashMap()
            JSONObject(content).run {
                val id = getString("id")
                adPositionMode?.id = id
                val configObj = getJSONObject("config")
                val keys = configObj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // getInt also accepts numeric strings, so "2" is stored as 2.
                    var value = configObj.getInt(key)
                    try {
                        adPositionMode?.config?.put(key, value)
                    } catch (e: Throwable) {
                    }
                }
            }
        } catch (e: Throwable) {
        }
        return adPositionMode
    }
}
