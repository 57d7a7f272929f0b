/*
 * Wraps a single free-text waterfall message in an AD_WATER_FALL report. toJson adds the message
 * under waterfall_msg on top of the base JSON. Equality, hashing and toString depend only on the
 * event and that message.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum

class AdWaterfallReport : AdReport() {
    private val event: AdReportEnum? = AdReportEnum.AD_WATER_FALL

    private var waterfallMsg: String? = null // 瀑布流相关记录

    override fun getEventType(): AdReportEnum? {
        return event
    }

    override fun toJson(): JsonObject {
        val json = buildBaseJson()
        addField(json, "waterfall_msg", waterfallMsg)
        return json
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AdWaterfallReport) return false
        return event == o.event && waterfallMsg == o.waterfallMsg
    }

    /**
     * If the event hashed to 2 and the message to 5, the result would be 31 * 2 + 5 = 67. A null
     * message contributes 0.
     */
    override fun hashCode(): Int {
        var result = event?.hashCode() ?: 0
        result = 31 * result + (waterfallMsg?.hashCode() ?: 0)
        return result
    }

    fun setWaterfallMsg(waterfallMsg: String?) {
        this.waterfallMsg = waterfallMsg
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append("AdReportAdWaterfall(")
        sb.append("event=")
        sb.append(event)
        sb.append(", waterfallMsg=")
        sb.append(waterfallMsg)
        sb.append(')')
        return sb.toString()
    }
}
