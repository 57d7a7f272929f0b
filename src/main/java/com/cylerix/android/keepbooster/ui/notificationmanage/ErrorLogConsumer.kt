/*
 * Error callback for the subscription; it reads the throwable's message and then discards it.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import io.reactivex.functions.Consumer

/**
 * 订阅出错时的回调
 */
internal object ErrorLogConsumer : Consumer<Any> {

    override fun accept(obj: Any?) {
        (obj as Throwable)?.message?.let { }
    }
}
