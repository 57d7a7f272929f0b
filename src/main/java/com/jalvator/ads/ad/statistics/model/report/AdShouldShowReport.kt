/*
 * Builds the JSON event for a should-show check on an ad placement and position. Alongside the ad
 * type it carries several cache and loading counts plus an interval time. setAdPositionId,
 * setAdType, setCacheSize and setAdPlacementId fill their fields before toJson adds them to the
 * base JSON. The event type is always AD_SHOULD_SHOW. equals, hashCode and toString walk the full
 * set of fields in declaration order.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum

class AdShouldShowReport : AdReport() {

    /**
     * Fixed for the life of the object and included in equality and hashing.
     */
    private val event: AdReportEnum? = AdReportEnum.AD_SHOULD_SHOW

    // 广告位id
    private var adPlacementId: String? = null
    /**
     * Written to JSON under ad_position_id, the first key after the base fields.
     */
    private var adPositionId: String? = null

    // ad type
    private var adType = 0

    // 广告缓存
    private var cacheSize = 0

    private var singleUseSize = 0

    private var currentUseSize = 0

    private var otherUseSize = 0

    // loading 缓存
    private var loadingSize = 0

    private var specialCacheSize = 0

    // interval interval_time
    private var intervalTime = Int.MAX_VALUE

    override fun getEventType(): AdReportEnum? {
        return event
    }

    /**
     * Keys follow the order of these calls, not the order the fields are declared.
     * special_cache_size comes before loading_size, and interval_time comes last. interval_time
     * starts at Int.MAX_VALUE, which is 2147483647, not 0.
     */
    override fun toJson(): JsonObject {
        val json = buildBaseJson()
        addField(json, "ad_position_id", adPositionId)
        addField(json, "ad_placement_id", adPlacementId)
        addField(json, "ad_type", adType)
        addField(json, "cache_size", cacheSize)
        addField(json, "single_use_size", singleUseSize)
        addField(json, "current_use_size", currentUseSize)
        addField(json, "other_use_size", otherUseSize)
        addField(json, "special_cache_size", specialCacheSize)
        addField(json, "loading_size", loadingSize)
        addField(json, "interval_time", intervalTime)
        return json
    }

    /**
     * Equal only to another AdShouldShowReport whose placement, position, type, every count and
     * interval all match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AdShouldShowReport) return false
        return event == o.event &&
                adPlacementId == o.adPlacementId &&
                adPositionId == o.adPositionId &&
                adType == o.adType &&
                cacheSize == o.cacheSize &&
                singleUseSize == o.singleUseSize &&
                currentUseSize == o.currentUseSize &&
                otherUseSize == o.otherUseSize &&
                loadingSize == o.loadingSize &&
                specialCacheSize == o.specialCacheSize &&
                intervalTime == o.intervalTime
    }

    /**
     * The usual 31-multiplier fold in declaration order. Int.MAX_VALUE in intervalTime overflows
     * the last step. For example, a running result of 1 gives 31 + 2147483647, which wraps to
     * -2147483618.
     */
    override fun hashCode(): Int {
        var result = event?.hashCode() ?: 0
        result = 31 * result + (adPlacementId?.hashCode() ?: 0)
        result = 31 * result + (adPositionId?.hashCode() ?: 0)
        result = 31 * result + adType
        result = 31 * result + cacheSize
        result = 31 * result + singleUseSize
        result = 31 * result + currentUseSize
        result = 31 * result + otherUseSize
        result = 31 * result + loadingSize
        result = 31 * result + specialCacheSize
        result = 31 * result + intervalTime
        return result
    }

    fun setAdPositionId(adPositionId: String?) {
        this.adPositionId = adPositionId
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun setCacheSize(cacheSize: Int) {
        this.cacheSize = cacheSize
    }

    /**
     * The parameter is named placementId, but it sets adPlacementId, which goes out as
     * ad_placement_id.
     */
    fun setAdPlacementId(placementId: String?) {
        adPlacementId = placementId
    }

    /**
     * Log text labels adPlacementId as placementId and starts with AdReportAdShouldShow.
     */
    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append("AdReportAdShouldShow(")
        sb.append("event=")
        sb.append(event)
        sb.append(", placementId=")
        sb.append(adPlacementId)
        sb.append(", adPositionId=")
        sb.append(adPositionId)
        sb.append(", adType=")
        sb.append(adType)
        sb.append(", cacheSize=")
        sb.append(cacheSize)
        sb.append(", singleUseSize=")
        sb.append(singleUseSize)
        sb.append(", currentUseSize=")
        sb.append(currentUseSize)
        sb.append(", otherUseSize=")
        sb.append(otherUseSize)
        sb.append(", loadingSize=")
        sb.append(loadingSize)
        sb.append(", specialCacheSize=")
        sb.append(specialCacheSize)
        sb.append(", intervalTime=")
        sb.append(intervalTime)
        sb.append(')')
        return sb.toString()
    }
}
