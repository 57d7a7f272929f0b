/*
 * Handles a failed Play in-app update request by falling back to the app's own update dialog. It
 * acts only when AboutActivity.isActivityAlive returns false. It then sets the shared updatedFlag
 * so the caller knows a result arrived, hides the loading dialog, and shows the simple dialog only
 * if versionModel is not the latest.
 */
package com.cylerix.android.keepbooster.ui.setting

import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.google.android.play.core.tasks.OnFailureListener
import kotlin.jvm.internal.Ref

// google应用内更新 失败 监听
class AppUpdateFailureListener(
    private val updatedFlag: Ref.BooleanRef,
    private val activity: AboutActivity,
    private val versionModel: VersionModel,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (!AboutActivity.isActivityAlive(activity)) {
            updatedFlag.element = true
            val message = "checkUpdate gp addOnFailureListener 调用应用内更新失败：$e"
            AboutActivity.getLoadingDialog(activity)?.dismiss()
            // fallback 到简单版本升级弹窗
            if (!versionModel.isLastest) {
                AboutActivity.showUpdateDialog(activity, versionModel)
            }
        }
    }
}
