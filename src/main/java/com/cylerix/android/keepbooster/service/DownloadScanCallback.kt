/*
 * Receives threat-scanner results for a downloaded file, saves a non-empty result list and raises
 * a virus notification for its first entry.
 */
package com.cylerix.android.keepbooster.service

import android.content.Context
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.jalvator.ads.device.AdDataUtil

class DownloadScanCallback(private val context: Context?) : ThreatScanner.ScanCallback {
    override fun onScanResult(list: ArrayList<ThreatInfo>?) {
        "SystemDownloadReceiver:onKavScanFile:${list!!.size}"
        if (!AdDataUtil.isEmpty(list)) {
            ThreatScanner.saveScanResults(list, false)
            // Only the first entry is shown, so a scan that finds three threats still produces a
            // single notification.
            ThreatScanner.showVirusNotification(context, list[0])
        }
    }
}
