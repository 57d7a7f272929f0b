/*
 * Starts SplashActivity with mode 4 and from 4 in a new task, ignoring any exception, and then
 * always finishes the given NotifySplashActivity, even when the start failed.
 */
package com.cylerix.android.keepbooster.notification.ui

import android.content.Intent
import com.cylerix.android.keepbooster.ui.SplashActivity

internal class SplashRedirectRunnable(private val activity: NotifySplashActivity) : Runnable {
    override fun run() {
        try {
            val intent = Intent(activity, SplashActivity::class.java)
            intent.putExtra("intent_param_mode", 4)
            intent.putExtra("intent_param_from", 4)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (ignored: Exception) {
        }
        activity.finish()
    }

}
