/*
 * Models the ad request report. The setters fill the ad id, instance UUID, instance id, placement,
 * platform, step and ad type, and toJson appends them under snake_case keys to the base JSON from
 * buildBaseJson. getEventType returns AD_REQUEST. equals, hashCode and toString cover the event
 * and all seven payload fields, so a new field must go into all four of these methods and into
 * toJson to keep them consistent.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

/**
 * 请求广告上报
 *
 * 上报event: [AdReportEnum.AD_REQUEST]
 */
class AdRequestReport : AdReport() {

    private var event: AdReportEnum? = AdReportEnum.AD_REQUEST

    /**
     * 广告id
     */
    private var adId: String? = null

    /**
     * 广告实例id
     */
    private var uuid: UUID? = null

    /**
     * Unlike the nullable id fields, this is a primitive Long that reads 0 when never set, so
     * toJson passes 0 rather than null.
     */
    private var instanceId: Long = 0

    /**
     * 广告场景id
     */
    private var adPlacementId: String? = null
    private var adPlatform = 0
    private var adStep: String? = null
    private var adType = 0

    override fun getEventType(): AdReportEnum? = event

    override fun toJson(): JsonObject {
        return buildBaseJson().apply {
            addField("ad_id", adId)
            addField("uuid", uuid)
            addField("instance_id", instanceId)
            addField("ad_placement_id", adPlacementId)
            addField("ad_platform", adPlatform)
            addField("ad_step", adStep)
            addField("ad_type", adType)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AdRequestReport)
            return false

        // The nullable String and UUID fields compare with ==, which calls equals and treats two
        // nulls as equal.
        return event == other.event
                && adId == other.adId
                && uuid == other.uuid
                && instanceId == other.instanceId
                && adPlacementId == other.adPlacementId
                && adPlatform == other.adPlatform
                && adStep == other.adStep
                && adType == other.adType
    }

    override fun hashCode(): Int {
        var r = event?.hashCode() ?: 0
        r = 31 * r + (adId?.hashCode() ?: 0)
        r = 31 * r + (uuid?.hashCode() ?: 0)
        // Long.hashCode xors the high half into the low half, so ids that differ only above bit 31
        // still affect the result.
        r = 31 * r + instanceId.hashCode()
        r = 31 * r + (adPlacementId?.hashCode() ?: 0)
        r = 31 * r + adPlatform
        // A null step contributes 0, the same as in equals, where two null steps match.
        r = 31 * r + (adStep?.hashCode() ?: 0)
        r = 31 * r + adType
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

    fun setAdStep(adStep: String?) {
        this.adStep = adStep
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun setInstanceId(instanceId: Long) {
        this.instanceId = instanceId
    }

    fun setUuid(uuid: UUID?) {
        this.uuid = uuid
    }

    override fun toString(): String {
        return "AdReportAdRequest(" +
                "event=" + event +
                ", adId=" + adId +
                ", uuid=" + uuid +
                ", instanceId=" + instanceId +
                ", adPlacementId=" + adPlacementId +
                ", adPlatform=" + adPlatform +
                ", adStep=" + adStep +
                ", adType=" + adType +
                ')'
    }

}
