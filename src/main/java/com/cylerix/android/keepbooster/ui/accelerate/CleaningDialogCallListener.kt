/*
 * On the dialog's back callback, cancels the cleaning animation view's animation and resumes the
 * progress and color animators that the activity holds, the same steps as
 * CleaningDialogListener.onCancel.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import com.android.pelrivik.baseui.utils.onResume
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog

class CleaningDialogCallListener(private val activity: AccelerateCleaningActivity) :
    CommonDialog.BackCallback {

    override fun call() {
        activity.findViewById<AccelerateCleanAnimView>(R.id.jsonAnim).cancelAnim()
        activity.progressAnimator?.onResume()
        activity.colorAnimator?.onResume()
    }

}
