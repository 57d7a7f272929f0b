/*
 * When a dialog over the battery screen is dismissed, replays the scan view's animation and
 * resumes the scan animator stored in the activity; either step is skipped when its target is
 * missing.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.content.DialogInterface
import com.android.pelrivik.baseui.utils.onResume
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.widget.BatteryScanView

internal class DialogDismissListener internal constructor(private val dialog: CommonDialog, private val activity: BatteryScanAndListActivity) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        activity.findViewById<BatteryScanView>(R.id.vgCpuScan)?.playScanAnim()
        BatteryScanAndListActivity.getScanAnimator(activity)?.onResume()
    }
}
