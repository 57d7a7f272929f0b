/*
 * On completion, asks the owning dialog to close using finishKey's first entry, then fires its
 * optional callback.
 */
package com.cylerix.android.keepbooster.ui.dialog

import io.reactivex.functions.Action

class CompletionAction(private val owner: CleanConfirmDialog, private val finishKey: Array<String>) :
    Action {
    override fun run() {
        owner.postDelayedClose(finishKey[0])
        owner.callback?.onComplete()
    }
}
