/*
 * A zip combiner that puts the two response models into a Pair unchanged, so ResponseConsumer can
 * check both results in one call.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbageData
import com.pelrivik.android.base.net.model.ResponseModel
import io.reactivex.functions.BiFunction

// 合并Observable对象数据的对象
internal object ResponsePairCombiner : BiFunction<ResponseModel<AggregationGarbageData>, ResponseModel<AggregationGarbage>, Pair<ResponseModel<AggregationGarbageData>, ResponseModel<AggregationGarbage>>> {

    /**
     * Neither response is inspected here. A failed response is paired as is and judged downstream.
     */
    override fun apply(bean1: ResponseModel<AggregationGarbageData>, bean2: ResponseModel<AggregationGarbage>): Pair<ResponseModel<AggregationGarbageData>, ResponseModel<AggregationGarbage>> {
        return Pair(bean1, bean2)
    }
}
