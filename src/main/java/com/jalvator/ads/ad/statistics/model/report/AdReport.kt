/*
 * Models an analytics event that serializes itself to a Gson JsonObject. A concrete report
 * supplies its event type and a toJson that starts from buildBaseJson and appends its own keys
 * through addField. buildBaseJson reads the app id and pool-test flag from the platform and config
 * singletons when it is called. applyAdData, if called first, fills in the shared request context.
 */
package com.jalvator.ads.ad.statistics.model.report

import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jalvator.ads.ad.data.AdData
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import com.jalvator.ads.init.AdPlatformManager
import com.jalvator.ads.init.ConfigManager

abstract class AdReport {
    /**
     * Set once at construction, so it records when the report object was created, not when it is
     * serialized.
     */
    private val timestamp: Long = System.currentTimeMillis()

    var country: String? = ""
    /**
     * The -1 and 0 defaults are numbers, which addField never skips, so an unset strategyId is
     * still sent as -1.
     */
    open var strategyId: Long = -1
    open var strategyVersion: Long = -1
    var requestId: String? = ""
    var isLocal: Int = -1
    var mcc: Int = 0
    var mnc: Int = 0

    abstract fun getEventType(): AdReportEnum?
    abstract fun toJson(): JsonObject


    // Adds the value by its type; null values and empty strings are skipped.
    protected open fun addField(jsonObject: JsonObject, key: String?, value: Any?) {
        if (value == null) {
            return
        }
        when (value) {
            is String -> {
                if (TextUtils.isEmpty(value)) {
                    return
                } else {
                    jsonObject.addProperty(key, value)
                }
            }
            is Number -> {
                jsonObject.addProperty(key, value)

            }
            is Boolean -> {
                jsonObject.addProperty(key, value)
            }
            is Char -> {
                if (TextUtils.isEmpty(value.toString())) {
                    return
                } else {
                    jsonObject.addProperty(key, value)

                }
            }
            is JsonElement -> {
                jsonObject.add(key, value)
            }
            else -> {
                // Any other type, such as UUID, is sent as its toString text.
                jsonObject.addProperty(key, value.toString())
            }
        }
    }

    /**
     * The same as addField(this, key, value), for the builders that fill a JsonObject in place.
     */
    @JvmName("addFieldTo")
    protected fun JsonObject.addField(key: String?, value: Any?) {
        // The three-argument call resolves to the open member above, so subclass overrides apply.
        // @JvmName keeps the extension from clashing with that member's JVM signature.
        addField(this, key, value)
    }

    open fun buildBaseJson(): JsonObject {
        val jsonObject = JsonObject()
        // These keys use addProperty directly, so the null and empty-string skipping of addField
        // does not apply to them.
        jsonObject.addProperty("event", getEventType()?.getEventName())
        jsonObject.addProperty("timestamp", timestamp)
        val config = AdPlatformManager.getInstance().getConfig()
        jsonObject.addProperty("ad_app_id", config?.appId)
        ConfigManager.getInstance().getAdConfig()?.let {
            jsonObject.addProperty("pool_test", it.poolTest)
        }
        addField(jsonObject, "country", country)
        addField(jsonObject, "strategy_id", strategyId)
        addField(jsonObject, "strategy_version", strategyVersion)
        addField(jsonObject, "request_id", requestId)
        addField(jsonObject, "is_local", isLocal)
        addField(jsonObject, "mcc", mcc)
        addField(jsonObject, "mnc", mnc)
        return jsonObject
    }

    /**
     * A null adData changes nothing. mcc and mnc are not copied and keep their current values.
     */
    fun applyAdData(adData: AdData?) {
        adData?.let {
            this.country = it.country
            this.strategyId = it.strategyId
            this.strategyVersion = it.strategyVersion
            this.requestId = it.requestId
            this.isLocal = it.isLocal
        }
    }
}
