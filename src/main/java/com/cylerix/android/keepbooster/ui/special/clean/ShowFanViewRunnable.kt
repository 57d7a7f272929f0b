/*
 * Switches the result screen from the fan animation to the recommend card. It stops the swirl
 * view, hides the main layout, and sets the background and navigation bar to the fan bar color.
 * The body is posted through runOnUiThread, so this runnable may be started from any thread.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.SwirlView

internal class ShowFanViewRunnable(activity: AppSpecialCleanResultActivity) : Runnable {
    val activity: AppSpecialCleanResultActivity = activity
    override fun run() {
        activity.runOnUiThread(Runnable {
            // The check runs inside the UI block, so a screen closed before the block runs is left
            // alone.
            if (activity.isFinishingOrDestroyed()) {
                return@Runnable
            }
            val fanView = activity.findViewById<View>(R.id.fan_view) as SwirlView?
            if (fanView != null) {
                fanView.stopAnimation()
            }
            val mainLayout = activity.findViewById<View>(R.id.layout_main) as ConstraintLayout?
            if (mainLayout != null) {
                mainLayout.visibility = View.GONE
            }
            activity.setBackgroundColorRes(R.color.fan_bar)
            activity.window.navigationBarColor = activity.getColor(R.color.fan_bar)
            // Unlike the views above, this lookup is not null-checked, so the layout must contain
            // view_recommend.
            activity.findViewById<View>(R.id.view_recommend).visibility = View.VISIBLE
        })
    }
}
