/*
 * An RxJava Action whose run does nothing.
 */
package com.cylerix.android.keepbooster.ui.dialog

import io.reactivex.functions.Action

internal object NoOpAction : Action {
    override fun run() {}
}
