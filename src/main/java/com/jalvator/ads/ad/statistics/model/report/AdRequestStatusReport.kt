/*
 * Models the ad request result report. The setters fill the ids, placement, platform, source,
 * step, ad type, request time and request status, and toJson appends all ten of them to the base
 * JSON from buildBaseJson. getEventType returns AD_REQUEST_STATUS. equals, hashCode and toString
 * cover the event and the same ten fields, and hashCode folds them in the same order that equals
 * compares them.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

/**
 * 请求广告结果上报
 *
 * 上报event: [AdReportEnum.AD_REQUEST_STATUS]
 */
class AdRequestStatusReport : AdReport() {

    private var event: AdReportEnum? = AdReportEnum.AD_REQUEST_STATUS

    /**
     * 广告id
     */
    private var adId: String? = null

    /**
     * 广告实例id
     */
    private var uuid: UUID? = null

    private var instanceId: Long = 0

    /**
     * 广告场景id
     */
    private var adPlacementId: String? = null
    private var adPlatform = 0
    /**
     * Nullable like adStep, so both are passed to addField as null when their setters were not
     * called.
     */
    private var adSource: String? = null
    private var adStep: String? = null

    /**
     * 广告大类
     */
    private var adType = 0

    /**
     * 广告请求时间
     */
    private var adRequestTime: Long = 0
    /**
     * Sent as request_status. It defaults to 0 and is compared and hashed as a plain Int.
     */
    private var requestStatus = 0

    override fun getEventType(): AdReportEnum? = event

    /**
     * The order of the addField calls fixes the member order of the resulting JsonObject, which
     * keeps insertion order.
     */
    override fun toJson(): JsonObject {
        return buildBaseJson().apply {
            addField("ad_id", adId)
            addField("uuid", uuid)
            addField("instance_id", instanceId)
            addField("ad_placement_id", adPlacementId)
            addField("ad_platform", adPlatform)
            addField("ad_source", adSource)
            addField("ad_step", adStep)
            addField("ad_type", adType)
            addField("ad_request_time", adRequestTime)
            addField("request_status", requestStatus)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AdRequestStatusReport)
            return false

        return event == other.event
                && adId == other.adId
                && uuid == other.uuid
                && instanceId == other.instanceId
                && adPlacementId == other.adPlacementId
                && adPlatform == other.adPlatform
                && adSource == other.adSource
                && adStep == other.adStep
                && adType == other.adType
                && adRequestTime == other.adRequestTime
                && requestStatus == other.requestStatus
    }

    override fun hashCode(): Int {
        // Starts from the event hash, or 0 for a null event. Each of the ten fields is then folded
        // in as 31*r + fieldHash, and nullable fields contribute 0 when null.
        var r = event?.hashCode() ?: 0
        r = 31 * r + (adId?.hashCode() ?: 0)
        r = 31 * r + (uuid?.hashCode() ?: 0)
        r = 31 * r + instanceId.hashCode()
        r = 31 * r + (adPlacementId?.hashCode() ?: 0)
        r = 31 * r + adPlatform
        r = 31 * r + (adSource?.hashCode() ?: 0)
        r = 31 * r + (adStep?.hashCode() ?: 0)
        r = 31 * r + adType
        // Long.hashCode is (value xor value ushr 32) truncated to Int, so a time of 1000
        // contributes 1000 before the final multiply.
        r = 31 * r + adRequestTime.hashCode()
        r = 31 * r + requestStatus
        return r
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

    fun setAdRequestTime(adRequestTime: Long) {
        this.adRequestTime = adRequestTime
    }

    fun setAdSource(adSource: String?) {
        this.adSource = adSource
    }

    fun setAdStep(adStep: String?) {
        this.adStep = adStep
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun setInstanceId(instanceId: Long) {
        this.instanceId = instanceId
    }

    fun setRequestStatus(requestStatus: Int) {
        this.requestStatus = requestStatus
    }

    fun setUuid(uuid: UUID?) {
        this.uuid = uuid
    }

    override fun toString(): String {
        return "AdReportAdRequestStatus(" +
                "event=" + event +
                ", adId=" + adId +
                ", uuid=" + uuid +
                ", instanceId=" + instanceId +
                ", adPlacementId=" + adPlacementId +
                ", adPlatform=" + adPlatform +
                ", adSource=" + adSource +
                ", adStep=" + adStep +
                ", adType=" + adType +
                ", adRequestTime=" + adRequestTime +
                ", requestStatus=" + requestStatus +
                ')'
    }
}
