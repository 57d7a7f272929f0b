/*
 * Back callback for a dialog over the battery screen that, like the dismiss listener, replays the
 * scan view's animation and resumes the activity's stored scan animator when each is present.
 */
package com.cylerix.android.keepbooster.ui.battery

import com.android.pelrivik.baseui.utils.onResume
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.widget.BatteryScanView

class DialogShowListener(private val dialog: CommonDialog, private val activity: BatteryScanAndListActivity) :
    CommonDialog.BackCallback {

    override fun call() {
        activity.findViewById<BatteryScanView>(R.id.vgCpuScan)?.playScanAnim()
        BatteryScanAndListActivity.getScanAnimator(activity)?.onResume()
    }

}
