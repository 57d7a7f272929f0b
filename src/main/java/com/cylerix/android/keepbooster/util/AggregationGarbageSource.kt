/*
 * Works as an RxJava source. On each subscription it asks the cache manager for the aggregation
 * helper, then loads garbage from "app_sp_cache_config.json" for the stored version. It emits that
 * single result and then completes.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.local.helper.AggregationGarbageHelper
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage

/**
 * 获取被聚合垃圾的数据源
 */
internal class AggregationGarbageSource<T>(private val loader: AggregationCacheManager) : io.reactivex.ObservableOnSubscribe<AggregationGarbage> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<AggregationGarbage>) {
        val helper: AggregationGarbageHelper? = loader.getAggregationHelper()
        // With no helper the version falls back to -1, and that value is passed to loadGarbage
        // unchanged.
        val garbageVersion = helper?.getSpGarbageVersion() ?: -1L
        emitter.onNext(loader.loadGarbage(garbageVersion, "app_sp_cache_config.json"))
        emitter.onComplete()
    }
}
