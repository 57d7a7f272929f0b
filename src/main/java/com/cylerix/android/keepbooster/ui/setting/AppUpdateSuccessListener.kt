/*
 * Handles the result of a Play update-info query by picking one of several update paths from
 * updateAvailability. As with the failure listener, it runs only when
 * AboutActivity.isActivityAlive returns false, and it sets the shared updatedFlag first. Value 2
 * starts UpdateFlowTask on the main thread in the activity's lifecycle scope. Value 3 resumes the
 * update flow directly with request code 1000086. Value 1 falls back to the app's own dialog when
 * the version is not the latest. Any other value only hides the loading dialog.
 */
package com.cylerix.android.keepbooster.ui.setting

import androidx.lifecycle.lifecycleScope
import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.tasks.OnSuccessListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 查询成功回调
 */
class AppUpdateSuccessListener<ResultT>(
    val updatedFlag: Ref.BooleanRef,
    val appUpdateManager: AppUpdateManager,
    val activity: AboutActivity,
    private val versionModel: VersionModel,
    val requestCode: Int,
) : OnSuccessListener<ResultT> {
    override fun onSuccess(r: ResultT) {
        // The cast throws if the task result is not an AppUpdateInfo, so this listener must only
        // be attached to update-info tasks.
        val appInfo = (r as AppUpdateInfo)
        if (!AboutActivity.isActivityAlive(activity)) {
            updatedFlag.element = true
            when (appInfo.updateAvailability()) {
                2 -> {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        UpdateFlowTask(this@AppUpdateSuccessListener, appInfo).run()
                    }
                }
                3 -> {
                    appUpdateManager.startUpdateFlowForResult(appInfo, 1, activity, 1000086)
                }
                1 -> {
                    AboutActivity.getLoadingDialog(activity)?.dismiss()
                    if (!versionModel.isLastest) {
                        AboutActivity.showUpdateDialog(activity, versionModel)
                    }
                }
                else -> {
                    AboutActivity.getLoadingDialog(activity)?.dismiss()
                }
            }
        }
    }
}
