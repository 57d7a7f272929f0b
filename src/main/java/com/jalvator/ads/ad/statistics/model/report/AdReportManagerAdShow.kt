/*
 * Holds the fields of one manager ad-show report event and turns them into JSON. toJson starts
 * from the shared object built by buildBaseJson and appends each field under its fixed snake_case
 * key.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

data class AdReportManagerAdShow(
    private val event: AdReportEnum? = AdReportEnum.MANAGER_AD_SHOW,

    /**
     * 广告是否展示成功
     */
    var adShow: Int = 0,

    /**
     * 广告位ID
     */
    var adPlacementId: String? = null,

    /**
     * 广告适配器platform
     */
    var adPlatform: Int = 0,

    /**
     * 广告位置ID
     */
    var adPositionId: String? = null,

    /**
     * 广告位类型
     */
    var adType: Int = 0,

    /**
     * 广告流程
     */
    var adStep: String? = null,

    /**
     * 唯一请求识别码
     */
    var uuid: UUID? = null,

    /**
     * 广告id
     */
    var adId: String? = null,

    /**
     * 广告实例id
     */
    var instanceId: Long = 0L
) : AdReport() {
    /**
     * The event comes from a constructor parameter that defaults to MANAGER_AD_SHOW, so a caller
     * that passes another value changes the reported type.
     */
    override fun getEventType(): AdReportEnum? = event

    override fun toJson(): JsonObject {
        // The base JSON is built first so these fields land in the common object, and every field
        // is added even when it still holds its default.
        val json = buildBaseJson()
        json.addField("ad_show", adShow)
        json.addField("ad_placement_id", adPlacementId)
        json.addField("ad_platform", adPlatform)
        json.addField("ad_position_id", adPositionId)
        json.addField("ad_type", adType)
        json.addField("ad_step", adStep)
        json.addField("uuid", uuid)
        json.addField("ad_id", adId)
        json.addField("instance_id", instanceId)
        return json
    }

}
