/*
 * Kills the background processes of each app in CPUCoolingActivity's list that has a package name,
 * then emits one empty string and completes. A null list goes straight to the emission; the work
 * runs on whichever scheduler subscribes.
 */
package com.cylerix.android.keepbooster.ui.cpu

import com.cylerix.android.keepbooster.util.killBackgroundProcess
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CpuCoolingAppsEmitter(private val activity: CPUCoolingActivity) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val appInfos = CPUCoolingActivity.getAppInfoList(activity)
        appInfos?.forEach { app ->
            app.packageName?.let { pkg ->
                killBackgroundProcess(activity, pkg)
            }
        }
        emitter.onNext("")
        emitter.onComplete()
    }
}
