/*
 * Produces one whitelist from the ads garbage config file and then completes, on every
 * subscription. The version comes from the owner's helper, or -1 when the helper is null. If
 * buildWhiteList returns null, the !! throws, and Observable.create passes that to the subscriber
 * as onError.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteList
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class AdsWhiteListProvider internal constructor(private val owner: ConfigHelper) : ObservableOnSubscribe<AggregationWhiteList> {

    override fun subscribe(emitter: ObservableEmitter<AggregationWhiteList>) {
        val version = ConfigHelper.getWhiteListHelper(owner)?.getAdsGarbageWhiteListVersion() ?: -1L
        val data = ConfigHelper.buildWhiteList(owner, version, "ads_garbage_whitelist_config.json")!!
        emitter.onNext(data)
        emitter.onComplete()
    }
}
