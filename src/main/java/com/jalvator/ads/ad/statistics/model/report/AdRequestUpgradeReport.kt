/*
 * Builds the JSON event for an ad request that carries two sets of identifiers. The first set is
 * the request's own adId, instanceId and adPlatform. The second set uses the level prefix and sits
 * beside an upgrade code. The caller fills fields through setters and then calls toJson, which
 * extends the base JSON with ten snake_case keys. The event type is fixed at AD_REQUEST_UPGRADE.
 * equals, hashCode and toString cover the same eleven values.
 */
package com.jalvator.ads.ad.statistics.model.report

import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import java.util.UUID

class AdRequestUpgradeReport : AdReport() {
    private val event: AdReportEnum? = AdReportEnum.AD_REQUEST_UPGRADE

    // id
    private var adId: String? = null
    private var uuid: UUID? = null
    private var instanceId: Long = 0
    /**
     * Starts as an empty string, and its setter accepts only a non-null String. This is the one
     * placement id in these reports that can never be null, which is why hashCode hashes it
     * without a null check.
     */
    private var adPlacementId: String = ""

    // ad plat
    private var adPlatform = 0

    // ad type
    private var adType = 0

    /**
     * Sent as-is under the upgrade key. This class gives the number no meaning, and a report that
     * never calls setUpgrade sends 0.
     */
    private var upgrade = 0

    /**
     * The level fields parallel adId, instanceId and adPlatform. They stay null or 0 until
     * setLevelAdId, setLevelInstanceId and setLevelAdPlatform are called.
     */
    private var levelAdId: String? = null
    private var levelInstanceId: Long = 0
    private var levelAdPlatform = 0

    fun setUuid(uuid: UUID?) {
        this.uuid = uuid
    }

    override fun getEventType(): AdReportEnum? {
        return event
    }

    /**
     * Field order here matches the order the fields are declared.
     */
    override fun toJson(): JsonObject {
        val json = buildBaseJson()
        addField(json, "ad_id", adId)
        // toString is called on the nullable uuid before it reaches addField, so this key always
        // receives text. An unset uuid arrives as the four-letter string null.
        addField(json, "uuid", uuid.toString())
        addField(json, "instance_id", instanceId)
        addField(json, "ad_placement_id", adPlacementId)
        addField(json, "ad_platform", adPlatform)
        addField(json, "ad_type", adType)
        addField(json, "upgrade", upgrade)
        addField(json, "level_ad_id", levelAdId)
        addField(json, "level_instance_id", levelInstanceId)
        addField(json, "level_ad_platform", levelAdPlatform)
        return json
    }

    /**
     * Only another AdRequestUpgradeReport can be equal, because the class is final by default.
     * Every field must match, including the three level fields.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AdRequestUpgradeReport) return false
        return event == o.event &&
                adId == o.adId &&
                uuid == o.uuid &&
                instanceId == o.instanceId &&
                adPlacementId == o.adPlacementId &&
                adPlatform == o.adPlatform &&
                adType == o.adType &&
                upgrade == o.upgrade &&
                levelAdId == o.levelAdId &&
                levelInstanceId == o.levelInstanceId &&
                levelAdPlatform == o.levelAdPlatform
    }

    /**
     * Uses the same 31-multiplier fold and field order as equals. Long fields go through
     * Long.hashCode, which XORs their two halves, so an instanceId of 7 adds 7 while a value above
     * 32 bits mixes both halves.
     */
    override fun hashCode(): Int {
        var result = event?.hashCode() ?: 0
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + adPlacementId.hashCode()
        result = 31 * result + adPlatform
        result = 31 * result + adType
        result = 31 * result + upgrade
        result = 31 * result + (levelAdId?.hashCode() ?: 0)
        result = 31 * result + levelInstanceId.hashCode()
        result = 31 * result + levelAdPlatform
        return result
    }

    fun setAdId(adId: String?) {
        this.adId = adId
    }

    /**
     * The non-null parameter keeps adPlacementId free of null.
     */
    fun setAdPlacementId(adPlacementId: String) {
        this.adPlacementId = adPlacementId
    }

    fun setAdPlatform(adPlatform: Int) {
        this.adPlatform = adPlatform
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append("AdReportAdRequestUpgrade(")
        sb.append("event=")
        sb.append(event)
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
        sb.append(", upgrade=")
        sb.append(upgrade)
        sb.append(", levelAdId=")
        sb.append(levelAdId)
        sb.append(", levelInstanceId=")
        sb.append(levelInstanceId)
        sb.append(", levelAdPlatform=")
        sb.append(levelAdPlatform)
        sb.append(')')
        return sb.toString()
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun setInstanceId(instanceId: Long) {
        this.instanceId = instanceId
    }

    fun setLevelAdId(levelAdId: String?) {
        this.levelAdId = levelAdId
    }

    fun setLevelAdPlatform(levelAdPlatform: Int) {
        this.levelAdPlatform = levelAdPlatform
    }

    fun setLevelInstanceId(levelInstanceId: Long) {
        this.levelInstanceId = levelInstanceId
    }

    fun setUpgrade(upgrade: Int) {
        this.upgrade = upgrade
    }
}
