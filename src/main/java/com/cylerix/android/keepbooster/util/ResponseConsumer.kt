/*
 * Handles the paired results of two requests. Each successful, non-empty payload goes to its own
 * callback method, and then exactly one of onFailure or onComplete is called. If one half fails,
 * the other half's payload is still delivered before onFailure.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbageData
import com.pelrivik.android.base.net.model.ResponseModel
import io.reactivex.functions.Consumer

internal class ResponseConsumer(private val callback: FailureCallback?) : Consumer<Pair<ResponseModel<AggregationGarbageData>, ResponseModel<AggregationGarbage>>> {

    override fun accept(pair: Pair<ResponseModel<AggregationGarbageData>, ResponseModel<AggregationGarbage>>) {
        // Either half can set this, so onComplete requires both halves to succeed.
        var failed = false

        val paramsData = pair.first
        if (paramsData.success && com.jalvator.ads.device.AdDataUtil.isNotEmpty(paramsData.data)) {
            callback?.onDataReceived(paramsData.data!!)
        } else {
            failed = true
        }

        val garbageData = pair.second
        if (garbageData.success && com.jalvator.ads.device.AdDataUtil.isNotEmpty(garbageData.data)) {
            callback?.onGarbageReceived(garbageData.data!!)
        } else {
            failed = true
        }

        if (failed) {
            callback?.onFailure()
        } else {
            callback?.onComplete()
        }
    }
}
