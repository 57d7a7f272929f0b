/*
 * Reports a heartbeat that carries only the shared base keys from buildBaseJson, with no
 * event-specific fields.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum

data class AdReportAdHeartbeat(private val event: AdReportEnum? = AdReportEnum.HEARTBEAT) : AdReport() {

    override fun getEventType(): AdReportEnum? {
        return event
    }

    override fun toJson(): JsonObject {
        return buildBaseJson()
    }
}
