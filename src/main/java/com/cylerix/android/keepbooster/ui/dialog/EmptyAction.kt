/*
 * Shared no-op RxJava Action, for completion slots where nothing should happen.
 */
package com.cylerix.android.keepbooster.ui.dialog

import io.reactivex.functions.Action

object EmptyAction : Action {
    override fun run() {
    }
}
