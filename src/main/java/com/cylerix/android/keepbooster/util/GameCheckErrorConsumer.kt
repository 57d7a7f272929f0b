/*
 * Logs, under the InGameCheckLog tag, the message of the error that TrashNotifyHelper's Play Store
 * game lookup passes to it.
 */
package com.cylerix.android.keepbooster.util

import android.util.Log
import io.reactivex.functions.Consumer

internal object GameCheckErrorConsumer : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(tr: Any) {
        val throwable = tr as Throwable?
        Log.e("InGameCheckLog", "get google err = " + throwable?.message)
    }
}
