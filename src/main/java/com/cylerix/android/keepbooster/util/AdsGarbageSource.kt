/*
 * Emits the ads garbage library as a one-item RxJava source: it takes the stored ads version from
 * the manager's helper, or -1 when none comes back, lets loadGarbage parse the asset only in that
 * case, then emits once and completes.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class AdsGarbageSource(private val manager: AggregationCacheManager) : ObservableOnSubscribe<AggregationGarbage> {

    override fun subscribe(emitter: ObservableEmitter<AggregationGarbage>) {
        val adsversion = manager.getAggregationHelper()?.getAdsGarbageVersion() ?: -1L
        val adsResults = manager.loadGarbage(adsversion, "ads_garbage_library.json")
        emitter.onNext(adsResults)
        emitter.onComplete()
    }
}
