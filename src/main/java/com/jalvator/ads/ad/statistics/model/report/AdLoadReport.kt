/*
 * Models the ad load report. The setters fill the placement id, the ad type and the instance UUID,
 * and toJson appends these together with is_activity to the base JSON from buildBaseJson.
 * getEventType returns AD_LOAD. equals, hashCode and toString cover the event plus all four
 * payload fields, so two reports with equal values count as the same key in a hash set or map.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

/**
 * 广告load上报
 *
 * 上报event: [AdReportEnum.AD_LOAD]
 */
class AdLoadReport : AdReport() {

    private var event: AdReportEnum? = AdReportEnum.AD_LOAD

    /**
     * 广告场景id
     */
    private var adPlacementId: String? = null

    /**
     * 广告大类
     */
    private var adType = 0

    private var isActivity = 0

    /**
     * 广告实例id
     */
    private var uuid: UUID? = null

    override fun getEventType(): AdReportEnum? = event

    /**
     * Keys are written in snake_case after the base fields. The order of the addField calls only
     * sets the member order of the JsonObject.
     */
    override fun toJson(): JsonObject {
        return buildBaseJson().apply {
            addField("ad_placement_id", adPlacementId)
            addField("ad_type", adType)
            addField("is_activity", isActivity)
            addField("uuid", uuid)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AdLoadReport)
            return false

        return event == other.event
                && adPlacementId == other.adPlacementId
                && adType == other.adType
                && isActivity == other.isActivity
                && uuid == other.uuid
    }

    override fun hashCode(): Int {
        var r = event?.hashCode() ?: 0
        r = 31 * r + (adPlacementId?.hashCode() ?: 0)
        r = 31 * r + adType
        r = 31 * r + isActivity
        // A null placement id or uuid contributes 0. This matches equals, where two nulls are
        // equal.
        r = 31 * r + (uuid?.hashCode() ?: 0)
        return r
    }

    fun setAdPlacementId(adPlacementId: String?) {
        this.adPlacementId = adPlacementId
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun setUuid(uuid: UUID?) {
        this.uuid = uuid
    }

    override fun toString(): String {
        return "AdReportAdLoad(" +
                "event=" + event +
                ", adPlacementId=" + adPlacementId +
                ", adType=" + adType +
                ", isActivity=" + isActivity +
                ", uuid=" + uuid +
                ')'
    }

}
