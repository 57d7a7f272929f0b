/*
 * Success handler for the wifi record request. It clears the pending record that
 * WifiRecordErrorConsumer stores under record_wifi_info.
 */
package com.cylerix.android.keepbooster.util

import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.functions.Consumer

internal object WifiInfoRecordConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        // The unchecked cast throws ClassCastException if the item is not a ResponseModel.
        val response: ResponseModel<Any> = t as ResponseModel<Any>
        PreferenceHelper.getInstance().remove("record_wifi_info")
    }
}
