/*
 * Shows a protection switch above a grouped list of apps, and records which apps are protected
 * through InformationProtectionAppDaoHelper. initView builds the adapter with the switch as a
 * header view and a tip as a footer. initData then runs loadApps on an io thread to fill
 * notifiedApps and unnotifiedApps, and buildAdapterData turns those lists into header rows and app
 * rows on the main thread. Row taps are routed by itemType to setAppNotified for a single app or
 * to toggleGroupNotified for a group header, and both post NotificationCleanCommand on the
 * EventBus. The "information_protection_switch_on" preference holds the switch state, and the
 * adapter's edit mode is always set to its opposite.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.NotificationCleanCommand
import com.cylerix.android.keepbooster.command.NotificationScanCommand
import com.cylerix.android.keepbooster.command.NotificationSyncCommand
import com.cylerix.android.keepbooster.command.SwitchOffCommand
import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.data.local.helper.InformationProtectionAppDaoHelper
import com.cylerix.android.keepbooster.data.local.helper.InformationProtectionNotificationDaoHelper
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.data.model.InformationProtectionApp
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * The companion functions take the activity as a parameter and read its private fields, so the
 * listeners and the background load work on the same adapter and the same lists.
 */
class InformationProtectionActivity : BaseActivity() {
    private var switchView: SwitchCompat? = null
    private var adapter: InformationProtectionAppAdapter? = null

    private var appDaoHelper: InformationProtectionAppDaoHelper? = null
    /**
     * loadApps fills this on an io thread and buildAdapterData reads it later on the main thread.
     * It holds the apps that already have a saved record.
     */
    private val notifiedApps = ArrayList<AppInfo>()
    /**
     * Holds the apps with no saved record: the detected messaging app and any user app whose
     * package is in AppConstants.HOT_SOCIAL.
     */
    private val unnotifiedApps = ArrayList<AppInfo>()

