/*
 * Models a failed ad request report. The setters fill the identifiers (ad id, uuid, instance id,
 * placement), the platform, the step, the ad type and the error details, and toJson appends them
 * to the base JSON from buildBaseJson. When an error message is present, toJson also looks up the
 * platform code in AdPlatformCache and asks that platform to resolve an error_position from the
 * lowercased message. getEventType returns AD_REQUEST_ERR, and equals, hashCode and toString cover
 * the event and all ten payload fields.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import com.jalvator.ads.optActualAd.ad.AdPlatformCache
import java.util.Locale
import java.util.UUID

/**
 * 请求广告失败上报
 *
 * 上报event: [AdReportEnum.AD_REQUEST_ERR]
 */
class AdRequestErrReport : AdReport() {

    private var event: AdReportEnum? = AdReportEnum.AD_REQUEST_ERR

    private var adId: String? = null

    private var uuid: UUID? = null

    /**
     * Defaults to 0 and is passed as instance_id even when setInstanceId was never called.
     */
    private var instanceId: Long = 0

    /**
     * 广告场景id
     */
    private var adPlacementId: String? = null

    /**
     * 广告平台
     * @see com.jalvator.ads.optActualAd.ad.AdPlatformCache
     */
    private var adPlatform = 0
    private var adStep: String? = null

    /**
     * 广告大类
     */
    private var adType = 0
    private var adErrCode = 0
    /**
     * Sent as ad_third_err_code, separately from adErrCode. Both default to 0 when unset.
     */
    private var adThirdErrCode = 0
    private var adErrMsg: String? = null

    override fun getEventType(): AdReportEnum? = event

    override fun toJson(): JsonObject {
        return buildBaseJson().apply {
            addField("ad_id", adId)
            addField("uuid", uuid)
            addField("instance_id", instanceId)
            addField("ad_placement_id", adPlacementId)
            addField("ad_platform", adPlatform)
            addField("ad_step", adStep)
            addField("ad_type", adType)
            addField("ad_err_code", adErrCode)
            addField("ad_third_err_code", adThirdErrCode)
            addField("ad_err_msg", adErrMsg)

            // 按广告平台从错误信息中解析出错位置, 无平台或无结果时为空串
            if (adErrMsg != null) {
                // This local shadows the Int field. The field is the lookup key, and the looked-up
                // platform may be null, which the safe call below handles.
                val adPlatform = AdPlatformCache.getPlatform(adPlatform)
                val errMsgLowerCase = adErrMsg!!.lowercase(Locale.ROOT)
                addField("error_position", adPlatform?.resolveErrorPosition(errMsgLowerCase) ?: "")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AdRequestErrReport)
            return false

        return event == other.event
                && adId == other.adId
                && uuid == other.uuid
                && instanceId == other.instanceId
                && adPlacementId == other.adPlacementId
                && adPlatform == other.adPlatform
                && adStep == other.adStep
                && adType == other.adType
                && adErrCode == other.adErrCode
                && adThirdErrCode == other.adThirdErrCode
                && adErrMsg == other.adErrMsg
    }

    override fun hashCode(): Int {
        var r = event?.hashCode() ?: 0
        r = 31 * r + (adId?.hashCode() ?: 0)
        r = 31 * r + (uuid?.hashCode() ?: 0)
        // Long.hashCode folds the high and low 32 bits together with xor. An instanceId of 5
        // contributes 5, while larger ids mix both halves.
        r = 31 * r + instanceId.hashCode()
        r = 31 * r + (adPlacementId?.hashCode() ?: 0)
        r = 31 * r + adPlatform
        r = 31 * r + (adStep?.hashCode() ?: 0)
        r = 31 * r + adType
        r = 31 * r + adErrCode
        r = 31 * r + adThirdErrCode
        r = 31 * r + (adErrMsg?.hashCode() ?: 0)
        return r
    }

    fun setAdErrCode(adErrCode: Int) {
        this.adErrCode = adErrCode
    }

    fun setAdErrMsg(adErrMsg: String?) {
        this.adErrMsg = adErrMsg
    }

    fun setAdId(adId: String?) {
        this.adId = adId
    }

    fun setAdPlacementId(adPlacementId: String?) {
        this.adPlacementId = adPlacementId
    }

    fun setAdPlatform(adPlatform: Int) {
        this.adPlatform = adPlatform
    }

    fun setAdStep(adStep: String?) {
        this.adStep = adStep
    }

    fun setAdThirdErrCode(adThirdErrCode: Int) {
        this.adThirdErrCode = adThirdErrCode
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun setInstanceId(instanceId: Long) {
        this.instanceId = instanceId
    }

    fun setUuid(uuid: UUID?) {
        this.uuid = uuid
    }

    override fun toString(): String {
        return "AdReportAdRequestErr(" +
                "event=" + event +
                ", adId=" + adId +
                ", uuid=" + uuid +
                ", instanceId=" + instanceId +
                ", adPlacementId=" + adPlacementId +
                ", adPlatform=" + adPlatform +
                ", adStep=" + adStep +
                ", adType=" + adType +
                ", adErrCode=" + adErrCode +
                ", adThirdErrCode=" + adThirdErrCode +
                ", adErrMsg=" + adErrMsg +
                ')'
    }

}
