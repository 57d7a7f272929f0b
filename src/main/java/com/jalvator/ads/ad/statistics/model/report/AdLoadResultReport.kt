/*
 * Builds the JSON event for the result of one ad load. A caller creates the report, fills it
 * through the setters in any order, then calls toJson, which starts from the base class's
 * buildBaseJson and adds one snake_case key per field. The event type is set when the object is
 * built and always comes back as AD_LOAD_RESULT. equals, hashCode and toString all walk the same
 * fields in the same order, so two reports compare equal only when every field matches.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

class AdLoadResultReport : AdReport() {
    /**
     * Assigned once at construction and never reassigned, so every instance reports the same event
     * type. It is still the first term in equals and hashCode.
     */
    private val event: AdReportEnum? = AdReportEnum.AD_LOAD_RESULT

    // 请求的id
    private var adId: String? = null

    /**
     * Set only through setUuid and passed to addField as a UUID object. AdRequestUpgradeReport
     * converts its uuid to a string first.
     */
    private var uuid: UUID? = null

    // 广告位id
    private var adPlacementId: String? = null

    // 广告平台
    private var adPlatform = 0

    // 正在使用的cache unit id
    private var adUsingCacheUnitId: String? = null

    private var adStep: String? = null

    // ad type
    private var adType = 0

    // loadTime
    private var loadTime: Long = 0

    private var status = 0

    // 实例id
    private var instanceId: Long = 0

    // 首次加载成功时间
    private var firstLoadedAdDataTime: Long = 0

    fun setUuid(uuid: UUID?) {
        this.uuid = uuid
    }

    override fun getEventType(): AdReportEnum? {
        return event
    }

    /**
     * Keys appear in the order of the calls below. A field that was never set is sent with its
     * default, which is 0 for the numbers and null for adId, uuid, adPlacementId and adStep. How a
     * null is written is left to addField.
     */
    override fun toJson(): JsonObject {
        val json = buildBaseJson()
        addField(json, "ad_id", adId)
        addField(json, "uuid", uuid)
        addField(json, "ad_placement_id", adPlacementId)
        addField(json, "ad_platform", adPlatform)
        addField(json, "ad_step", adStep)
        addField(json, "ad_type", adType)
        addField(json, "load_time", loadTime)
        addField(json, "status", status)
        addField(json, "instance_id", instanceId)
        addField(json, "first_loaded_ad_time", firstLoadedAdDataTime)
        return json
    }

    /**
     * Kotlin classes are final unless marked open, so the is check means only another
     * AdLoadResultReport can be equal. A null argument fails that check and returns false.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AdLoadResultReport) return false
        return event == o.event &&
                adId == o.adId &&
                uuid == o.uuid &&
                adPlacementId == o.adPlacementId &&
                adPlatform == o.adPlatform &&
                adUsingCacheUnitId == o.adUsingCacheUnitId &&
                adStep == o.adStep &&
                adType == o.adType &&
                loadTime == o.loadTime &&
                status == o.status &&
                instanceId == o.instanceId &&
                firstLoadedAdDataTime == o.firstLoadedAdDataTime
    }

    /**
     * Folds the fields into an Int in the same order as equals, multiplying by 31 at each step.
     * Equal reports therefore hash equally, a null field adds 0, and overflow wraps silently. For
     * example, a running result of 2 followed by an adId hashing to 5 gives 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = event?.hashCode() ?: 0
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (adPlacementId?.hashCode() ?: 0)
        result = 31 * result + adPlatform
        result = 31 * result + (adUsingCacheUnitId?.hashCode() ?: 0)
        result = 31 * result + (adStep?.hashCode() ?: 0)
        result = 31 * result + adType
        // Long.hashCode XORs the upper and lower 32 bits, so a load time of 1500 contributes 1500.
        result = 31 * result + loadTime.hashCode()
        result = 31 * result + status
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + firstLoadedAdDataTime.hashCode()
        return result
    }

    fun setAdId(adId: String?) {
        this.adId = adId
    }

    fun setAdPlacementId(adPlacementId: String?) {
        this.adPlacementId = adPlacementId
    }

    fun setAdPlatform(adPlatform: Int) {
        this.adPlatform = adPlatform
    }

    /**
     * Log lines start with the label AdReportLoadAdResult rather than the class name, which
     * matters when searching logs.
     */
    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append("AdReportLoadAdResult(")
        sb.append("event=")
        sb.append(event)
        sb.append(", adId=")
        sb.append(adId)
        sb.append(", uuid=")
        sb.append(uuid)
        sb.append(", adPlacementId=")
        sb.append(adPlacementId)
        sb.append(", adPlatform=")
        sb.append(adPlatform)
        sb.append(", adUsingCacheUnitId=")
        sb.append(adUsingCacheUnitId)
        sb.append(", adStep=")
        sb.append(adStep)
        sb.append(", adType=")
        sb.append(adType)
        sb.append(", loadTime=")
        sb.append(loadTime)
        sb.append(", status=")
        sb.append(status)
        sb.append(", instanceId=")
        sb.append(instanceId)
        sb.append(", firstLoadedAdDataTime=")
        sb.append(firstLoadedAdDataTime)
        sb.append(')')
        return sb.toString()
    }

    fun setAdStep(adStep: String?) {
        this.adStep = adStep
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun setFirstLoadedAdDataTime(firstLoadedAdDataTime: Long) {
        this.firstLoadedAdDataTime = firstLoadedAdDataTime
    }

    fun setInstanceId(instanceId: Long) {
        this.instanceId = instanceId
    }

    fun setLoadTime(loadTime: Long) {
        this.loadTime = loadTime
    }

    fun setStatus(status: Int) {
        this.status = status
    }
}
