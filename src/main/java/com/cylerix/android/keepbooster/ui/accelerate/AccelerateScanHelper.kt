/*
 * Holds one pending scan result in process-wide state so screens can hand it off: a setter stores
 * the pair, the getters return it or a name-and-package copy, and clearing empties the shared list
 * before dropping it.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import com.cylerix.android.keepbooster.util.AppInfoDataIntent

object AccelerateScanHelper {
    private var pendingScan: Pair<ArrayList<AppInfoAccelerate>, String>? = null

    fun getScanList(): ArrayList<AppInfoDataIntent> {
        val list = ArrayList<AppInfoDataIntent>()
        // A null pending scan yields an empty list, and only appName and packageName are copied
        // into each entry.
        pendingScan?.first?.forEach {
            val intent = AppInfoDataIntent()

            intent.appName = it.appName
            intent.packageName = it.packageName
            list.add(intent)
        }
        return list
    }

    fun getScanResult(): Pair<ArrayList<AppInfoAccelerate>, String>? {
        return pendingScan
    }

    fun clearScanResult() {
        pendingScan?.first?.clear()
        pendingScan = null
    }

    fun setScanResult(scanResult: Pair<ArrayList<AppInfoAccelerate>, String>?) {
        pendingScan = scanResult
    }
}
