/*
 * Implements FailureCallback for one sync run of AggregationCacheManager. It writes received
 * garbage back through the parent and clears the parent's isSyncing flag on failure or on
 * completion. garbageList holds local entries by position: index 0 pairs with data.garbage, index
 * 1 with data.ads_garbage and index 2 with the single payload. When the server marks a payload as
 * latest, the matching local entry is saved instead, but only if its localVersion is -1; otherwise
 * nothing is written. The list needs at least three entries, or get(2) throws.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbageData
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils

class GarbageVersionHandler(private val parent: AggregationCacheManager,
    private val garbageList:List<AggregationGarbage>,
                            private val version : Long,
                            private val adsVersion : Long) : FailureCallback {
    override fun onFailure() {
        parent.isSyncing = false
    }

    override fun onGarbageReceived(data: AggregationGarbage) {
        if (data.is_latest) {
            if (garbageList.get(2).localVersion == -1.toLong()) {
                parent
                        .saveSpGarbage(garbageList.get(2), version)
            }
        } else {
            parent
                    .saveSpGarbage(data, version)
        }
    }

    /**
     * garbage is saved with version and type 1, and ads_garbage with adsVersion and type 2. The
     * two halves are decided independently.
     */
    override fun onDataReceived(data: AggregationGarbageData) {
        val garbage = data.garbage
        if (garbage.is_latest) {
            if (garbageList.get(0).localVersion == -1.toLong())
                parent
                        .saveGarbage(garbageList.get(0), version, 1)
        } else {
            parent
                    .saveGarbage(garbage, version, 1)
        }
        val adsGarbage = data.ads_garbage
        if (adsGarbage.is_latest) {
            if (garbageList.get(1).localVersion == -1.toLong())
                parent
                        .saveGarbage(garbageList.get(1), adsVersion, 2)
        } else {
            parent
                    .saveGarbage(adsGarbage, adsVersion, 2)
        }
    }

    /**
     * Records the current date under "last_update_aggregation" before clearing isSyncing, so the
     * stored date is written before the next sync can start.
     */
    override fun onComplete() {
        PreferenceHelper.getInstance()
                .putString("last_update_aggregation", TimeUtils.getCurrentDate())
        parent.isSyncing = false
    }

}
