/*
 * Unwraps a network response and forwards its data to the white-list listener. This happens when
 * the request succeeded and the data passes AdDataUtil.isNotEmpty; otherwise it reports failure.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteListModelData
import com.pelrivik.android.base.net.model.ResponseModel
import io.reactivex.functions.Consumer

internal class WhiteListResponseConsumer<T>(private val callback: WhiteListListener?) : Consumer<T> {
    override fun accept(result: T) {
        // The cast throws ClassCastException for anything that is not a ResponseModel.
        result as ResponseModel<*>
        if (result.success && com.jalvator.ads.device.AdDataUtil.isNotEmpty(result.data)) {
            callback?.onSuccess(result.data as AggregationWhiteListModelData)
        } else {
            callback?.onFailure()
        }
    }
}
