/*
 * Builds the JSON event for an ad that failed to show. It carries an error message, an error code
 * and a third-party code, along with the ad's identifiers. Setters fill the fields before toJson
 * runs. When a message is present, toJson asks the platform registered in AdPlatformCache for the
 * ad's adPlatform number to turn that message into an error_position value. The event type is
 * always AD_SHOW_ERR. equals, hashCode and toString compare and print every stored field.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import com.jalvator.ads.optActualAd.ad.AdPlatformCache
import java.util.Locale
import java.util.UUID

class AdShowErrReport : AdReport() {
    private val event: AdReportEnum? = AdReportEnum.AD_SHOW_ERR

    // 错误信息
    private var adErrMsg: String? = null

    // 请求的id
    private var adId: String? = null

    private var uuid: UUID? = null

    /**
     * Sent under instance_id and included in equality.
     */
    private var instanceId: Long = 0

    // 广告位id
    private var adPlacementId: String? = null

    // 广告平台
    private var adPlatform = 0

    // ad type
    private var adType = 0

    // 错误码
    private var adErrCode = 0

    private var adStep: String? = null

    /**
     * Sent under ad_position_id, the last key toJson writes.
     */
    private var adPositionId: String? = null

    // 第三方错误码
    private var adThirdErrCode = 0

    fun setInstanceId(instanceId: Long) {
        this.instanceId = instanceId
    }

    fun setUuid(uuid: UUID?) {
        this.uuid = uuid
    }

    override fun getEventType(): AdReportEnum? {
        return event
    }

    /**
     * The error fields go first, and error_position is inserted only when a message exists. The
     * identifiers follow after that, so key order depends on whether adErrMsg was set.
     */
    override fun toJson(): JsonObject {
        val json = buildBaseJson()
        addField(json, "ad_err_msg", adErrMsg)
        addField(json, "ad_platform", adPlatform)
        addField(json, "ad_type", adType)
        addField(json, "ad_err_code", adErrCode)
        addField(json, "ad_third_err_code", adThirdErrCode)
        // When adErrMsg is null, no platform lookup happens and the error_position key is left out
        // of the JSON entirely.
        if (adErrMsg != null) {
            // 由对应平台根据小写的错误信息得出 error_position，取不到时为空串
            val adPlatform = AdPlatformCache.getPlatform(this.adPlatform)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check above. Locale.ROOT keeps the lowercasing the same on every device locale, so
            // Timeout always becomes timeout. The elvis operator supplies the empty string when
            // the lookup yields null.
            val errorPosition = adPlatform?.resolveErrorPosition(adErrMsg!!.lowercase(Locale.ROOT)) ?: ""
            addField(json, "error_position", errorPosition)
        }
        addField(json, "ad_id", adId)
        addField(json, "uuid", uuid)
        addField(json, "ad_step", adStep)
        addField(json, "instance_id", instanceId)
        addField(json, "ad_placement_id", adPlacementId)
        addField(json, "ad_position_id", adPositionId)
        return json
    }

    /**
     * Equal only to another AdShowErrReport that matches on the message, both error codes, every
     * identifier, the step and the position.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AdShowErrReport) return false
        return event == o.event &&
                adErrMsg == o.adErrMsg &&
                adId == o.adId &&
                uuid == o.uuid &&
                instanceId == o.instanceId &&
                adPlacementId == o.adPlacementId &&
                adPlatform == o.adPlatform &&
                adType == o.adType &&
                adErrCode == o.adErrCode &&
                adStep == o.adStep &&
                adPositionId == o.adPositionId &&
                adThirdErrCode == o.adThirdErrCode
    }

    /**
     * The same 31-multiplier fold and field order as equals. A null adErrMsg adds 0, so a report
     * without a message hashes as if the message hash were zero.
     */
    override fun hashCode(): Int {
        var result = event?.hashCode() ?: 0
        result = 31 * result + (adErrMsg?.hashCode() ?: 0)
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + (adPlacementId?.hashCode() ?: 0)
        result = 31 * result + adPlatform
        result = 31 * result + adType
        result = 31 * result + adErrCode
        result = 31 * result + (adStep?.hashCode() ?: 0)
        result = 31 * result + (adPositionId?.hashCode() ?: 0)
        result = 31 * result + adThirdErrCode
        return result
    }

    fun setAdErrCode(adErrCode: Int) {
        this.adErrCode = adErrCode
    }

    /**
     * Passing null here leaves the error_position key out of the JSON, rather than sending it
     * empty.
     */
    fun setAdErrMsg(adErrMsg: String?) {
        this.adErrMsg = adErrMsg
    }

    fun setAdId(adId: String?) {
        this.adId = adId
    }

    fun setAdPlacementId(adPlacementId: String?) {
        this.adPlacementId = adPlacementId
    }

    /**
     * Besides being sent under ad_platform, this number is the key that toJson passes to
     * AdPlatformCache.getPlatform to resolve error_position.
     */
    fun setAdPlatform(adPlatform: Int) {
        this.adPlatform = adPlatform
    }

    fun setAdPositionId(adPositionId: String?) {
        this.adPositionId = adPositionId
    }

    fun setAdStep(adStep: String?) {
        this.adStep = adStep
    }

    /**
     * Sent separately from adErrCode under ad_third_err_code. A report that never sets it sends 0.
     */
    fun setAdThirdErrCode(adThirdErrCode: Int) {
        this.adThirdErrCode = adThirdErrCode
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append("AdReportAdShowErr(")
        sb.append("event=")
        sb.append(event)
        sb.append(", adErrMsg=")
        sb.append(adErrMsg)
        sb.append(", adId=")
        sb.append(adId)
        sb.append(", uuid=")
        sb.append(uuid)
        sb.append(", instanceId=")
        sb.append(instanceId)
        sb.append(", adPlacementId=")
        sb.append(adPlacementId)
        sb.append(", adPlatform=")
        sb.append(adPlatform)
        sb.append(", adType=")
        sb.append(adType)
        sb.append(", adErrCode=")
        sb.append(adErrCode)
        sb.append(", adStep=")
        sb.append(adStep)
        sb.append(", adPositionId=")
        sb.append(adPositionId)
        sb.append(", adThirdErrCode=")
        sb.append(adThirdErrCode)
        sb.append(')')
        return sb.toString()
    }
}
