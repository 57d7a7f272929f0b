/*
 * Posted task that moves focus to the found-amount layout, but returns early when isActivityAlive
 * reports true; a missing layout is ignored.
 */
package com.cylerix.android.keepbooster.ui.battery

import androidx.constraintlayout.widget.ConstraintLayout
import com.cylerix.android.keepbooster.R

internal class FocusRequestRunnable internal constructor(private val activity: BatteryScanAndListActivity) :
    Runnable {
    override fun run() {
        if (BatteryScanAndListActivity.isActivityAlive(activity)) {
            return
        }
        val animationFoundAmount: ConstraintLayout? = activity.findViewById(R.id.cl_found_amount)
        animationFoundAmount?.requestFocus()
    }

}
