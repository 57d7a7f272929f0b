/*
 * Models the interact-launch report, which has no fields of its own. toJson returns the base JSON
 * from buildBaseJson unchanged, and getEventType returns INTERACT_LAUNCH.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum

/**
 * 上报event: [AdReportEnum.INTERACT_LAUNCH]
 */
class AdInteractLaunchReport : AdReport() {

    private var event: AdReportEnum? = AdReportEnum.INTERACT_LAUNCH

    override fun getEventType(): AdReportEnum? = event

    override fun toJson(): JsonObject {
        return buildBaseJson()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AdInteractLaunchReport)
            return false

        // This class only ever sets event to INTERACT_LAUNCH, so any two instances compare equal.
        return event == other.event
    }

    override fun hashCode(): Int {
        return event?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AdReportAdInteractLaunch(event=$event)"
    }

}
