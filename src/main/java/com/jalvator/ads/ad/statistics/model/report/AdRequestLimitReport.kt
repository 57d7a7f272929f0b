/*
 * Models the request-limit report. The setters fill the ad id, instance id, placement, platform,
 * ad type, limit type string and limit status, and toJson appends them to the base JSON from
 * buildBaseJson. getEventType returns AD_REQUEST_LIMIT, and equals, hashCode and toString cover
 * the event and all seven payload fields.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum

/**
 * 请求限制上报
 *
 * 上报event: [AdReportEnum.AD_REQUEST_LIMIT]
 */
class AdRequestLimitReport : AdReport() {

    private var event: AdReportEnum? = AdReportEnum.AD_REQUEST_LIMIT

    /**
     * 广告id
     */
    private var adId: String? = null

    private var instanceId: Long = 0

    /**
     * 广告场景id
     */
    private var adPlacementId = ""

    /**
     * 广告平台
     */
    private var adPlatform = 0

    /**
     * 广告大类
     */
    private var adType = 0

    /**
     * 请求限制类型
     */
    private var requestLimitType = ""

    /**
     * 限制状态
     */
    private var limitStatus = 0

    override fun getEventType(): AdReportEnum? = event

    override fun toJson(): JsonObject {
        return buildBaseJson().apply {
            addField("ad_id", adId)
            addField("instance_id", instanceId)
            addField("ad_placement_id", adPlacementId)
            addField("ad_platform", adPlatform)
            addField("ad_type", adType)
            addField("request_limit_type", requestLimitType)
            addField("limit_status", limitStatus)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AdRequestLimitReport)
            return false

        // Two reports are equal only when every field matches, including the empty-string
        // defaults, so an unset placement equals another unset placement.
        return event == other.event
                && adId == other.adId
                && instanceId == other.instanceId
                && adPlacementId == other.adPlacementId
                && adPlatform == other.adPlatform
                && adType == other.adType
                && requestLimitType == other.requestLimitType
                && limitStatus == other.limitStatus
    }

    override fun hashCode(): Int {
        var r = event?.hashCode() ?: 0
        r = 31 * r + (adId?.hashCode() ?: 0)
        // Long.hashCode xors the two 32-bit halves together, so an instanceId of 42 contributes
        // 42.
        r = 31 * r + instanceId.hashCode()
        // Unlike adId above, no null guard is needed here, because adPlacementId and
        // requestLimitType are non-null types.
        r = 31 * r + adPlacementId.hashCode()
        r = 31 * r + adPlatform
        r = 31 * r + adType
        r = 31 * r + requestLimitType.hashCode()
        r = 31 * r + limitStatus
        return r
    }

    fun setAdId(adId: String?) {
        this.adId = adId
    }

    fun setAdPlacementId(adPlacementId: String) {
        this.adPlacementId = adPlacementId
    }

    fun setAdPlatform(adPlatform: Int) {
        this.adPlatform = adPlatform
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun setInstanceId(instanceId: Long) {
        this.instanceId = instanceId
    }

    fun setLimitStatus(limitStatus: Int) {
        this.limitStatus = limitStatus
    }

    fun setRequestLimitType(requestLimitType: String) {
        this.requestLimitType = requestLimitType
    }

    override fun toString(): String {
        return "AdReportAdRequestLimit(" +
                "event=" + event +
                ", adId=" + adId +
                ", instanceId=" + instanceId +
                ", adPlacementId=" + adPlacementId +
                ", adPlatform=" + adPlatform +
                ", adType=" + adType +
                ", requestLimitType=" + requestLimitType +
                ", limitStatus=" + limitStatus +
                ')'
    }
}
