/*
 * Receives the results of an aggregation garbage sync: a failure, a single garbage payload,
 * combined garbage data, or completion.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbageData

interface FailureCallback {
    fun onFailure()

    fun onGarbageReceived(garbage: AggregationGarbage)

    fun onDataReceived(data: AggregationGarbageData)

    fun onComplete()
}
