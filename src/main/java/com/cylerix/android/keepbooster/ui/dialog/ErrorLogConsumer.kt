package com.cylerix.android.keepbooster.ui.dialog

import reactive.functions.ResultAction

internal object ErrorLogConsumer : ResultAction<Throwable> {
    /**
     * Takes the error without rethrowing it. The message is read and not used.
     */
    override fun call(throwable: Throwable) {
        throwable.message
    }
}
