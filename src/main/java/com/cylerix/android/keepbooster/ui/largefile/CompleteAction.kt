/*
 * On stream disposal, reports the deleted paths as a non-direct finish, unless a media copy is in
 * progress.
 */
package com.cylerix.android.keepbooster.ui.largefile

import io.reactivex.functions.Action

class CompleteAction(private val fragment: LargeFileCleanFragment) : Action {

    override fun run() {
        if (!fragment.processing && fragment.callback != null) {
            fragment.callback!!.onFinished(false, fragment.scannedPaths)
        }
    }
}
