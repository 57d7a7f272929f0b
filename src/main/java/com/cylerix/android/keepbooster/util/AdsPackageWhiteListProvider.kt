package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteList
import io.reactivex.j_2
import io.reactivex.k_2

internal class AdsPackageWhiteListProvider internal constructor(private val owner: ConfigHelper) : k_2<AggregationWhiteList> {

    /**
     * Version falls back to -1 when no whiteListHelper exists; emits exactly one list, then
     * completes.
     */
    override fun a(emitter: j_2<AggregationWhiteList>) {
        val version = owner.whiteListHelper?.adsGarbagePackageWhiteListVersion ?: -1L
        val data = owner.loadWhiteList(version, "ads_garbage_package_whitelist_config.json")
        emitter.onNext(data)
        emitter.onComplete()
    }
}
