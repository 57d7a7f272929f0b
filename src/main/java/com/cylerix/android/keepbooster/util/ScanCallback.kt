/*
 * Callback pair that signals when a scan starts and when it finishes.
 */
package com.cylerix.android.keepbooster.util

interface ScanCallback {
    fun onScanStart()
    fun onScanFinish()
}
