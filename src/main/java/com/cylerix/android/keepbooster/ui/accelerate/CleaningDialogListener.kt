/*
 * Handles the cleaning screen's confirm dialog. Cancel resumes the paused progress and color
 * animators, and confirm stops the animations and leaves the screen, opening MainActivity first
 * when it is not already on the activity stack.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import com.android.pelrivik.baseui.utils.onResume
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp

class CleaningDialogListener(private val activity: AccelerateCleaningActivity) :
    CommonDialog.CommonButtonListener {

    override fun onCancel(integer: Int?) {
        activity.findViewById<AccelerateCleanAnimView>(R.id.jsonAnim).cancelAnim()
        activity.progressAnimator?.onResume()
        activity.colorAnimator?.onResume()
    }

    override fun onConfirm(integer: Int?) {
        if (!ActivityStackManager.getInstance()
                .containsActivity(MainActivity::class.java.name)
        ) {
            activity.stopAnimations()
            activity.openActivity(MainActivity::class.java)

            // The finish is delayed 300 ms after MainActivity opens and is skipped if the activity
            // is already finishing or destroyed.
            BaseApp.postDelayedOnMain( {
                if (!activity.isFinishingOrDestroyed()) {
                    activity.finish()
                }
            }, 300)
        } else {
            activity.stopAnimations()
            activity.finish()
        }
    }

}
