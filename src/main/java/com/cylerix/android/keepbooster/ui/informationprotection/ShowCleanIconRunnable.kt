/*
 * Fallback when the delayed coroutine cannot start: runs the result activity's motion transition,
 * then starts the clean icon animation if that view exists.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import com.android.pelrivik.baseui.widget.CleanResultAnimView
import com.cylerix.android.keepbooster.R

class ShowCleanIconRunnable internal constructor(
    private val activity: InformationProtectionResultActivity
) : Runnable {

    override fun run() {
        activity.startMotionTransition()
        val cleanIcon = activity.findViewById<CleanResultAnimView>(R.id.clean_icon)
        if (cleanIcon != null) {
            cleanIcon.startAnim()
        }
    }
}
