/*
 * Shows a preview of the device settings for one of four battery modes and applies that mode when
 * the user confirms. The caller sets `mode` before the dialog is shown, and `initData` reads it to
 * fill the title and the setting rows. The use button first checks the write-settings permission.
 * If the permission is already held, it runs `confirmClick`, applies the mode through
 * `BatteryModeHelper` and dismisses. If not, on M and above it shows an explanation dialog that
 * opens the system settings screen and starts a one-second polling `Runnable`; when the permission
 * appears, the poll finishes the settings screen, runs `permissionOpen`, applies the mode and
 * dismisses.
 */
package com.cylerix.android.battery.ui.dialog

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.canWriteSettings
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import com.cylerix.android.battery.R
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.battery.model.ModeModel
import com.cylerix.android.battery.widget.SetModeItemView
import com.android.pelrivik.baseui.BaseDialog
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils

class ModeDialog: BaseDialog() {
    /**
     * Chooses both the preview shown by `initData` and the mode passed to
     * `BatteryModeHelper.applyMode`. Only 0 to 3 have branches; any other value leaves the rows as
     * the layout defines them. It must be set before `initData` runs.
     */
    var mode = 0
    /**
     * Runs only when the permission was already held at click time, before the mode is applied.
     */
    var confirmClick = {}
    /**
     * Runs instead of `confirmClick` when the permission was granted later through the settings
     * screen and detected by polling.
     */
    var permissionOpen = {}
    /**
     * Filled only in mode 3, from the saved custom mode.
     */
    private var modeModel: ModeModel? = null
    /**
     * One shared instance, so that every `postDelayed` and `removeCallbacks` call refers to the
     * same `Runnable` and a pending poll can always be cancelled.
     */
    private val permissionChecker = PermissionChecker(this)
    /**
     * Kept so that `PermissionFinishTask` can release the explanation dialog once the permission
     * arrives.
     */
    private var permissionDialog: PermissionSingleDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_mode
    }

    override fun initView(view: View?) {
    }

    override fun initListener() {
        // Type 0 closes the dialog and type 1 applies the mode. The listener receives this dialog
        // as `Any` and casts it back.
        view?.findViewById<AppCompatImageView>(R.id.ic_close)?.setOnClickListener(ModeClickListener(0,this))
        view?.findViewById<Button>(R.id.btn_use_mode)?.setOnClickListener(ModeClickListener(1,this))
    }

    override fun initData() {
        // Modes 0 to 2 show fixed preview values, while mode 3 reads the user's saved values. The
        // wifi, bluetooth, sync, mute and vibrate rows read the same in every branch.
        if (mode == 0) {
            view?.findViewById<TextView>(R.id.title)?.setText(R.string.BatteryProtection_Mode_Smart)
            view?.findViewById<SetModeItemView>(R.id.light)?.setData(R.drawable.svg_sunlight, R.color.c5, R.string.BatteryProtection_Mode_Detail_Brightness, R.string.BatteryProtection_Mode_Detail_Brightness_Value, R.color.c7_2)
            view?.findViewById<SetModeItemView>(R.id.sleep)?.setData(R.drawable.svg_sleep, R.color.c5, R.string.BatteryProtection_Mode_Detail_Sleep, getString(R.string.Time_Seconds, "30"), R.color.c7_2)
            view?.findViewById<SetModeItemView>(R.id.wifi)?.setData(R.drawable.svg_wifi_fine, R.color.c5, R.string.BatteryProtection_Mode_Detail_Wifi, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.bluetooth)?.setData(R.drawable.svg_bluetooth, R.color.c5, R.string.BatteryProtection_Mode_Detail_BT, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.autoSyn)?.setData(R.drawable.svg_synchronize, R.color.c5, R.string.BatteryProtection_Mode_Detail_Auto_Sync, R.string.BatteryProtection_Mode_Detail_Open, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.quiet)?.setData(R.drawable.svg_speaker_1, R.color.c5, R.string.BatteryProtection_Mode_Detail_Mute, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.vibrate)?.setData(R.drawable.svg_vibrate, R.color.c5, R.string.BatteryProtection_Mode_Detail_Vibe, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.touch_vibrate)?.setData(R.drawable.svg_nobells2, R.color.i4, R.string.BatteryProtection_Mode_Detail_Vibe_OnTouch, R.string.BatteryProtection_Mode_Detail_Close, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.touch_voice)?.setData(R.drawable.svg_nobells, R.color.i4, R.string.BatteryProtection_Mode_Detail_Tune_OnTouch, R.string.BatteryProtection_Mode_Detail_Close, R.color.t4)
        } else if (mode == 1) {
            view?.findViewById<TextView>(R.id.title)?.setText(R.string.BatteryProtection_Mode_Long_Standby)
            // Mode 1 shows the auto-brightness label filled with 30, where mode 0 shows a fixed
            // brightness string.
            view?.findViewById<SetModeItemView>(R.id.light)?.setData(R.drawable.svg_sunlight, R.color.c5, R.string.BatteryProtection_Mode_Detail_Brightness, getString(R.string.BatteryProtection_Mode_Detail_Brightness_auto,"30"), R.color.c7_2)
            view?.findViewById<SetModeItemView>(R.id.sleep)?.setData(R.drawable.svg_sleep, R.color.c5, R.string.BatteryProtection_Mode_Detail_Sleep, getString(R.string.Time_Seconds, "30"), R.color.c7_2)
            view?.findViewById<SetModeItemView>(R.id.wifi)?.setData(R.drawable.svg_wifi_fine, R.color.c5, R.string.BatteryProtection_Mode_Detail_Wifi, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.bluetooth)?.setData(R.drawable.svg_bluetooth, R.color.c5, R.string.BatteryProtection_Mode_Detail_BT, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.autoSyn)?.setData(R.drawable.svg_speaker_1, R.color.c5, R.string.BatteryProtection_Mode_Detail_Auto_Sync, R.string.BatteryProtection_Mode_Detail_Open, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.quiet)?.setData(R.drawable.svg_speaker_1, R.color.c5, R.string.BatteryProtection_Mode_Detail_Mute, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.vibrate)?.setData(R.drawable.svg_vibrate, R.color.c5, R.string.BatteryProtection_Mode_Detail_Vibe, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.touch_vibrate)?.setData(R.drawable.svg_nobells2, R.color.i4, R.string.BatteryProtection_Mode_Detail_Vibe_OnTouch, R.string.BatteryProtection_Mode_Detail_Close, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.touch_voice)?.setData(R.drawable.svg_nobells, R.color.i4, R.string.BatteryProtection_Mode_Detail_Tune_OnTouch, R.string.BatteryProtection_Mode_Detail_Close, R.color.t4)
        } else if (mode == 2) {
            // Every row in mode 2 matches mode 1; only the title differs.
            view?.findViewById<TextView>(R.id.title)?.setText(R.string.PowerSaving_Bed_Mode)
            view?.findViewById<SetModeItemView>(R.id.light)?.setData(R.drawable.svg_sunlight, R.color.c5, R.string.BatteryProtection_Mode_Detail_Brightness, getString(R.string.BatteryProtection_Mode_Detail_Brightness_auto,"30"), R.color.c7_2)
            view?.findViewById<SetModeItemView>(R.id.sleep)?.setData(R.drawable.svg_sleep, R.color.c5, R.string.BatteryProtection_Mode_Detail_Sleep, getString(R.string.Time_Seconds, "30"), R.color.c7_2)
            view?.findViewById<SetModeItemView>(R.id.wifi)?.setData(R.drawable.svg_wifi_fine, R.color.c5, R.string.BatteryProtection_Mode_Detail_Wifi, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.bluetooth)?.setData(R.drawable.svg_bluetooth, R.color.c5, R.string.BatteryProtection_Mode_Detail_BT, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.autoSyn)?.setData(R.drawable.svg_speaker_1, R.color.c5, R.string.BatteryProtection_Mode_Detail_Auto_Sync, R.string.BatteryProtection_Mode_Detail_Open, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.quiet)?.setData(R.drawable.svg_speaker_1, R.color.c5, R.string.BatteryProtection_Mode_Detail_Mute, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.vibrate)?.setData(R.drawable.svg_vibrate, R.color.c5, R.string.BatteryProtection_Mode_Detail_Vibe, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.touch_vibrate)?.setData(R.drawable.svg_nobells2, R.color.i4, R.string.BatteryProtection_Mode_Detail_Vibe_OnTouch, R.string.BatteryProtection_Mode_Detail_Close, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.touch_voice)?.setData(R.drawable.svg_nobells, R.color.i4, R.string.BatteryProtection_Mode_Detail_Tune_OnTouch, R.string.BatteryProtection_Mode_Detail_Close, R.color.t4)
        } else if (mode == 3) {
            view?.findViewById<TextView>(R.id.title)?.setText(R.string.BatteryProtection_Mode_MyMode)
            // Reloaded every time `initData` runs in mode 3, so the preview reflects the latest
            // saved custom mode.
            modeModel = BatteryModeHelper.getMyModeModel(context)
            // Both `!!` throw if the helper returns no model or the model has no brightness value.
            val light = modeModel!!.light!!
            // Converts brightness from the 0 to 255 scale to a percentage, truncated by `toInt`:
            // 128 gives 128/255*100 = 50.19, shown as 50, and 255 gives 100.
            val progress = (light / 255f * 100).toInt()
            // A `lightType` of 1 selects the auto-brightness label; any other value, including
            // null, selects the manual label.
            if (modeModel?.lightType == 1){
                view?.findViewById<SetModeItemView>(R.id.light)?.setData(R.drawable.svg_sunlight, R.color.c5, R.string.BatteryProtection_Mode_Detail_Brightness, getString(R.string.BatteryProtection_Mode_Detail_Brightness_auto,progress.toString()), R.color.c7_2)
            }else{
                view?.findViewById<SetModeItemView>(R.id.light)?.setData(R.drawable.svg_sunlight, R.color.c5, R.string.BatteryProtection_Mode_Detail_Brightness, getString(R.string.BatteryProtection_Mode_Detail_Brightness_humen,progress.toString()), R.color.c7_2)
            }
            // The stored sleep value is divided by 1000 before it fills the `Time_Seconds` string;
            // `!!` throws if it is null.
            view?.findViewById<SetModeItemView>(R.id.sleep)?.setData(R.drawable.svg_sleep, R.color.c5, R.string.BatteryProtection_Mode_Detail_Sleep, getString(R.string.Time_Seconds, (modeModel?.sleep!! / 1000).toString()), R.color.c7_2)
            view?.findViewById<SetModeItemView>(R.id.wifi)?.setData(R.drawable.svg_wifi_fine, R.color.c5, R.string.BatteryProtection_Mode_Detail_Wifi, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.bluetooth)?.setData(R.drawable.svg_bluetooth, R.color.c5, R.string.BatteryProtection_Mode_Detail_BT, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.autoSyn)?.setData(R.drawable.svg_speaker_1, R.color.c5, R.string.BatteryProtection_Mode_Detail_Auto_Sync, R.string.BatteryProtection_Mode_Detail_Open, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.quiet)?.setData(R.drawable.svg_speaker_1, R.color.c5, R.string.BatteryProtection_Mode_Detail_Mute, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            view?.findViewById<SetModeItemView>(R.id.vibrate)?.setData(R.drawable.svg_vibrate, R.color.c5, R.string.BatteryProtection_Mode_Detail_Vibe, R.string.BatteryProtection_Mode_Detail_Not_Changed, R.color.t4)
            // An enabled touch setting is shown as open with the c5 tint, and a disabled one as
            // closed with the i4 tint, matching the closed rows of the fixed modes. `!!` throws if
            // the flag is null.
            if (modeModel?.isTouchVibrate!!){
                view?.findViewById<SetModeItemView>(R.id.touch_vibrate)?.setData(R.drawable.svg_nobells2, R.color.c5, R.string.BatteryProtection_Mode_Detail_Vibe_OnTouch, R.string.BatteryProtection_Mode_Detail_Open, R.color.t4)
            }else{
                view?.findViewById<SetModeItemView>(R.id.touch_vibrate)?.setData(R.drawable.svg_nobells2, R.color.i4, R.string.BatteryProtection_Mode_Detail_Vibe_OnTouch, R.string.BatteryProtection_Mode_Detail_Close, R.color.t4)
            }
            if (modeModel?.isTouchVoice!!){
                view?.findViewById<SetModeItemView>(R.id.touch_voice)?.setData(R.drawable.svg_nobells, R.color.c5, R.string.BatteryProtection_Mode_Detail_Tune_OnTouch, R.string.BatteryProtection_Mode_Detail_Open, R.color.t4)
            }else{
                view?.findViewById<SetModeItemView>(R.id.touch_voice)?.setData(R.drawable.svg_nobells, R.color.i4, R.string.BatteryProtection_Mode_Detail_Tune_OnTouch, R.string.BatteryProtection_Mode_Detail_Close, R.color.t4)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

    }

    /**
     * Returning false leaves every key, including back, to the dialog's default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns whether the permission was held before this call. A false result means the caller
     * must not apply the mode now, and a null activity gives false without asking. On M and above
     * it shows an explanation dialog instead of requesting directly. Below M it calls
     * `ActivityCompat.requestPermissions` and still returns false.
     */
    fun requestWriteSettingsPermission(activity: Activity?, requestCode: Int): Boolean{
        if(activity == null){
            return false
        }
        // Evaluated once; the returned value is not updated after a request is made.
        var hasPermission = canWriteSettings(activity);
        if (!hasPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionDialog = PermissionSingleDialog()
                permissionDialog?.setPermission(getString(R.string.BatteryProtection_Mode_detail_Apply_Permissions_text2))
                permissionDialog?.setOriginId(R.string.BatteryProtection_Mode_detail_Apply_Permissions_text1)
                // On confirm, opens the system write-settings screen for this package with the
                // request code given by the caller. Polling then starts even if starting the
                // activity threw, so a failed launch still leaves the checker running.
                permissionDialog?.confirmClick = {
                    try {
                        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        // The `package:` URI limits the settings screen to this app's own entry.
                        intent.data = Uri.parse("package:" + activity.packageName)
                        activity.startActivityForResult(intent, requestCode)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    postPermissionCheck()
                }
                // Uses this dialog's own host activity rather than the `activity` parameter. It
                // skips showing while that activity is finishing, so no fragment transaction is
                // made on a dying activity.
                this.activity?.let {
                    if (!it.isFinishing){
                        permissionDialog?.show(it.supportFragmentManager,"")
                    }
                }
            } else {
                // Below M there is no settings screen to poll, so no checker is posted on this
                // path.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_SETTINGS), requestCode);
            }
        }
        return hasPermission
    }

    private fun postPermissionCheck() {
        try {
            // The first check runs 1000 ms after the settings screen is requested. Any failure to
            // post is swallowed, so the click handler never crashes here.
            BaseApp.getHandler().postDelayed(permissionChecker, 1000)
        } catch (e: Throwable) {

        }
    }

    /**
     * 检查赋予权限
     */
    internal class PermissionChecker(private val dialog: ModeDialog) : Runnable {
        /**
         * Stops when the dialog has lost its context or its activity is finishing. Otherwise it
         * checks the permission, treating an exception as not granted, and reposts itself every
         * 1000 ms with no limit until the permission is granted.
         */
        override fun run() {
            val context = dialog.activity
            if(dialog.context == null || context == null || context.isFinishing) {
                // Removing the callbacks also drops any other pending post of this same instance.
                BaseApp.getHandler().removeCallbacks(this)
                return;
            }

            val hasPermission = try{
                canWriteSettings(context)
            }catch (e: Exception){
                false
            }
            if (!hasPermission){
                BaseApp.getHandler().postDelayed(this, 1000)
                return
            }

            // Cancels any remaining post before handing off, so the finishing work is queued once
            // per grant.
            BaseApp.getHandler().removeCallbacks(this)
            // The finishing work is queued through `BaseApp.runOnUi` as a separate task that holds
            // this checker.
            BaseApp.runOnUi(PermissionFinishTask(this))
        }

        internal class PermissionFinishTask(private val checker: PermissionChecker) : Runnable {
            override fun run() {
                // Rechecks the activity, because it can start finishing between the poll and the
                // moment this task runs.
                val context = checker.dialog.activity
                if (context == null || context.isFinishing) {
                    BaseApp.getHandler().removeCallbacks(checker)
                    return;
                }
                // Releases the explanation dialog and clears the field, so a later request builds
                // a fresh one.
                checkAndReleaseDialogs(checker.dialog.permissionDialog)
                checker.dialog.permissionDialog = null
                try {
                    // Closes the settings screen started for result with request code 100, which
                    // is the code `ModeClickListener` passes. A request started with a different
                    // code would stay open. A failure is only logged, so the mode is still
                    // applied.
                    context.finishActivity(100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // On this path `permissionOpen` runs instead of `confirmClick`, and the mode is
                // applied with the dialog's own context.
                checker.dialog.permissionOpen.invoke()
                BatteryModeHelper.applyMode(checker.dialog.mode,checker.dialog.context)
                checker.dialog.dismiss()
            }
        }

    }

    /**
     * Type 0 closes and type 1 applies; clicking with any other type throws. `target` must be a
     * `ModeDialog`, or the cast throws `ClassCastException`.
     */
    class ModeClickListener(private val type:Int, private val target:Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(type){
                0 -> {
                    // `ClickUtils.isFastClick` decides when a click is a rapid repeat; such clicks
                    // are ignored.
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    (target as ModeDialog).dismiss()
                }
                1 -> {
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    val modeDialog = target as ModeDialog
                    // Stops here when the permission is missing. Completion then depends on the
                    // checker started from the explanation dialog, or on nothing below M.
                    if (!modeDialog.requestWriteSettingsPermission(modeDialog.activity,100)){
                        return
                    }
                    modeDialog.confirmClick.invoke()
                    // Applies the mode with the application context from `BaseApp`, unlike the
                    // polling path, which passes the dialog's context.
                    BatteryModeHelper.applyMode(modeDialog.mode,BaseApp.getInstance().context)
                    modeDialog.dismiss()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
