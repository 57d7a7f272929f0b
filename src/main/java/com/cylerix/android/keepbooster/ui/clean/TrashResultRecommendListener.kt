/*
 * Reacts to scan callbacks on the recommendation view: a start shows a warning toast at once and
 * hides the grade view 500 ms later, and a finish shows an error toast.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.ScanCallback
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.widget.GradeView
import com.pelrivik.android.base.BaseApp

class TrashResultRecommendListener(private val view: TrashResultRecommendView) : ScanCallback {
    override fun onScanStart() {
        BaseApp.postDelayed({
            val context = view.context
            // The delayed hide assumes the view's context is a BaseActivity, and it skips the view
            // lookup once that activity is finishing or destroyed.
            if (!(context as BaseActivity).isFinishing) {
                if (!context.isDestroyed) {
                    view.findViewById<GradeView?>(R.id.gradeview)?.setViewGone()
                }
            }
        }, 500L)
        ToastUtils.showWarningToast(view.getContext())
    }

    override fun onScanFinish() {
        ToastUtils.showErrorToast(view.getContext())
    }
}
