/*
 * Lets the user pick a battery percentage threshold, a mode to apply at or below it, a mode to
 * apply above it, and whether charging counts as recovery. It saves these to preferences and
 * applies one mode at once. The seek bar and two selection dialogs edit the values on screen. An
 * event subscription keeps the current battery percent and charging state fresh. Pressing start
 * first checks the write-settings permission. If the permission is already held, the settings
 * apply straight away; otherwise the user is sent to the system screen and a one-second poll
 * applies them once the grant appears.
 */
package com.cylerix.android.battery.ui.mode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.SeekBar

import androidx.constraintlayout.motion.widget.canWriteSettings
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs
import androidx.core.app.ActivityCompat

import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.battery.R
import com.cylerix.android.battery.event.BatteryCommand2
import com.cylerix.android.battery.drawing.BatteryReceiver
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.battery.data.PhoneStatusManager
import com.cylerix.android.battery.ui.dialog.PermissionSingleDialog
import com.cylerix.android.battery.ui.dialog.SelectDialog
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils

import kotlinx.android.synthetic.main.fragment_low_power_set.*

class LowPowerSetActivity : BaseActivity() , SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    // Request code for the system write-settings screen; the poll task closes that screen with
    // finishActivity(100), so the two values must stay equal.
    val requestCode = 100;
    var selectDialog: SelectDialog? = null
    // Threshold percent, mirrored from the seek bar; initView loads the saved value, or -1 when
    // none is saved, and then replaces -1 with 20.
    private var progress = 0
    private var recoveryChecked = true; //恢复状态 true 选中，false 未选中
    var charging = false //充电状态 true 正在充电 ； false 电池放电
    // Starts from PhoneStatusManager.percent and is then overwritten by each BatteryCommand2
    // event, so applySettings compares the threshold against the latest reported level.
    var currentPercent = PhoneStatusManager.percent
    private var writePermissionDialog: PermissionSingleDialog? = null
    // A single instance, so removeCallbacks cancels exactly the runnable that postPoll and run
    // have posted.
    private val pollTask = BatteryPollTask()

    // Polls every second until the write-settings permission is granted, then applies the settings
    private inner class BatteryPollTask : Runnable {
        override fun run() {
            // Stops polling once the activity is finishing or destroyed, so the handler does not
            // keep retrying for a screen that is gone.
            if (LowPowerSetActivity@ this@LowPowerSetActivity.isFinishingOrDestroyed()) {
                BaseApp.getMainHandler().removeCallbacks(this)
                return
            }
            var granted = false
            // Any exception from the check counts as not granted, so polling goes on instead of
            // crashing.
            try {
                granted = canWriteSettings(applicationContext)
            } catch (e: Exception) {
                granted = false
            }
            if (!granted) {
                BaseApp.getMainHandler().postDelayed(this, 1000L)
                return
            }
            // Removes every pending post of this runnable, including extra chains started by
            // pressing confirm more than once.
            BaseApp.getMainHandler().removeCallbacks(this)
            BaseApp.runOnUiThread(Runnable {
                if (LowPowerSetActivity@ this@LowPowerSetActivity.isFinishing()) {
                    return@Runnable
                }
                checkAndReleaseDialogs(writePermissionDialog)
                writePermissionDialog = null
                try {
                    // Closes the system write-settings screen if it is still open; it was started
                    // with request code 100.
                    finishActivity(100)
                } catch (e: Exception) {
                }
                // Stores the user's own mode snapshot under battery_mode_mine before the
                // low-battery settings are applied.
                PreferenceHelper.getInstance().put("battery_mode_mine", BatteryModeHelper.getMyModeModel(applicationContext))
                applySettings(this@LowPowerSetActivity)
            })
        }
    }

    companion object {
        /**
         * Schedules the first poll one second after the user is sent to the system screen.
         */
        private fun postPoll(activity: LowPowerSetActivity) {
            try {
                BaseApp.getMainHandler().postDelayed(activity.pollTask, 1000L)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Returns whether write-settings is already granted. When it is not, it returns false at
         * once and sets up the grant instead: on API 23 and above through a dialog whose confirm
         * opens the system screen and starts polling, and below that through a runtime request.
         * The caller therefore applies directly only on true, and the false path relies on the
         * poll.
         */
        private fun checkWriteSettingPermission(activity: LowPowerSetActivity, context: Activity?, requestCode: Int): Boolean {
            if (null == context) {
                return false
            }
            val permit = canWriteSettings(context)
            if (!permit) {
                if (Build.VERSION.SDK_INT >= 23) {
                    activity.writePermissionDialog = PermissionSingleDialog().apply {
                        setPermission(activity.getString(R.string.BatteryProtection_Mode_detail_Apply_Permissions_text2))
                        setOriginId(R.string.BatteryProtection_Mode_detail_Apply_Permissions_text1)
                        confirmClick = {
                            try {
                                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                // Points the system screen at this app's own package, so the user
                                // lands on its toggle.
                                intent.data = Uri.parse("package:" + context.packageName)
                                context.startActivityForResult(intent, requestCode)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            postPoll(activity)
                        }
                    }

                    if (!activity.isFinishing) {
                        activity.supportFragmentManager?.let {
                            activity.writePermissionDialog?.showDialog(it, "")
                        }
                    }
                } else {
                    ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_SETTINGS), requestCode)
                }
            }
            return permit
        }

        /**
         * Persists the threshold, both mode types and the charging-recovery switch. It then resets
         * both receiver flags and applies exactly one mode, because the two checks below cover
         * every case without overlap.
         */
        private fun applySettings(activity: LowPowerSetActivity) {
            PreferenceHelper.getInstance().putInt("low_battery_value", activity.progress)


            // Mode types come from the text shown on each row through getModeType, so the stored
            // value follows whatever the selection dialogs last put there.
            PreferenceHelper.getInstance().putInt("low_battery_mode", BatteryModeHelper.getModeType(activity.switch_low_power.text.toString()))
            PreferenceHelper.getInstance().putInt("low_battery_recovery_mode", BatteryModeHelper.getModeType(activity.switch_power_back.text.toString()))
            PreferenceHelper.getInstance().putBoolean("low_battery_charged", activity.switch_recovery.isChecked)

            ToastUtils.showShortToast(R.string.BatteryProtection_Setting_Successful)

            /**
             * 当前计划未执行，切换省电计划标记位false
             */
            BatteryReceiver.lowBatteryTriggered = false
            BatteryReceiver.lowBatteryRecovered = false
            /**
             * 若电池仍为充电状态或者电池电量仍高于设定值，设置应用省电模式失败
             * 否则应用省电
             */
            if ((!activity.switch_recovery.isChecked || !activity.charging) && activity.currentPercent <= activity.progress) {
                BatteryReceiver.lowBatteryTriggered = true
                BatteryModeHelper.applyMode(BatteryModeHelper.getModeType(activity.switch_low_power.text.toString()), activity.applicationContext)
            }
            /**
             * 当电池电量低于设定值，但电池状态为充电状态应用省电模式失败，
             * 否则应用恢复模式
             */
            if (activity.currentPercent > activity.progress) {
                BatteryReceiver.lowBatteryRecovered = true
                BatteryModeHelper.applyMode(BatteryModeHelper.getModeType(activity.switch_power_back.text.toString()), activity.applicationContext)
            } else if (activity.switch_recovery.isChecked && activity.charging) {
                BatteryReceiver.lowBatteryRecovered = true
                BatteryModeHelper.applyMode(BatteryModeHelper.getModeType(activity.switch_power_back.text.toString()), activity.applicationContext)
            }
            // Finishes the activity in every case, including when called from the permission poll.
            activity.finish()

        }
    }


    override fun initListener() {
        seek_bar?.setOnSeekBarChangeListener(this)
        // Keeps currentPercent and charging in step with BatteryCommand2 events; bindToLifecycle
        // ends the subscription together with the activity.
        EventBus.getInstance().observe(BatteryCommand2::class.java).compose(bindToLifecycle()).subscribe({
            it.model.apply {
                currentPercent = percent
                charging = isCharging
            }
        } , {
            it.apply {
                "battery error : $it"
            }
        })
        ll_low_level?.setOnClickListener {
            // Ignores rapid repeated taps, so a second dialog is not opened on top of the first.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            selectDialog = SelectDialog().apply {
                // Pre-selects the mode currently shown on the row.
                setInitialItem(this@LowPowerSetActivity.switch_low_power?.text?.toString())
                selectDialog = this
                // On confirm, the chosen name replaces the row text, which applySettings later
                // turns into a mode type, and the dialog reference is dropped.
                selectDialog?.confirmClick = {
                    this@LowPowerSetActivity.switch_low_power.text = it
                    selectDialog = null
                }
            }

            if (!isFinishing) {
                supportFragmentManager?.let {
                    selectDialog?.showDialog(it, "")
                }
            }
        }
        ll_timing?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            selectDialog = SelectDialog().apply {
                // Same flow as the low-level row, but it edits the recovery mode shown in
                // switch_power_back.
                setInitialItem(this@LowPowerSetActivity.switch_power_back?.text?.toString())
                selectDialog = this
                selectDialog?.confirmClick = {
                    this@LowPowerSetActivity.switch_power_back.text = it
                    selectDialog = null
                }
            }

            if (!isFinishing) {
                supportFragmentManager?.let {
                    selectDialog?.showDialog(it, "")
                }
            }
        }
        start_btn?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Applies at once only if the permission is already held; otherwise the poll task
            // applies the settings after the grant.
            if (checkWriteSettingPermission(this, this, requestCode)) {
                applySettings(this);
            }
        }
        switch_recovery?.setOnCheckedChangeListener(this)
    }

    override fun onBackClick() {
        finish()
    }

    fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_low_power_set
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        setTitleText(getString(R.string.BatteryProtection_Mode_Detail_Apply_On_LowBattry))
        // -1 marks that no threshold has been saved yet.
        progress = PreferenceHelper.getInstance().getInt("low_battery_value", -1)
        if (progress != -1) {
            seek_bar?.progress = progress
            switch_low_power?.text = BatteryModeHelper.getModeName(PreferenceHelper.getInstance().getInt("low_battery_mode", 0))
            switch_power_back?.text = BatteryModeHelper.getModeName(PreferenceHelper.getInstance().getInt("low_battery_recovery_mode", 0))
            recoveryChecked = PreferenceHelper.getInstance().getBoolean("low_battery_charged", true)
            switch_recovery?.isChecked = recoveryChecked
        } else {
            // First-run defaults are 20 percent, the long-standby mode when low and the smart mode
            // on recovery. The charging-recovery switch starts on because recoveryChecked starts
            // true.
            seek_bar?.progress = 20
            progress = seek_bar?.progress ?: 0
            switch_low_power?.setText(R.string.BatteryProtection_Mode_Long_Standby)
            switch_power_back?.setText(R.string.BatteryProtection_Mode_Smart)
            switch_recovery?.isChecked = recoveryChecked;
        }
        // Shows the starting threshold; later changes update this label in onProgressChanged.
        seekBar_value?.apply { seekBar_value?.text = seek_bar.progress.toString() }

    }

    override fun initData() {
    }

    /**
     * 选中 恢复状态为 true,表示 应急电力用完且充电时，应用恢复模式
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        recoveryChecked = isChecked
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        seekBar_value?.text = progress.toString()
        // Keeps progress equal to the seek bar, so applySettings saves and compares the value
        // shown on screen.
        this.progress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

}
