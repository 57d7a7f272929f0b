/*
 * Reports a banner refresh, carrying the ad identity, refresh interval and revenue on top of the
 * shared base keys. As a data class, its equals and hashCode cover only the constructor
 * properties, not the inherited timestamp or request context.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

data class AdReportAdBannerRefresh(
    private val event: AdReportEnum? = AdReportEnum.AD_BANNER_REFRESH,
    var adId: String? = null,
    var uuid: UUID? = null,
    var instanceId: Long = 0,
    var adPlacementId: String? = null,
    var adPlatform: Int = 0,
    var adSource: String? = null,
    var adStep: String? = null,
    var adType: Int = 0,
    var bannerRefreshInterval: Long = 0,
    var revenue: Double = 0.0,
    var currency: String? = null,
    var precision: Int = 0
) : AdReport() {

    /**
     * Returns the constructor's event, which is AD_BANNER_REFRESH unless another is passed.
     */
    override fun getEventType(): AdReportEnum? {
        return event
    }

    override fun toJson(): JsonObject {
        val buildBaseJson = buildBaseJson()
        addField(buildBaseJson, "ad_id", adId)
        // A non-null UUID is sent as its toString text, and null is skipped.
        addField(buildBaseJson, "uuid", uuid)
        addField(buildBaseJson, "instance_id", instanceId)
        addField(buildBaseJson, "ad_placement_id", adPlacementId)
        addField(buildBaseJson, "ad_platform", adPlatform)
        addField(buildBaseJson, "ad_source", adSource)
        addField(buildBaseJson, "ad_step", adStep)
        addField(buildBaseJson, "ad_type", adType)
        addField(buildBaseJson, "banner_refresh_interval", bannerRefreshInterval)
        // Numbers are never skipped, so an unset revenue is still sent as 0.0.
        addField(buildBaseJson, "revenue", revenue)
        addField(buildBaseJson, "currency", currency)
        addField(buildBaseJson, "precision", precision)
        return buildBaseJson
    }
}
