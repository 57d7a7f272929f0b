/*
 * Error handler for the wifi record request; it decides whether the request params are kept for a
 * later retry.
 */
package com.cylerix.android.keepbooster.util

import androidx.constraintlayout.motion.widget.sendAlarmBroadcast
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.net.model.ResponseError
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.functions.Consumer

internal class WifiRecordErrorConsumer(val params: Map<*, *>, val retryRegister: Boolean) : Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        // A ResponseError drops the pending record. Any other throwable stores params under
        // record_wifi_info and, unless retryRegister is true, sends a register_retry alarm
        // broadcast.
        if (error is ResponseError) {
            PreferenceHelper.getInstance().remove("record_wifi_info")
        } else {
            PreferenceHelper.getInstance().putObject("record_wifi_info", params)
            if (!retryRegister) {
                try {
                    // Failures while sending the broadcast are caught and printed, so accept still
                    // reaches the final error printing.
                    BaseApp.getInstance()?.getApplication()?.let {
                        sendAlarmBroadcast(it, "register_retry")
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
        error.printStackTrace()
        error.message
    }
}
