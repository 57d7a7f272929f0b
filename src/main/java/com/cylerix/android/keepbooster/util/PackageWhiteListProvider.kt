package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteList
import io.reactivex.j_2
import io.reactivex.k_2

internal class PackageWhiteListProvider internal constructor(private val owner: ConfigHelper) : k_2<AggregationWhiteList> {

    /**
     * Version falls back to -1 when no whiteListHelper exists; emits one list, then completes.
     */
    override fun a(emitter: j_2<AggregationWhiteList>) {
        val version = owner.whiteListHelper?.garbagePackageWhiteListVersion ?: -1L
        val data = owner.loadWhiteList(version, "app_whitelist_config.json")
        emitter.onNext(data)
        emitter.onComplete()
    }
}
