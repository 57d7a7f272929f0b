/*
 * Builds the JSON for one server-to-server bid report. Base fields come from buildBaseJson,
 * followed by the request string, placement id and request time, then a response_array with one
 * object per entry in bidInfoMap.
 */
package com.jalvator.ads.ad.statistics.model.report

import android.util.LongSparseArray
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalvator.ads.ad.statistics.model.AdReportEnum
import com.jalvator.ads.bid.BidInfo

data class AdReportS2SBid(
    private val event: AdReportEnum? = AdReportEnum.S2S_BID,
    var adPlacementId: String? = null,
    var requestString: String = "",
    var bidInfoMap: LongSparseArray<BidInfo>? = null,
    var time: Long = 0
) : AdReport() {

    override fun getEventType(): AdReportEnum? = event

    override fun toJson(): JsonObject {
        val json = buildBaseJson()
        json.addField("request_string", requestString)
        json.addField("ad_placement_id", adPlacementId)
        json.addField("request_time", time)
        val array = JsonArray()
        // The mutable property is copied to a local so that the null check stays valid for the
        // loop.
        val map = bidInfoMap
        if (map != null) {
            val size = map.size()
            var index = 0
            if (size > 0) {
                // Visits indices 0 until size and stops once the next index reaches size; for size
                // 3 it visits 0, 1 and 2.
                while (true) {
                    val i = index + 1
                    val jObj = JsonObject()
                    val info = map.valueAt(index)
                    // The sparse-array key is reported as the instance id of that bid.
                    jObj.addProperty("instance_id", map.keyAt(index))
                    jObj.addProperty("ecpm", info.ecpm)
                    jObj.addProperty("currency", info.currency)
                    jObj.addProperty("payLoad", info.payload)
                    array.add(jObj)
                    if (i >= size) {
                        break
                    }
                    index = i
                }
            }
        }
        // The array is always added, and it is empty when bidInfoMap is null or has no entries.
        json.addField("response_array", array)
        return json
    }
}
