/*
 * Handles completion of the Play Core update-info task. isActivityAlive returns true when the
 * activity is finishing or destroyed, so the negated check means it is still live. Only then does
 * it wait 500 ms in the lifecycle coroutine scope and show the update dialog, unless the shared
 * flag was set or the model reports the latest version.
 */
package com.cylerix.android.keepbooster.ui.setting

import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope

class UpdateCheckListener(
    private val cancelled: Ref.BooleanRef,
    private val activity: AboutActivity,
    private val model: VersionModel,
    forceType: Int
) : OnCompleteListener<AppUpdateInfo> {

    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (!AboutActivity.isActivityAlive(activity)) {
            activity.lifecycleCoroutineScope().launch {
                delay(500)
                if (!cancelled.element) {
                    if (!model.isLastest) {
                        AboutActivity.showUpdateDialog(activity, model)
                    }
                }
            }
        }
    }
}
