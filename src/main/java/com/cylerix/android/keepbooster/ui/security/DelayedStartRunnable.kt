/*
 * Posted by finishScan one second later so the view records its usage timestamp.
 */
package com.cylerix.android.keepbooster.ui.security

internal class DelayedStartRunnable(private val view: SecurityScanView) : Runnable {
    override fun run() {
        view.reportUsageTime()
    }
}