    /**
     * If any protected notifications are stored, the notification list is opened before the back
     * press finishes this screen.
     */
    override fun onBackPressed() {
        val notifCount = InformationProtectionNotificationDaoHelper().queryCount()
        if (notifCount > 0) {
            startActivity(Intent(this, InformationProtectionNotificationListActivity::class.java))
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        EventBus.getInstance().post(NotificationCleanCommand())
        super.onDestroy()
    }

    /**
     * Reads the switch preference again on each resume so the switch and the edit mode match any
     * change made while this screen was in the background.
     */
    override fun onResume() {
        super.onResume()
        val switchOn = PreferenceHelper.getInstance().getBoolean("information_protection_switch_on", true)
        switchView?.isChecked = switchOn
        adapter?.setEditMode(!switchOn)
    }

    /**
     * When the screen is finishing with the switch off, the direct-open flag that
     * setProtectionSwitch may have set is cleared.
     */
    override fun onStop() {
        if (isFinishingOrDestroyed() && switchView?.isChecked == false) {
            PreferenceHelper.getInstance().putBoolean("information_protection_direct_open_list", false)
        }
        super.onStop()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_information_protection
    }

    override fun initView(bundle: Bundle?) {
        EventStatistics.sendEvent("SocialInforProtect_Setting_Show")
        initTitleBar()
        titleBarView?.setSubPageTitle(R.string.Privacy_MessageProtection_Title)
        val layoutManager = LinearLayoutManager(applicationContext)
        // The same recycler view later receives the header, the footer and the adapter.
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager
        (findViewById<RecyclerView>(R.id.recycler_view))?.itemAnimator = null

        adapter = InformationProtectionAppAdapter()
        // The header view is inflated with the recycler as parent but is not attached, because the
        // adapter adds it as a header view. That header shifts every data index by one in the
        // adapter, which is why the code below adds 1 to positions before calling
        // notifyItemChanged.
        val headerSwitch = layoutInflater.inflate(R.layout.item_information_protection_switch, findViewById(R.id.recycler_view), false)
        switchView = headerSwitch.findViewById(R.id.switch_view)
        // Turning protection off needs confirmation in a dialog, while turning it on takes effect
        // at once through setProtectionSwitch.
        headerSwitch.findViewById<View>(R.id.layout_switch).setOnClickListener {
            if (switchView?.isChecked == true) {
                buildDisableDialog()
            } else {
                setProtectionSwitch(this, true)
            }
        }
        // If the preference has never been written, the switch starts on. Edit mode is set to the
        // opposite of the switch.
        val switchOn = PreferenceHelper.getInstance().getBoolean("information_protection_switch_on", true)
        // Records that this screen has been opened. The flag is written on every initView.
        PreferenceHelper.getInstance().putBoolean("information_protection_open", true)
        switchView?.isChecked = switchOn
        adapter?.setEditMode(!switchOn)
        adapter?.addHeaderView(headerSwitch)

        val footerTip = layoutInflater.inflate(R.layout.item_information_protection_tip, findViewById(R.id.recycler_view), false)
        adapter?.addFooterView(footerTip)

        (findViewById<RecyclerView>(R.id.recycler_view))?.adapter = adapter
        // Posted here, again after each toggle, and in onDestroy.
        EventBus.getInstance().post(NotificationCleanCommand())
    }

    override fun initData() {
        appDaoHelper = InformationProtectionAppDaoHelper()
        // loadApps runs on an io thread and fills the two lists. buildAdapterData must run only
        // after that, on the main thread, and is skipped if the activity is already finishing.
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        Observable.just(1).map { i -> loadApps(this) }.compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ b ->
                    if (!isFinishingOrDestroyed()) {
                        buildAdapterData(this)
                    }
                }, { throwable ->
                    val errInfo = throwable?.message
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    override fun initListener() {
        // item 点击事件
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // position is an index into the adapter data, without the header view. itemType 0
            // marks an app row, 2 the top header that toggles every group, and 3, 4 and 5 the
            // group headers.
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val item = getAdapter(this@InformationProtectionActivity)?.getItem(position)
                if (item is AppInfo) {
                    when (item.itemType) {
                        // The current isNotified value is passed as the state to leave, so
                        // setAppNotified flips it: a protected app is removed from storage and an
                        // unprotected one is inserted.
                        0 -> {
                            setAppNotified(item, item.isNotified, position, true)
                        }
                        // The top header toggles the groups stored at firstPosition,
                        // secondPosition and thirdPosition, each to the opposite of its own state.
                        // isAppLevel is true, so toggleGroupNotified does not do the pending-row
                        // refresh or post for each group. Any of those positions that does not
                        // hold an AppInfo is skipped.
                        2 -> {
                            if (ClickUtils.isFastDoubleClick()) {
                                return@onItemClick
                            }
                            ToastUtils.showToastText(getString(if (item.isNotified) R.string.Privacy_GlobalPermission_Disable_DesToast else R.string.Privacy_GlobalPermission_Enable_DesToast))
                            val firstPosI = getAdapter(this@InformationProtectionActivity)?.firstPosition ?: 0
                            getAdapter(this@InformationProtectionActivity)?.getItem(firstPosI).let {
                                if (it is AppInfo) {
                                    toggleGroupNotified(this@InformationProtectionActivity, it, !item.isNotified, firstPosI, true)
                                }
                            }
                            val secondPosI = getAdapter(this@InformationProtectionActivity)?.secondPosition ?: 0
                            getAdapter(this@InformationProtectionActivity)?.getItem(secondPosI).let {
                                if (it is AppInfo) {
                                    toggleGroupNotified(this@InformationProtectionActivity, it, !item.isNotified, secondPosI, true)
                                }
                            }
                            val thirdPosI = getAdapter(this@InformationProtectionActivity)?.thirdPosition ?: 0
                            getAdapter(this@InformationProtectionActivity)?.getItem(thirdPosI).let {
                                if (it is AppInfo) {
                                    toggleGroupNotified(this@InformationProtectionActivity, it, !item.isNotified, thirdPosI, true)
                                }
                            }
                            // The header's own flag flips only after the groups, because every
                            // group call above used the old value to compute its target.
                            item.isNotified = !item.isNotified
                            getAdapter(this@InformationProtectionActivity)?.notifyItemChanged(position + 1)
                            syncNotifiedState(this@InformationProtectionActivity)
                            EventBus.getInstance().post(NotificationCleanCommand())
                        }
                        // Group headers 3, 4 and 5 differ only in the toast text. Each one sets
                        // every app row under it to the opposite of the header's state.
                        3 -> {
                            if (ClickUtils.isFastDoubleClick()) {
                                return@onItemClick
                            }
                            ToastUtils.showToastText(getString(if (item.isNotified) R.string.Privacy_GlobalPermission_Disable_DesToast else R.string.Privacy_GlobalPermission_Enable_DesToast,
                                    getString(R.string.Privacy_MessageProtection_SocialAPPs)))
                            toggleGroupNotified(this@InformationProtectionActivity, item, !item.isNotified, position, false)
                        }
                        4 -> {
                            if (ClickUtils.isFastDoubleClick()) {
                                return@onItemClick
                            }
                            ToastUtils.showToastText(getString(if (item.isNotified) R.string.Privacy_GlobalPermission_Disable_DesToast else R.string.Privacy_GlobalPermission_Enable_DesToast,
                                    getString(R.string.Privacy_MessageProtection_SystemMessagingAPPs)))
                            toggleGroupNotified(this@InformationProtectionActivity, item, !item.isNotified, position, false)
                        }
                        5 -> {
                            if (ClickUtils.isFastDoubleClick()) {
                                return@onItemClick
                            }
                            ToastUtils.showToastText(getString(if (item.isNotified) R.string.Privacy_GlobalPermission_Disable_DesToast else R.string.Privacy_GlobalPermission_Enable_DesToast,
                                    getString(R.string.Privacy_MessageProtection_OtherTypeAPPs)))
                            toggleGroupNotified(this@InformationProtectionActivity, item, !item.isNotified, position, false)
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    override fun initOther() {
    }

    /**
     * notified is the state to leave: true removes the package from storage and sets the flag
     * false, false inserts it and sets the flag true. isNotifyGroup is true only for a direct tap
     * on an app row; then a toast is shown and the pending and clean steps run. For the bulk
     * update done by toggleGroupNotified it is false.
     */
    private fun setAppNotified(item: AppInfo, notified: Boolean, position: Int, isNotifyGroup: Boolean) {
        if (notified) {
            item.isNotified = false
            if (isNotifyGroup) {
                ToastUtils.showToastText(getString(R.string.Privacy_GlobalPermission_Disable_App_DesToast, item.appName))
            }
            appDaoHelper?.remove(item.packageName)
        } else {
            item.isNotified = true
            if (isNotifyGroup) {
                ToastUtils.showToastText(getString(R.string.Privacy_GlobalPermission_Enable_App_DesToast, item.appName))
            }
            appDaoHelper?.insert(InformationProtectionApp(item.packageName, item.appName))
        }
        // Example: data index 4 is refreshed at adapter position 5 because of the switch header.
        val adapterPos = position + 1
        adapter?.notifyItemChanged(adapterPos)
        if (isNotifyGroup) {
            val pendingPos = adapter?.pendingPosition ?: 0
            // updatePositionsAfterInsert is called only when the pending row comes before the
            // changed row.
            if (pendingPos < adapterPos) {
                adapter?.updatePositionsAfterInsert(position)
            }
            syncNotifiedFlags()
            EventBus.getInstance().post(NotificationCleanCommand())
        }
    }

    private fun syncNotifiedFlags() {
        adapter?.let { dataAdapter ->
            // only reads each app's flag, nothing is changed
            for (obj in dataAdapter.data) {
                if (obj is AppInfo && obj.itemType == 0) {
                    obj.isNotified
                }
            }
        }
    }

    /**
     * The dialog is bound to this activity's lifecycle. Only its confirm button acts, by turning
     * the switch off. Cancel does nothing.
     */
    private fun buildDisableDialog() {
        val dialog = CommonDialog()
        dialog.setContentResId(R.string.Hidden_Notificationbox_Turnoff_popup)
        dialog.setDefaultConfirmResId(R.string.Hidden_Notificationbox_Turnoff)
        dialog.bindLifecycle(this)
        dialog.setButtonListener(object : CommonDialog.CommonButtonListener {
            override fun onConfirm(id: Int?) {
                setProtectionSwitch(this@InformationProtectionActivity, false)
            }

            override fun onCancel(id: Int?) {
            }
        })
        // Showing a dialog on an activity that is finishing is avoided.
        if (!isFinishingOrDestroyed()) {
            dialog.show(this)
        }
    }

    companion object {
        /**
         * Updates the switch view and the preference together. Turning it on leaves edit mode. If
         * stored notifications exist, it also sets the direct-open flag and posts
         * NotificationScanCommand. Turning it off enters edit mode and posts SwitchOffCommand(1).
         * NotificationSyncCommand is posted in both cases.
         */
        fun setProtectionSwitch(activity: InformationProtectionActivity, on: Boolean) {
            activity.switchView?.isChecked = on
            PreferenceHelper.getInstance().putBoolean("information_protection_switch_on", on)
            if (on) {
                activity.adapter?.setEditMode(false)
                val notifCount = InformationProtectionNotificationDaoHelper().queryCount()
                if (notifCount > 0) {
                    PreferenceHelper.getInstance().putBoolean("information_protection_direct_open_list", true)
                    EventBus.getInstance().post(NotificationScanCommand())
                }
            } else {
                activity.adapter?.setEditMode(true)
                EventBus.getInstance().post(SwitchOffCommand(1))
            }
            EventBus.getInstance().post(NotificationSyncCommand())
        }

        /**
         * Scans the adapter data for the first AppInfo whose itemType equals the header's type. It
         * then updates the contiguous app rows (itemType 0) that follow it and stops at the first
         * row that is anything else. pos always equals the data index of obj, so setAppNotified
         * receives the right position.
         */
        fun toggleGroupNotified(activity: InformationProtectionActivity, item: AppInfo, targetState: Boolean, groupPos: Int, isAppLevel: Boolean) {
            val itemType = item.itemType
            var found = false
            var pos = 0
            activity.adapter?.data?.let { data ->
                for (obj in data) {
                    if (!found && obj is AppInfo && itemType == obj.itemType) {
                        found = true
                    } else if (found) {
                        if (obj !is AppInfo || obj.itemType != 0) {
                            break
                        }
                        // !targetState is passed as the state to leave, so each row ends at
                        // targetState. Example: with targetState true, a row that is currently
                        // false gets inserted. A row that is already true is also passed through
                        // the "leave false" branch, so its record is inserted again.
                        activity.setAppNotified(obj, !targetState, pos, false)
                    }
                    pos++
                }
            }
            // The header flag is set after its rows. groupPos + 1 converts the data index to an
            // adapter position.
            item.isNotified = targetState
            activity.adapter?.notifyItemChanged(groupPos + 1)
            // Only a tap on a group header refreshes the pending row and posts the clean command.
            // The top-header path does both once itself.
            if (!isAppLevel) {
                val pendingPos = activity.adapter?.pendingPosition
                if (pendingPos != null) {
                    activity.adapter?.notifyItemChanged(pendingPos + 1)
                }
                activity.syncNotifiedFlags()
                EventBus.getInstance().post(NotificationCleanCommand())
            }
        }

        fun getSwitch(activity: InformationProtectionActivity): SwitchCompat? {
            return activity.switchView
        }

        fun getAdapter(activity: InformationProtectionActivity): InformationProtectionAppAdapter? {
            return activity.adapter
        }

        /**
         * Runs on an io thread from initData. It returns false without touching the lists when
         * AppInstallReceiver returns no user apps. Otherwise it adds to the activity's two lists
         * and returns true.
         */
        fun loadApps(activity: InformationProtectionActivity): Boolean {
            val notificationApps = AppInstallReceiver.getUserAppInfoCopies()
            if (notificationApps.isNullOrEmpty()) {
                return false
            } else {
                if (PreferenceHelper.getInstance().getBoolean("first_open_notification_clean", true)) {
                    PreferenceHelper.getInstance().putBoolean("first_open_notification_clean", false)
                }
                // Any saved package name marks the matching app as protected. A null or empty
                // result leaves every app unprotected.
                val savedList = activity!!.appDaoHelper?.loadAll()
                val pm = activity.packageManager
                var activities = listOf<ResolveInfo>()
                // Only packages with a MAIN/LAUNCHER activity are candidates for the messaging
                // app. If the query throws, the list stays empty and no messaging app is added.
                val getInfo = Intent("android.intent.action.MAIN", null)
                getInfo.addCategory("android.intent.category.LAUNCHER")
                try {
                    activities = pm.queryIntentActivities(getInfo, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                var smsAppInfo: AppInfo? = null
                // Takes the first launcher package whose name contains "mms" or "messaging". If
                // reading its label fails, the loop moves on to the next candidate.
                for (rInfo in activities) {
                    var pkg = rInfo.activityInfo?.packageName ?: continue
                    if (pkg.contains("mms") || pkg.contains("messaging")) {
                        try {
                            val info = pm.getApplicationInfo(pkg, PackageManager.GET_UNINSTALLED_PACKAGES)
                            val appName = pm.getApplicationLabel(info).toString()
                            smsAppInfo = AppInfo(pkg, appName)
                            break
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The messaging app is added before the user apps, so it comes first in whichever
                // list it joins. Unlike the user apps, it is kept even when unprotected.
                smsAppInfo?.let { smsApp ->
                    if (!savedList.isNullOrEmpty()) {
                        for (cleanApp in savedList) {
                            if (cleanApp.packageName == smsApp.packageName) {
                                smsApp.isNotified = true
                                break
                            }
                        }
                    }
                    if (smsApp.isNotified) {
                        activity.notifiedApps.add(smsApp)
                    } else {
                        activity.unnotifiedApps.add(smsApp)
                    }
                }
                // The isNotified flags are set on the AppInfo objects returned by
                // getUserAppInfoCopies.
                for (app in notificationApps) {
                    if (!savedList.isNullOrEmpty()) {
                        for (cleanApp in savedList) {
                            if (cleanApp.packageName == app.packageName) {
                                app.isNotified = true
                                break
                            }
                        }
                    }
                    // Unnotified apps are kept only when their package is in AppConstants.HOT_SOCIAL;
                    // other unprotected apps are dropped from the list.
                    if (app.isNotified) {
                        activity.notifiedApps.add(app)
                    } else if (AppConstants.HOT_SOCIAL.contains(app.packageName)) {
                        activity.unnotifiedApps.add(app)
                    }
                }
                return true
            }
        }

        fun isLoaded(activity: InformationProtectionActivity): Boolean {
            return activity.isFinishingOrDestroyed()
        }

        /**
         * Builds the flat row list. Example with 2 unprotected and 3 protected apps: [type 2
         * header, type 3 header, u1, u2, p1, p2, p3], with pendingPosition 0 and firstPosition 1.
         * If both lists are empty, an empty list is set and no headers appear.
         */
        fun buildAdapterData(activity: InformationProtectionActivity) {
            val flatList = ArrayList<AppInfo>()
            if (activity.unnotifiedApps.isNotEmpty() || activity.notifiedApps.isNotEmpty()) {
                activity.adapter?.setPendingPosition(flatList.size)
                val unnotifiedHeader = AppInfo(2, activity.getString(R.string.Privacy_MessageProtection_Off))
                val notifiedHeader = AppInfo(3, activity.getString(R.string.Privacy_MessageProtection_SocialAPPs))
                // When every loaded app is already protected, both headers start checked.
                if (activity.unnotifiedApps?.size == 0 && activity.notifiedApps.size > 0) {
                    unnotifiedHeader.isNotified = true
                    notifiedHeader.isNotified = true
                }
                // Only on the first build, when the preference is still unset, is every
                // unprotected app checked and saved. The apps still stay in unnotifiedApps, so
                // they are listed first.
                val isFirstTime = PreferenceHelper.getInstance().getBoolean("information_protection_default_select_all", true)
                if (isFirstTime) {
                    PreferenceHelper.getInstance().putBoolean("information_protection_default_select_all", false)
                    unnotifiedHeader.isNotified = true
                    notifiedHeader.isNotified = true
                    for (app in activity.unnotifiedApps) {
                        app.isNotified = true
                        activity.appDaoHelper?.insert(InformationProtectionApp(app.packageName, app.appName))
                    }
                }
                flatList.add(unnotifiedHeader)
                // firstPosition points at the type 3 header, which the top header's click path
                // toggles.
                activity.adapter?.setFirstPosition(flatList.size)
                flatList.add(notifiedHeader)
                // The apps follow the type 3 header directly, so toggleGroupNotified for that
                // header reaches every app row until the footer.
                if (activity.unnotifiedApps.isNotEmpty()) {
                    flatList.addAll(activity.unnotifiedApps)
                }
                if (activity.notifiedApps.isNotEmpty()) {
                    flatList.addAll(activity.notifiedApps)
                }
            }
            // Replaces the adapter data in one call. The header and footer views are separate from
            // this list.
            activity.adapter?.setNewData(flatList)
        }

        fun syncNotifiedState(activity: InformationProtectionActivity) {
            activity.syncNotifiedFlags()
        }

        fun showDisableDialog(activity: InformationProtectionActivity) {
            activity.buildDisableDialog()
        }
    }
}
