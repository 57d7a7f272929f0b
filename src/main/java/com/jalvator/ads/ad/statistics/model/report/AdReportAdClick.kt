/*
 * Reports an ad click, serializing its ad identity, placement, step and click time after the base
 * keys built by AdReport.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

data class AdReportAdClick(
    private val event: AdReportEnum? = AdReportEnum.AD_CLICK,
    var adId: String? = null,
    var uuid: UUID? = null,
    var instanceId: Long = 0,
    var adPositionId: String? = null,
    var adPlacementId: String? = null,
    var adPlatform: Int = 0,
    var adUsingCacheUnitId: String? = null,
    var adStep: String? = null,
    var adType: Int = 0,
    var adClickTime: Long = 0
) : AdReport() {

    /**
     * Set to AD_CLICK by default, but the private constructor property lets a caller pass a
     * different event.
     */
    override fun getEventType(): AdReportEnum? {
        return event
    }

    override fun toJson(): JsonObject {
        // Starts from buildBaseJson, so event, timestamp and the request context come before the
        // click-specific keys.
        val buildBaseJson = buildBaseJson()
        addField(buildBaseJson, "ad_id", adId)
        addField(buildBaseJson, "uuid", uuid)
        addField(buildBaseJson, "instance_id", instanceId)
        addField(buildBaseJson, "ad_position_id", adPositionId)
        addField(buildBaseJson, "ad_placement_id", adPlacementId)
        addField(buildBaseJson, "ad_platform", adPlatform)
        addField(buildBaseJson, "ad_step", adStep)
        addField(buildBaseJson, "ad_type", adType)
        // Sent even when 0, since addField only skips null values and empty strings.
        addField(buildBaseJson, "ad_click_time", adClickTime)
        return buildBaseJson
    }
}
