/*
 * Acts as the source of an RxJava Observable that emits one cached AggregationGarbage and
 * completes. On each subscription it takes the garbage version from the owner's helper, using -1
 * when there is no helper, and loads app_cache_config.json with that version.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CacheConfigEmitter(private val owner: AggregationCacheManager) :
    ObservableOnSubscribe<AggregationGarbage> {

    override fun subscribe(emitter: ObservableEmitter<AggregationGarbage>) {
        val version: Long = owner.getAggregationHelper()?.getGarbageVersion() ?: -1
        val cacheGarbage = owner.loadGarbage(version, "app_cache_config.json")

        emitter.onNext(cacheGarbage)
        emitter.onComplete()
    }
}
