/*
 * Reacts to Play install-state changes during an in-app update. When the status is 11 and the call
 * is not a fast repeat, it unregisters the activity's install listener so the prompt fires once.
 * It then logs an event and shows an ActionConfirmDialog over whichever activity is current. That
 * dialog's clicks go to UpdateInstallPushClick, which receives this listener and so its
 * appUpdateManager.
 */
package com.cylerix.android.keepbooster.ui.setting

import androidx.fragment.app.FragmentActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.ui.dialog.ActionConfirmDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils

// google应用内更新 下载完成 监听
class AppUpdateInstallListener(
    val appUpdateManager: AppUpdateManager,
    private val activity: AboutActivity,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        // ClickUtils.isFastDoubleClick also filters out repeated status callbacks that arrive in
        // quick succession, so the dialog is not stacked.
        if (installState.installStatus() == 11 && !ClickUtils.isFastDoubleClick()) {
            val installStateUpdatedListener = AboutActivity.getInstallStateListener(activity)
            if (installStateUpdatedListener != null) {
                appUpdateManager.unregisterListener(installStateUpdatedListener)
            }
            EventStatistics.logEvent2("Sum_UpdateInstallPush_Show")
            BaseApp.getInstance().currentActivity?.let {
                val dialog = ActionConfirmDialog()
                // The dialog is cancelable only when the activity's force type is exactly 1; any
                // other value makes it non-cancelable.
                dialog.setCancelableFlag(AboutActivity.getForceType(activity) == 1)
                dialog.setListener(UpdateInstallPushClick(this))
                // The null check above uses currentActivity, but the cast here reads it again, so
                // it must be a FragmentActivity at this point.
                dialog.show(
                    (BaseApp.getInstance().currentActivity as FragmentActivity).supportFragmentManager,
                    "",
                )
            }
        }
    }
}
