/*
 * Posted by startScan after 100 ms; it starts the virus animation along with the scan, then the
 * update animation.
 */
package com.cylerix.android.keepbooster.ui.security

internal class StartScanRunnable(private val view: SecurityScanView) : Runnable {
    override fun run() {
        view.startVirusAnimation()
        view.startKavAnimation()
    }
}
