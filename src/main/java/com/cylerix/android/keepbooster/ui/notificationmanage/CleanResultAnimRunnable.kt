/*
 * Runnable that, when run, calls showResultAnim on the result activity and then starts the
 * clean_icon view's animation if that view exists in its layout.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import com.android.pelrivik.baseui.widget.CleanResultAnimView
import com.cylerix.android.keepbooster.R

class CleanResultAnimRunnable(activity: NotificationCleanResultActivity) : Runnable {
    private val activity: NotificationCleanResultActivity = activity

    override fun run() {
        activity.showResultAnim()
        activity.findViewById<CleanResultAnimView?>(R.id.clean_icon)?.startAnim()
    }
}
