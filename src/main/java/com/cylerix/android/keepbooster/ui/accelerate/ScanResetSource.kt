/*
 * Resets the scan state on the activity by recording the start time, reloading the competition
 * list and clearing the running and pending app lists, then emits TrashScanner's usage text and
 * completes.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ScanResetSource<T>(private val activity: AccelerateScanAndListActivity) :
    ObservableOnSubscribe<String> {

    override fun subscribe(it: ObservableEmitter<String>) {
        activity.scanStartTime = System.currentTimeMillis()
        activity.loadCompetitionList()
        activity.runningApps?.clear()
        activity.pendingApps?.clear()
        it.onNext(TrashScanner.getInstance().getUsageText(true, true))
        it.onComplete()
    }

}
