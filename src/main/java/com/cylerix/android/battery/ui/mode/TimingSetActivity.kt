/*
 * A screen for picking a daily time window and two battery modes, one applied inside the window
 * and one after it, saved to preferences before alarms are scheduled through a component service.
 * The start button first checks the write-settings permission; if it is missing, a dialog sends
 * the user to system settings and a one-second poller on the main handler waits for the grant.
 * Once the permission is present, either the button or the poller calls the same save routine,
 * which stores the values, schedules the alarms and closes the screen.
 */
package com.cylerix.android.battery.ui.mode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.constraintlayout.motion.widget.canWriteSettings
import androidx.core.app.ActivityCompat
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.component.ComponentFactory
import com.cylerix.android.battery.R
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.battery.ui.dialog.PermissionSingleDialog
import com.cylerix.android.battery.ui.dialog.SelectDialog
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.android.synthetic.main.fragment_timing_set.*

class TimingSetActivity : BaseActivity() {
    companion object {
        // Returns true when the write-settings permission is already granted; otherwise asks for it.
        private fun checkWriteSettingPermission(
            hostActivity: TimingSetActivity,
            activity: Activity?,
            requestCode: Int
        ): Boolean {
            // A null activity counts as not granted, so the caller stops without showing any
            // dialog.
            if (activity == null) {
                return false
            }
            val canWrite = canWriteSettings(activity)
            if (canWrite) {
                return true
            }
            // From API 23 this permission is granted only through the system settings page, so a
            // dialog leads the user there instead of a runtime request.
            if (Build.VERSION.SDK_INT >= 23) {
                hostActivity.writePermissionDialog =
                    PermissionSingleDialog().apply {
                        this.setPermission(
                            hostActivity.getString(
                                R.string.BatteryProtection_Mode_detail_Apply_Permissions_text2
                            )
                        )
                        this.setOriginId(
                            R.string.BatteryProtection_Mode_detail_Apply_Permissions_text1
                        )
                        // The poller starts only after the user agrees in the dialog, because the
                        // settings screen does not report a grant back reliably; the poller then
                        // saves the timing without a second tap.
                        this.confirmClick = {
                            val intent =
                                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                                    // The package URI opens the settings page for this app rather
                                    // than the general list.
                                    data = Uri.parse("package:" + activity.packageName)
                                }
                            activity.startActivityForResult(intent, requestCode)
                            hostActivity.schedulePolling()
                        }
                    }
                // If the fragment manager is null the method returns false at once and no dialog
                // is shown.
                hostActivity.writePermissionDialog?.showDialog(
                    hostActivity.supportFragmentManager ?: return false,
                    ""
                )
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_SETTINGS),
                    requestCode
                )
            }
            // Every path that asks for the permission returns false, so the click handler stops
            // here and saving is left to the poller.
            return false
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_timing_set
    }

    override fun initData() {
    }

    override fun initListener() {
        ll_time_in?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Both pickers share one selectDialog field; confirming writes the chosen mode name
            // into the row's label and clears the field.
            selectDialog = SelectDialog().apply {
                // The current label seeds the picker, so it opens on the mode already shown.
                this.setInitialItem(switch_time_inner.text.toString())
                this.confirmClick = {
                    switch_time_inner?.text = it
                    selectDialog = null
                }
            }
            selectDialog?.showDialog(supportFragmentManager ?: return@setOnClickListener, "")
        }
        ll_time_out?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            selectDialog = SelectDialog().apply {
                this.setInitialItem(switch_time_out.text.toString())
                this.confirmClick = {
                    switch_time_out?.text = it
                    selectDialog = null
                }
            }
            selectDialog?.showDialog(supportFragmentManager ?: return@setOnClickListener, "")
        }
        start_btn?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (!checkWriteSettingPermission(
                    this@TimingSetActivity,
                    this@TimingSetActivity,
                    requestCode
                )
            ) {
                return@setOnClickListener
            }
            saveAndApplyTimingSettings()
        }
    }

    // Polling later calls finishActivity with a literal 100, which matches this initial value.
    private var requestCode = 100

    // Kept so the poller can dismiss the permission dialog once the grant is seen.
    private var writePermissionDialog: PermissionSingleDialog? = null

    // One shared Runnable instance, so removeCallbacks on it cancels any pending check.
    private val pollingChecker =
        PollingPermissionChecker()

    var selectDialog: SelectDialog? = null

    fun onInitFinished() {

    }

    override fun initView(bundle: Bundle?) {
        initTitleBar()
        setTitleText(getString(R.string.BatteryProtection_Mode_TimingSwitch))
        start_time.setTitle(R.string.BatteryProtection_TimingSwitch_OpenTime)
        end_time.setTitle(R.string.BatteryProtection_TimingSwitch_CloseTime)
        // A stored start hour of -1, the default when nothing was saved, marks a first visit; only
        // this key is checked, and the other keys fall back to 0.
        val startHour = PreferenceHelper.getInstance()
            .getInt("battery_timing_start_hour", -1)
        if (startHour == -1) {
            // First-visit defaults: 23:00 to 07:30, with the long-standby mode inside the window
            // and the smart mode after it.
            start_time.setCurrentHour(23, false)
            start_time.setCurrentMinute(0, false)
            end_time.setCurrentHour(7, false)
            end_time.setCurrentMinute(30, false)
            switch_time_inner.setText(R.string.BatteryProtection_Mode_Long_Standby)
            switch_time_out.setText(R.string.BatteryProtection_Mode_Smart)
        } else {
            start_time.setCurrentHour(startHour, false)
            start_time.setCurrentMinute(
                PreferenceHelper.getInstance()
                    .getInt("battery_timing_start_minute", 0), false
            )
            end_time.setCurrentHour(
                PreferenceHelper.getInstance()
                    .getInt("battery_timing_end_hour", 0), false
            )
            end_time.setCurrentMinute(
                PreferenceHelper.getInstance()
                    .getInt("battery_timing_end_minute", 0), false
            )
            // Modes are stored as integers and shown as names; saving converts the label text back
            // through getModeType, so labels must stay names that BatteryModeHelper recognises.
            switch_time_inner.setText(BatteryModeHelper.getModeName(PreferenceHelper.getInstance()
                .getInt("battery_timing_mode", 0)))
            switch_time_out.setText(BatteryModeHelper.getModeName(PreferenceHelper.getInstance()
                .getInt("battery_timing_recovery_mode", 0)))
        }
    }

    override fun onBackClick() {
        finish()
    }

    // Checks every second whether the write-settings permission was granted, then saves the timing.
    private inner class PollingPermissionChecker : Runnable {
        override fun run() {
            // Stops the polling loop once the screen is closing, so no save runs after the
            // activity is gone.
            if (isFinishingOrDestroyed()) {
                BaseApp.getMainHandler().removeCallbacks(this)
                return
            }

            val granted =
                try {
                    // Any exception from the check is treated as not granted, which keeps the loop
                    // polling instead of crashing.
                    canWriteSettings(applicationContext)
                } catch (ignore: Exception) {
                    false
                }

            if (granted) {
                // Cancels any further queued checks before saving, so the save runs once for this
                // grant.
                BaseApp.getMainHandler().removeCallbacks(this)
                BaseApp.runOnUiThread {
                    if (isFinishingOrDestroyed()) {
                        return@runOnUiThread
                    }
                    writePermissionDialog?.let { dialog ->
                        if (dialog.isVisible == true) {
                            dialog.dismissDialog()
                        }
                    }
                    writePermissionDialog = null
                    try {
                        // Closes the settings page opened with request code 100, returning the
                        // user to this screen; failures are ignored.
                        finishActivity(100)
                    } catch (ignore: Exception) {
                    }
                    // The user's own mode model is stored before the timing settings are saved.
                    PreferenceHelper.getInstance()
                        .put("battery_mode_mine", BatteryModeHelper.getMyModeModel(applicationContext))
                    saveAndApplyTimingSettings()
                }
            } else {
                // Not granted yet, so the same Runnable re-posts itself and checks again one
                // second later.
                BaseApp.getMainHandler().postDelayed(this, 1000)
            }
        }
    }

    private fun schedulePolling() {
        // The first check runs one second after the user leaves for the settings page.
        BaseApp.getMainHandler().postDelayed(pollingChecker, 1000)
    }

    // Persists both times and both mode indexes before scheduling the timing alarms, then closes the
    // screen; callers reach it only once the write-settings check has passed.
    private fun saveAndApplyTimingSettings() {
        // Times are read from the pickers at save time, so unsaved changes made while waiting for
        // the permission are included.
        val startHour = start_time.currentHour
        val startMinute = start_time.currentMinute
        PreferenceHelper.getInstance().putInt("battery_timing_start_hour", startHour)
        PreferenceHelper.getInstance().putInt("battery_timing_start_minute", startMinute)
        val endHour = end_time.currentHour
        val endMinute = end_time.currentMinute
        PreferenceHelper.getInstance().putInt("battery_timing_end_hour", endHour)
        PreferenceHelper.getInstance().putInt("battery_timing_end_minute", endMinute)
        val openModeStr =
            switch_time_inner.text.toString()
        val closeModeStr =
            switch_time_out.text.toString()
        // Label text is converted to a mode index here; the index is what initView reads back on
        // the next visit.
        PreferenceHelper.getInstance().putInt(
            "battery_timing_mode",
            BatteryModeHelper.getModeType(openModeStr)
        )
        PreferenceHelper.getInstance().putInt(
            "battery_timing_recovery_mode",
            BatteryModeHelper.getModeType(closeModeStr)
        )
        ToastUtils.showShortToast(R.string.BatteryProtection_Setting_Successful)
        // Alarms get only the four time values; the modes reach them only through the preference
        // keys written above.
        val timingService = ComponentFactory.getInstance().getService()
        timingService.scheduleTimingAlarms(
            applicationContext,
            startHour,
            startMinute,
            endHour,
            endMinute
        )
        // Closing the screen ends the flow after either the button or the poller has saved.
        finish()
    }
}
