/*
 * Draws the provider's rounded usage percentage into a circular progress bitmap and records a
 * statistics event. Every error is printed and swallowed, so the runnable does not throw.
 */
package com.cylerix.android.keepbooster.util

import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.widget.CircleProgressDrawer
import com.pelrivik.android.base.BaseApp

class NotificationRunnable(private val provider: TrashScanner) : Runnable {

    override fun run() {
        provider.run {
            try {
                val percent = Math.round(getUsagePercent(false))
                val drawer = CircleProgressDrawer(BaseApp.getInstance().context)
                drawer.setProgress(percent.toFloat())
                drawer.toBitmap()
                // The event call has its own catch, so a statistics failure stays silent.
                try {
                    EventStatistics.onEvent("notification")
                } catch (th: Throwable) {

                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }
}
