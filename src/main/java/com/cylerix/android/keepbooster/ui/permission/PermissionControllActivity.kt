/*
 * Shows a permission-management screen as a list of cards, rebuilt from scratch by
 * getSortedPermissionViewList in onResume, in onNewIntent and after the background-pop dialog is
 * confirmed. A "necessary" section and a "function" section each get a title view followed by one
 * PermissionGuideControllView per permission type. When a function card is tapped, its type is
 * stored in currentType and refreshRunnable starts polling once a second. Each poll recounts
 * missing permissions and compares the result with missingCount, which initData takes as a
 * baseline. When the count changes, polling stops and an intent for this same activity is started.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.PermissionUserConfirmDialog
import com.cylerix.android.keepbooster.ui.home.EventReporter
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.hasUsageAccess
import com.cylerix.android.keepbooster.widget.PermissionGuideControllView
import com.cylerix.android.keepbooster.widget.PermissionTitleView
import com.cylerix.android.keepbooster.widget.PermissionViewManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.Utils
import com.tbruyelle.rxpermissions2.Permission
import kotlinx.android.synthetic.main.activity_permission_controll.*
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs

class PermissionControllActivity : BaseActivity() {

    /**
     * Baseline from computeMissingCount, set in initData and updated by refreshRunnable; a
     * difference from a fresh count is what triggers the relaunch.
     */
    private var missingCount = 0  //缺失权限的数量
    /**
     * 0 is the default when the extra is absent. Any non-zero value forces both sections to show
     * and stops onResume from finishing, and 1 also opens the auto-start guide in initData.
     */
    private var mode = 0    //显示模式，取自 INTENT_PARAM_MODE
    private var confirmDialog: PermissionUserConfirmDialog? = null
    /**
     * Equals -1, which is also the overlay case in refreshRunnable, so the idle state still polls
     * the overlay permission.
     */
    private val resetValue = -1

    //必要权限列表
    private val necessaryPermissionMap = LinkedHashMap<Int, Boolean>()

    /**
     * Filled with keys 1 and 3 on every rebuild, each mapped to that permission's current grant
     * state.
     */
    private val functionPermissionMap = LinkedHashMap<Int, Boolean>()

    //必要权限类型列表
    val necessaryPermissionList = ArrayList<Int>()

    //功能权限类型列表
    val functionPermissionList = ArrayList<Int>()

    /**
     * 点击权限卡片时记录的权限类型，授权成功后重置
     */
    internal var currentType = resetValue

    /**
     * 页面是否是初次显示
     */
    private var firstShow = true

    /**
     * 刷新当前页
     */
    internal fun getSortedPermissionViewList() {
        // Every card is recreated on each call, so no view state survives a refresh apart from the
        // firstShow flag passed in.
        vgContainer.removeAllViews()
        // Computed once per rebuild and handed unchanged to every card.
        val isNew = (DeviceUtils.isCustomRom() && PermissionUtils.hasVivoBgStartPermission(this)) || DeviceUtils.isNewRomVersion()

        val viewList = arrayListOf<View>()

        //有待处理的必要权限、必要权限未全部开启或非普通模式时显示
        if (necessaryPermissionList.size > 0 || !PermissionHelper.isNotificationPermissionGranted(applicationContext) || mode != 0) {
            // Key 0 is put on each rebuild. Map keys are unique, so repeated calls overwrite
            // rather than add cards.
            necessaryPermissionMap[0] = true
            // Order comes from PermissionEntryComparator.ASCENDING, while the function section
            // uses DESCENDING on its own map.
            val necessaryEntryList =
                necessaryPermissionMap.entries.sortedWith(PermissionEntryComparator.ASCENDING)
            if (necessaryEntryList != null && necessaryEntryList.isNotEmpty()) {
                // The title is added only when at least one entry exists, so a section never shows
                // a bare heading.
                viewList.add(PermissionTitleView(this, getString(R.string.PermissionManagement_Necessarypermissions)))
            }

            for (entry in necessaryEntryList) {
                "mira  key = ${entry.key}  value = ${entry.value}"
                // Necessary cards use PermissionGuideListener, which gets the same viewList that
                // is later added to the container.
                viewList.add(
                    PermissionGuideControllView(
                        this, entry.key, isNew, PermissionGuideListener(
                            this, viewList, isNew
                        ), mode, firstShow
                    )
                )
            }
        }
        // The section is built when functionPermissionList is non-empty, background permission is
        // not granted, or mode is non-zero.
        if (functionPermissionList.size > 0 || !PermissionHelper.isBackgroundPermissionGranted(applicationContext) || mode != 0) {
            //校验完必要权限之后，校验功能权限
            functionPermissionMap[1] =
                PermissionHelper.hasStoragePermission()
            functionPermissionMap[3] =
                PermissionsHelper.hasPermission(
                    this,
                    Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                )

            val functionEntryList =
                functionPermissionMap.entries.sortedWith(PermissionEntryComparator.DESCENDING)
            if (functionEntryList != null && functionEntryList.isNotEmpty()) {
                viewList.add(
                    PermissionTitleView(
                        this,
                        getString(R.string.PermissionManagement_Functionpermissions)
                    )
                )
            }

            for (type in functionEntryList) {
                viewList.add(
                    PermissionGuideControllView(
                        this,
                        type.key,
                        isNew,
                        object : PermissionGuideControllView.StatusCallBack {
                            override fun onStatusChanged(
                                permissionControllView: PermissionGuideControllView,
                                permissionType: Int
                            ) {
                                // Remembering the tapped type lets refreshRunnable check that
                                // specific permission when the user returns from settings.
                                currentType = permissionType
                                try {
                                    // Removing before posting keeps at most one pending refresh,
                                    // so repeated taps do not start parallel polling loops.
                                    BaseApp.getMainHandler().removeCallbacks(refreshRunnable)
                                    BaseApp.getMainHandler().postDelayed(refreshRunnable, 1000)
                                } catch (e: Throwable) {

                                }
                                when (permissionType) {
                                    8 -> {
                                        //后台弹出权限
                                        if (!isFinishing) {
                                            // The dialog is shown before its callbacks are
                                            // reassigned below. Every tap sets the callbacks again
                                            // on the same dialog instance.
                                            confirmDialog?.showDialog(supportFragmentManager, "123")
                                        }
                                        confirmDialog?.notSureCallback = {
                                            permissionControllView.openPermissionSettings(
                                                "BACKGROUND_POP"
                                            )
                                        }
                                        // Confirming stores the "open_background_pop_permission"
                                        // flag, closes the dialog and rebuilds the cards so they
                                        // reflect the flag.
                                        confirmDialog?.confirmCallback = {
                                            PreferenceHelper.getInstance()
                                                .putBoolean(
                                                    "open_background_pop_permission",
                                                    true
                                                )
                                            confirmDialog?.dismissDialog()
                                            getSortedPermissionViewList()
                                        }
                                        confirmDialog?.closeCallback = {

                                        }
                                    }

                                    1 -> {
                                        // Read before the request so a grant can be logged only
                                        // when this value was false beforehand.
                                        val openBeFor = hasUsageAccess(null, 1)
                                        if (!openBeFor) {
                                            EventReporter.trackStoragePermissionShow(
                                                0,
                                                false,
                                                permissionType
                                            )
                                        }
                                        // When storage is already granted, the app settings screen
                                        // opens instead of a new runtime request.
                                        if (PermissionHelper.hasStoragePermission()) {
                                            PermissionsHelper.openAppSettings(
                                                this@PermissionControllActivity,
                                                0,
                                                packageName
                                            )
                                        } else {
                                            PermissionHelper.requestStoragePermission(
                                                this@PermissionControllActivity,
                                                false,
                                                object : PermissionHelper.PermissionResultListener {
                                                    override fun onPermissionResult(it: Permission) {
                                                        // A grant logs the Get event only if the earlier
                                                        // value was false and
                                                        // EventReporter.getLocationName(1) is non-null.
                                                        if (it.granted) {
                                                            if (!openBeFor) {
                                                                EventReporter.getLocationName(1)?.let { from ->
                                                                    EventStatistics.logEventWithParam(
                                                                        "Storage_Permission_Application_Get",
                                                                        from
                                                                    )
                                                                }
                                                            }
                                                        } else if (!it.shouldShowRequestPermissionRationale && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                                            // This runs when the system will no longer show a
                                                            // rationale and the API level is below R (30). The
                                                            // dialog's confirm button opens the app details
                                                            // settings.
                                                            CommonDialog()?.apply {
                                                                setContent(this@PermissionControllActivity.getString(R.string.permission_desc_storage, Utils.getAppName(this@PermissionControllActivity)))
                                                                setDefaultConfirmResId(R.string.room_update_confirm)
                                                                setDefaultCancelResId(R.string.room_update_cancel)
                                                                setButtonListener(object :
                                                                    CommonDialog.CommonButtonListener {
                                                                    override fun onConfirm(requestCode: Int?) {
                                                                        com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings()
                                                                    }

                                                                    override fun onCancel(requestCode: Int?) {}
                                                                })
                                                                // Showing a fragment dialog on a finishing or
                                                                // destroyed activity is avoided here.
                                                                if (!this@PermissionControllActivity.isFinishingOrDestroyed()) {
                                                                    showDialog(
                                                                        supportFragmentManager,
                                                                        ""
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                })
                                        }
                                    }

                                    // Tapping the auto-start card follows the same tracking and
                                    // guide-dialog path that initData uses for mode 1.
                                    0 -> {
                                        EventReporter.trackAutoStartPermissionClick("PermissionManage")
                                        PermissionHelper.showAutoStartGuideDialog(
                                            this@PermissionControllActivity,
                                            PermissionResultCallback(this@PermissionControllActivity),
                                            "PermissionManage"
                                        )
                                    }

                                    else -> {
                                    }
                                }
                            }
                        },
                        mode, firstShow
                    )
                )
            }
        }


        // Views are collected first and attached together at the end, after both sections are
        // built.
        for (view in viewList) {
            vgContainer.addView(view)
        }
    }

    override fun initData() {
        confirmDialog = PermissionUserConfirmDialog()
        // Read before the mode 1 check below, which opens the guide immediately for callers that
        // pass 1.
        mode = intent.getIntExtra("INTENT_PARAM_MODE", 0)
        if (mode == 1) {
            EventReporter.trackAutoStartPermissionClick("PermissionManage")
            PermissionHelper.showAutoStartGuideDialog(this, PermissionResultCallback(this), "PermissionManage")
        }
        // Taken once per activity instance. Later counts from refreshRunnable are compared against
        // it.
        missingCount = computeMissingCount()
        if (PermissionHelper.isAutoStartAllowed()) {
            EventReporter.trackAutoStartShow("PermissionManage")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_controll
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        titleBarView?.setPageTitle(R.string.settings_permissions)
    }

    /**
     * Same debounce as the card callback: any pending refresh is removed, then one run is
     * scheduled a second later.
     */
    internal fun postRefreshRunnable() {
        BaseApp.getMainHandler().removeCallbacks(refreshRunnable)
        BaseApp.getMainHandler().postDelayed(refreshRunnable, 1000)
    }

    override fun initListener() {

    }

    override fun initEvent() {

    }

    override fun onResume() {
        super.onResume()
        // In mode 0, once notification and background permissions are both granted, there is
        // nothing left to show. finish() only schedules the close, so the steps below still run.
        if (mode == 0 && PermissionHelper.isNotificationPermissionGranted(applicationContext) && PermissionHelper.isBackgroundPermissionGranted(
                applicationContext
            )
            ) {
            finish()
        }
        // Polling stops while the screen rebuilds. It restarts only when a card is tapped or
        // postRefreshRunnable is called.
        BaseApp.getMainHandler().removeCallbacks(refreshRunnable)
        EventStatistics.logEvent("PermissionManagement_Show")
        PermissionViewManager.setPermissionHandled(false)
        PermissionViewManager.resetPermissionViews()
        PermissionViewManager.dismissBackPopPermission(false)
        PermissionViewManager.dismissAutoStartPermission(false)
        getSortedPermissionViewList()
        // Only the first rebuild after creation passes true to the cards. Later resumes and
        // refreshes pass false.
        firstShow = false
    }

    /**
     * Polls once a second while the user is away in system settings. It clears currentType when
     * the recorded permission becomes granted, and reschedules itself only while the missing count
     * is unchanged.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            // Keeps the loop from outliving the activity and touching a finishing one.
            if (isFinishingOrDestroyed()) {
                BaseApp.getMainHandler().removeCallbacks(this)
                return
            }
            when (currentType) {
                3 ->
                    if (PermissionsHelper.hasPermission(
                            this@PermissionControllActivity,
                            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                        )
                    ) {
                        //通知栏绑定权限
                        currentType = resetValue
                    }

                -1 -> if (PermissionsHelper.hasOverlayPermission(this@PermissionControllActivity)) {
                    //悬浮窗权限
                    currentType = resetValue
                }

                0 -> {
                    if (PreferenceHelper.getInstance().getBoolean(
                            "background_auto_start_is_allowed", false
                        )) {
                        currentType = resetValue
                    }
                }

                // A grant of exact alarms is logged here once currentType reaches 6, and
                // currentType is then cleared.
                6 -> if (PermissionsHelper.canScheduleExactAlarms(this@PermissionControllActivity)) {
                    EventStatistics.logEventWithParam("Android12_AlarmPermission_Enabled", "PermissionManage")
                    currentType = resetValue
                }
            }
            var count = 0
            // If counting throws, count stays 0 and differs from any non-zero baseline, which
            // leads to a relaunch. For example, a baseline of 4 and an exception give 0, so the
            // screen restarts.
            try {
                count = computeMissingCount()
            } catch (e: Exception) {
            }
            // Example: missingCount is 4 and the user enables the notification listener, so count
            // becomes 3. missingCount becomes 3, polling stops and the activity is started again;
            // an unchanged count reposts the loop instead.
            if (missingCount != count) {
                missingCount = count
                BaseApp.getMainHandler().removeCallbacks(this)
                startActivity(
                    Intent(
                        this@PermissionControllActivity,
                        PermissionControllActivity::class.java
                    )
                )
            } else {
                BaseApp.getMainHandler().postDelayed(this, 1000L)
            }

            // Runs on every poll, whichever branch was taken above. It closes the confirm dialog
            // once background pop is allowed.
            if (PermissionUtils.isBackgroundPopAllowed(this@PermissionControllActivity)) {
                if (confirmDialog != null && confirmDialog?.isVisible == true) {
                    confirmDialog?.dismissDialog()
                }
            }
        }
    }

    /**
     * Adds one for each of auto-start, storage, notification listener and exact alarms that is not
     * allowed, plus the size of PermissionUtils.getMissingPermissions. Example: auto-start off,
     * two missing, storage granted, listener off and alarms allowed give 1+2+0+1+0 = 4.
     */
    private fun computeMissingCount(): Int {
        var count = 0
        if (!PermissionHelper.isAutoStartAllowed()) {
            count++
        }
        val missPermissions = PermissionUtils.getMissingPermissions(this)
        count += missPermissions.size
        if (!PermissionHelper.hasStoragePermission()) {
            count++
        }
        if (!PermissionsHelper.hasPermission(
                this,
                Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
            )
        ) {
            count++
        }
        if (!PermissionsHelper.canScheduleExactAlarms(this)) {
            count++
        }
        return count
    }

    override fun onPermissionsGranted(requestCode: Int, grantPermissions: List<String>) {
        super.onPermissionsGranted(requestCode, grantPermissions)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Delivering a new intent to an existing instance rebuilds the cards without going through
        // initData, so missingCount and mode keep their values.
        getSortedPermissionViewList()
    }

    override fun onStop() {
        super.onStop()
        // The confirm dialog is released only when the activity is actually going away, not on an
        // ordinary stop such as opening system settings.
        if (isFinishingOrDestroyed()) {
            checkAndReleaseDialogs(confirmDialog)
        }
    }
}
