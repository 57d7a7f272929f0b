/*
 * Runnable that carries out a shortcut action string for MainFragment. It runs only while the
 * fragment has a context and a live activity. Each known action reports a statistics event with
 * group 3 and its own code, then opens the matching feature.
 */
package com.cylerix.android.keepbooster.ui.home

import android.content.Intent
import com.cylerix.android.keepbooster.ui.setting.FeedbackActivity
import com.cylerix.android.keepbooster.util.StatisticsReporter

/**
 * 快捷方式操作任务
 */
class ShortcutActionRunnable(private val fragment: MainFragment, private val action: String?) : Runnable {

    override fun run() {
        val ctx = fragment.context
        val activity = fragment.activity
        // Without a context, or with a finishing activity, the action is dropped and not retried.
        if (ctx == null || activity == null || activity.isFinishing) {
            return
        }

        // 根据操作分发处理
        when (action) {
            "TrashList" -> {
                StatisticsReporter.report(3, 4)
                MainFragment.requestScanDelegate(fragment, true, -1, -1)
            }
            "Feedback" -> {
                StatisticsReporter.report(3, 24)
                fragment.startActivity(Intent(fragment.context, FeedbackActivity::class.java))
            }
            "ImageClean" -> {
                StatisticsReporter.report(3, 10)
                MainFragment.openImageCleanDelegate(fragment)
            }
            "Accelerate" -> {
                StatisticsReporter.report(3, 2)
                // Accelerate goes through the fragment's presenter and does nothing when that is
                // null.
                MainFragment.getPresenter(fragment)?.showAds(false, -1)
            }
            "WhatsAppClear" -> {
                StatisticsReporter.report(3, 15)
                MainFragment.onWhatsAppCleanRequested(fragment, null)
            }
            else -> {
            }
        }
    }
}
