/*
 * Reports that an ad was filled, adding its identity, fill time, revenue with currency and
 * precision, and a forecast level to the base keys. The caller sets these fields, and any shared
 * context through applyAdData, before calling toJson.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

data class AdReportAdFilled(
    private val event: AdReportEnum? = AdReportEnum.AD_FILLED,
    var adId: String? = null,
    var uuid: UUID? = null,
    var instanceId: Long = 0,
    var adPositionId: String? = null,
    var adPlacementId: String? = null,
    var adPlatform: Int = 0,
    var adStep: String? = null,
    var adType: Int = 0,
    var adFilledTime: Long = 0,
    var revenue: Double = 0.0,
    var currency: String? = null,
    var precision: Int = 0,
    var forecastLevel: Int = 0
) : AdReport() {

    override fun getEventType(): AdReportEnum? {
        return event
    }

    override fun toJson(): JsonObject {
        // Keys are appended in this order after the base keys, and Gson's JsonObject keeps
        // insertion order when serialized.
        val buildBaseJson = buildBaseJson()
        addField(buildBaseJson, "ad_id", adId)
        addField(buildBaseJson, "ad_platform", adPlatform)
        // Passed as a UUID, so addField writes its toString form and skips it when null.
        addField(buildBaseJson, "uuid", uuid)
        addField(buildBaseJson, "instance_id", instanceId)
        addField(buildBaseJson, "ad_position_id", adPositionId)
        addField(buildBaseJson, "ad_placement_id", adPlacementId)
        addField(buildBaseJson, "ad_step", adStep)
        addField(buildBaseJson, "ad_type", adType)
        addField(buildBaseJson, "ad_filled_time", adFilledTime)
        addField(buildBaseJson, "revenue", revenue)
        addField(buildBaseJson, "currency", currency)
        addField(buildBaseJson, "precision", precision)
        // Like the other Int fields, this is sent as 0 when unset.
        addField(buildBaseJson, "forecast_level", forecastLevel)
        return buildBaseJson
    }
}
