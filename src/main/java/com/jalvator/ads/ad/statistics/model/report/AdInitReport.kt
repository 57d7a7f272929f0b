/*
 * Models the initialization report. The caller sets the ad platform and the initialize status
 * through the two setters, and toJson adds them as ad_platform and initialize_status on top of the
 * JSON from buildBaseJson. getEventType always returns AD_INITIALIZE, and equals, hashCode and
 * toString all cover the same three fields.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum

/**
 * 初始化上报
 *
 * 上报event: [AdReportEnum.AD_INITIALIZE]
 */
class AdInitReport : AdReport() {

    private var event: AdReportEnum? = AdReportEnum.AD_INITIALIZE

    /**
     * 广告平台
     */
    private var adPlatform = 0
    /**
     * 初始化状态
     */
    private var initializeStatus = 0

    override fun getEventType(): AdReportEnum? = event

    override fun toJson(): JsonObject {
        return buildBaseJson().apply {
            addField("ad_platform", adPlatform)
            addField("initialize_status", initializeStatus)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AdInitReport)
            return false

        return event == other.event
                && adPlatform == other.adPlatform
                && initializeStatus == other.initializeStatus
    }

    override fun hashCode(): Int {
        // Folds event, adPlatform and initializeStatus with the multiplier 31. For an event hash
        // h, platform 2 and status 1, the result is 961*h + 63. Int overflow wraps silently.
        var r = event?.hashCode() ?: 0
        r = 31 * r + adPlatform
        r = 31 * r + initializeStatus
        return r
    }

    fun setAdPlatform(adPlatform: Int) {
        this.adPlatform = adPlatform
    }

    fun setInitializeStatus(initializeStatus: Int) {
        this.initializeStatus = initializeStatus
    }

    override fun toString(): String {
        return "AdReportAdInit(" +
                "event=" + event +
                ", adPlatform=" + adPlatform +
                ", initializeStatus=" + initializeStatus +
                ')'
    }

}
