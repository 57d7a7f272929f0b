/*
 * Builds the JSON event for revenue reported by one ad. The revenue amount travels with a currency
 * string and a precision integer, along with the ad's identifiers. Setters fill the fields in any
 * order before toJson adds them to the base JSON under snake_case keys. The event type is fixed at
 * AD_REVENUE. equals, hashCode and toString include every stored field.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

class AdRevenueReport : AdReport() {

    /**
     * The same value for every instance. It is compared and hashed like the other fields.
     */
    private val event: AdReportEnum? = AdReportEnum.AD_REVENUE

    // 请求的id
    private var adId: String? = null

    /**
     * Passed to addField as a UUID object, not converted to a string.
     */
    private var uuid: UUID? = null

    private var instanceId: Long = 0

    // 广告位id
    private var adPlacementId: String? = null

    // 广告平台
    private var adPlatform = 0

    // 正在使用的cache unit id
    private var adUsingCacheUnitId: String? = null

    private var adStep: String? = null

    // ad type
    private var adType = 0

    // revenue
    private var revenue = 0.0

    // currency
    private var currency: String? = null

    // precision
    private var precision = 0

    fun setUuid(uuid: UUID?) {
        this.uuid = uuid
    }

    override fun getEventType(): AdReportEnum? {
        return event
    }

    /**
     * revenue, currency and precision are written as three separate keys. This class does no
     * rounding or currency conversion, so the Double goes out exactly as it was set.
     */
    override fun toJson(): JsonObject {
        val json = buildBaseJson()
        addField(json, "ad_id", adId)
        addField(json, "uuid", uuid)
        addField(json, "instance_id", instanceId)
        addField(json, "ad_placement_id", adPlacementId)
        addField(json, "ad_platform", adPlatform)
        addField(json, "ad_step", adStep)
        addField(json, "ad_type", adType)
        addField(json, "revenue", revenue)
        addField(json, "currency", currency)
        addField(json, "precision", precision)
        return json
    }

    /**
     * Only another AdRevenueReport can be equal, and a null argument returns false.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AdRevenueReport) return false
        return event == o.event &&
                adId == o.adId &&
                uuid == o.uuid &&
                instanceId == o.instanceId &&
                adPlacementId == o.adPlacementId &&
                adPlatform == o.adPlatform &&
                adUsingCacheUnitId == o.adUsingCacheUnitId &&
                adStep == o.adStep &&
                adType == o.adType &&
                revenue.equals(o.revenue) &&
                currency == o.currency &&
                precision == o.precision
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step. A running
     * result of 3 followed by a currency hashing to 10 gives 31 * 3 + 10 = 103.
     */
    override fun hashCode(): Int {
        var result = event?.hashCode() ?: 0
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + (adPlacementId?.hashCode() ?: 0)
        result = 31 * result + adPlatform
        result = 31 * result + (adUsingCacheUnitId?.hashCode() ?: 0)
        result = 31 * result + (adStep?.hashCode() ?: 0)
        result = 31 * result + adType
        // Double.hashCode works on the raw bits of the value, so 0.0 and -0.0 hash differently,
        // which agrees with the equals check above.
        result = 31 * result + revenue.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + precision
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

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append("AdReportAdRevenue(")
        sb.append("event=")
        sb.append(event)
        sb.append(", adId=")
        sb.append(adId)
        sb.append(", uuid=")
        sb.append(uuid)
        sb.append(", instanceId=")
        sb.append(instanceId)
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
        sb.append(", revenue=")
        sb.append(revenue)
        sb.append(", currency=")
        sb.append(currency)
        sb.append(", precision=")
        sb.append(precision)
        sb.append(')')
        return sb.toString()
    }

    fun setAdStep(adStep: String?) {
        this.adStep = adStep
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun setCurrency(currency: String?) {
        this.currency = currency
    }

    fun setInstanceId(instanceId: Long) {
        this.instanceId = instanceId
    }

    /**
     * Stored and sent as given, separately from revenue. The amount is not scaled by it here.
     */
    fun setPrecision(precision: Int) {
        this.precision = precision
    }

    /**
     * Overwrites any earlier amount. The report holds one value, not a running sum.
     */
    fun setRevenue(revenue: Double) {
        this.revenue = revenue
    }
}
