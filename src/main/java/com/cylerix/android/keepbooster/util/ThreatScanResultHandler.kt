/*
 * Merges a scan's new threats with the previously visible ones and adds the total to a shared
 * counter. New threats that match the ignore list are dropped. Visible threats not already among
 * the new ones are kept only if their app is still installed or their file still exists. When a
 * notification is requested on any API but 25, daily use is recorded. If the app is also in the
 * background, in portrait and with the security switch on, the merged list is stored for the
 * result screen and a result activity is launched. Finally the progress callback receives the
 * running count.
 */
package com.cylerix.android.keepbooster.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.constraintlayout.motion.widget.isSecuritySwitchOn
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.notification.service.TimerNotification
import com.cylerix.android.keepbooster.scan.ThreatScanner.ScanCallback
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.cylerix.android.keepbooster.ui.security.ScanDataHolder
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseApplication
import com.pelrivik.android.base.utils.FileUtils
import kotlin.jvm.internal.Ref

/**
 * counter is a shared mutable box, so totals build up across every handler call that uses the same
 * ref.
 */
class ThreatScanResultHandler internal constructor(
    private val context: Context,
    private val counter: Ref.IntRef,
    private val showNotification: Boolean?,
    private val callback: ProgressListener?
) : ScanCallback {

    override fun onScanResult(newThreats: ArrayList<ThreatInfo>?) {
        val ignoreList = ThreatScanner.getIgnoredThreats()
        val filteredThreats: ArrayList<ThreatInfo> = arrayListOf()
        // newThreats must be non-null; the !! throws otherwise.
        newThreats!!.let {
            if (it.isNotEmpty()) {
                for (info in it) {
                    var contain = false
                    // The ignore entry's kind picks the key: apps match by package name, files by
                    // full path.
                    for (ignore in ignoreList) {
                        if (ignore.isApplication) {
                            if (ignore.packageName == info.packageName) {
                                contain = true
                                break
                            }
                        } else {
                            if (ignore.fileFullPath == info.fileFullPath) {
                                contain = true
                                break
                            }
                        }
                    }
                    if (!contain) {
                        filteredThreats.add(info)
                    }
                }
            }
        }
        val threats = arrayListOf<ThreatInfo>()
        ThreatScanner.getVisibleThreats().let {
            for (info in it) {
                var contain = false
                // The new threat's kind picks the key here. A visible threat whose package or path
                // equals a new one's is skipped, so it is not listed twice.
                for (threatInfo in filteredThreats) {
                    if (threatInfo.isApplication) {
                        if (threatInfo.packageName == info.packageName) {
                            contain = true
                            break
                        }
                    } else {
                        if (threatInfo.fileFullPath == info.fileFullPath) {
                            contain = true
                            break
                        }
                    }
                }
                // Older threats survive only while still on the device, as an installed package or
                // an existing file.
                if (!contain) {
                    if (info.isApplication) {
                        if (isPackageInstalled(context, info.packageName)) {
                            threats.add(info)
                        }
                    } else {
                        if (FileUtils.isFileExists(info.fileFullPath)) {
                            threats.add(info)
                        }
                    }
                }
            }
        }
        // New threats come first in the merged list, followed by the surviving older ones.
        filteredThreats.addAll(threats)
        // For example, a counter of 3 with 2 new threats and 1 surviving older threat becomes 6.
        counter.element += filteredThreats.size
        if (showNotification == true) {
            // The range is N_MR1 inclusive to O exclusive, so only API 25 is excluded.
            if (
                !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            ) {
                if (!BaseApplication.isForeground
                    && BoosterApplication.screenOrientation == Configuration.ORIENTATION_PORTRAIT
                    && isSecuritySwitchOn()
                ) {
                    // The result screen is given the same filtered list that was counted.
                    ScanDataHolder.threatList = filteredThreats
                    ScanDataHolder.isReady = true
                    // Double-checked locking on the TimerNotification class creates the instance
                    // only when none is set.
                    if (TimerNotification.getInstance() == null) {
                        synchronized(TimerNotification::class.java) {
                            if (TimerNotification.getInstance() == null) {
                                TimerNotification.setInstance(TimerNotification())
                            }
                        }
                    }
                    TimerNotification.getInstance()?.launchResultActivity(
                        BaseApp.getInstance().context,
                        11,
                        null
                    )
                }
                // Use is recorded with the cumulative counter value, not just this batch's size.
                TodayUseFunctionUtils.recordUse(
                    counter.element.toLong(),
                    TodayUseFunctionUtils.UseFunction.Safe, true
                )
            }
        }
        callback?.onProgress(counter.element)
    }
}
