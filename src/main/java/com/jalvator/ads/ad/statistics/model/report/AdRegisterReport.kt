/*
 * Models the register report. setRegisterType fills its one payload field, toJson adds it as
 * register_type to the base JSON, and getEventType returns REGISTER.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum

/**
 * 广告注册上报
 *
 * 上报event: [AdReportEnum.REGISTER]
 */
class AdRegisterReport : AdReport() {

    private var event: AdReportEnum? = AdReportEnum.REGISTER

    /**
     * 注册类型
     */
    private var registerType: Int = -1

    override fun getEventType(): AdReportEnum? = event

    override fun toJson(): JsonObject {
        return buildBaseJson().apply {
            addField("register_type", registerType)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AdRegisterReport)
            return false

        return event == other.event
                && registerType == other.registerType
    }

    override fun hashCode(): Int {
        var r = event?.hashCode() ?: 0
        // For an event hash h and a registerType of -1, this gives 31*h - 1.
        r = 31 * r + registerType
        return r
    }

    fun setRegisterType(registerType: Int) {
        this.registerType = registerType
    }

    override fun toString(): String {
        return "AdReportAdRegister(" +
                "event=" + event +
                ", registerType=" + registerType +
                ')'
    }

}
