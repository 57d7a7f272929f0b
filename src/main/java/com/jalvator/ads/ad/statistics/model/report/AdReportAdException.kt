/*
 * Reports an ad failure with its error code, message, position and stack, alongside the placement
 * and platform, on top of AdReport's base keys.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

data class AdReportAdException(
    private val event: AdReportEnum? = AdReportEnum.AD_EXCEPTION,
    var placementId: String? = null,
    var adPlatform: Int = 0,
    var uuid: UUID? = null,
    var instanceId: Long = 0,
    var errorCode: Int = 0,
    var errorMsg: String? = null,
    var errorPosition: String? = null,
    var stack: String? = null,
    var adType: Int = 0
) : AdReport() {

    override fun getEventType(): AdReportEnum? {
        return event
    }

    override fun toJson(): JsonObject {
        val buildBaseJson = buildBaseJson()
        addField(buildBaseJson, "ad_platform", adPlatform)
        // String.valueOf turns a null uuid into the text null, which is non-empty, so this key is
        // written even when no uuid was set.
        addField(buildBaseJson, "uuid", java.lang.String.valueOf(uuid))
        addField(buildBaseJson, "instance_id", instanceId)
        addField(buildBaseJson, "ad_placement_id", placementId)
        addField(buildBaseJson, "error_code", errorCode)
        // A null or empty errorMsg, errorPosition or stack is left out of the JSON.
        addField(buildBaseJson, "error_msg", errorMsg)
        addField(buildBaseJson, "error_position", errorPosition)
        addField(buildBaseJson, "stack", stack)
        addField(buildBaseJson, "ad_type", adType)
        return buildBaseJson
    }
}
