/*
 * Handles a tap on the junk-scan popup. It reports the click, opens TrashListActivity with two
 * source extras and then hides the popup with its animation, whether or not the launch succeeded.
 */
package com.cylerix.android.keepbooster.notification.ui

import android.content.Intent
import android.view.View
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.ui.clean.TrashListActivity

internal class JunkScanClickListener constructor(private val hostContext: NotificationPopupActivity): View.OnClickListener {

    override fun onClick(view: View?) {
        NotifyTracker.reportPushClick("JunkFile_Scaned")
        try {
            val intent = Intent(hostContext, TrashListActivity::class.java)
            intent.putExtra("extra_from", -1)
            intent.putExtra("extra_new_from", 1014)
            // CLEAR_TOP with SINGLE_TOP lets an existing TrashListActivity on top of the task take
            // the intent, so no second copy is created.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            hostContext.startActivity(intent)
        }catch (e:Throwable){
            e.printStackTrace()
        }
        hostContext.hideWithAnimation()
    }
}
