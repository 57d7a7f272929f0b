/*
 * Emits one whitelist built from the ads garbage package config file, then completes, on each
 * subscription. The version comes from the owner's whitelist helper, or -1 when there is no
 * helper. A null result from buildWhiteList throws at the !!, and RxJava's create turns that into
 * onError.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteList
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class AdsPackageWhiteListProvider internal constructor(private val owner: ConfigHelper) : ObservableOnSubscribe<AggregationWhiteList> {

    override fun subscribe(emitter: ObservableEmitter<AggregationWhiteList>) {
        val version = ConfigHelper.getWhiteListHelper(owner)?.getAdsGarbagePackageWhiteListVersion() ?: -1L
        val data = ConfigHelper.buildWhiteList(owner, version, "ads_garbage_package_whitelist_config.json")!!
        emitter.onNext(data)
        emitter.onComplete()
    }
}
