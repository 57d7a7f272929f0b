/*
 * Starts the activity's result transition, then the clean icon animation if that view exists in
 * the layout.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import com.android.pelrivik.baseui.widget.CleanResultAnimView
import com.cylerix.android.keepbooster.R

internal class PlayCleanIconRunnable(activity: AppSpecialCleanResultActivity) : Runnable {
    val activity: AppSpecialCleanResultActivity = activity
    override fun run() {
        activity.playResultTransition()
        val cleanIcon = activity.findViewById<CleanResultAnimView>(R.id.clean_icon)
        cleanIcon?.startAnim()
    }

}
