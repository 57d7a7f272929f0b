/*
 * When the dialog is dismissed, calls the onResume extension on the activity's scanAnimator;
 * nothing happens when it is null.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.content.DialogInterface
import com.android.pelrivik.baseui.utils.onResume

class DismissAnimatorCanceller(
    private val activity: AccelerateScanAndListActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.scanAnimator?.onResume()
    }
}
