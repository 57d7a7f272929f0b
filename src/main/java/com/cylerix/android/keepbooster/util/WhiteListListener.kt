/*
 * Receives the fetched aggregated white-list data, or a failure with no details.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteListModelData

interface WhiteListListener {
    fun onSuccess(whiteListModelData: AggregationWhiteListModelData)
    fun onFailure()
}
