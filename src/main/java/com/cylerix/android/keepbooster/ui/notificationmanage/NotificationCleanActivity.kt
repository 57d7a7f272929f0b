/*
 * Screen that turns notification cleaning on or off and chooses which installed apps have their
 * notifications cleaned. initArgs builds the adapter with three header views wired to
 * ActionClickListener. initView groups installed apps on an io thread into notifiedApps,
 * hotSocialApps and otherApps, and initData attaches the row click handler. Choices are stored
 * through NotificationCleanAppDaoHelper and PreferenceHelper, and each change is posted on
 * EventBus as a clean, scan, sync or switch-off command. All adapter calls are null-safe, so any
 * that run before initArgs assigns notificationAdapter leave the list untouched.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.IntValueCommand
import com.cylerix.android.keepbooster.command.NotificationCleanCommand
import com.cylerix.android.keepbooster.command.NotificationScanCommand
import com.cylerix.android.keepbooster.command.NotificationSyncCommand
import com.cylerix.android.keepbooster.command.SwitchOffCommand
import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.data.local.helper.InformationProtectionAppDaoHelper
import com.cylerix.android.keepbooster.data.local.helper.NotInterceptNotIficationModelDaoHelper
import com.cylerix.android.keepbooster.data.local.helper.NotificationCleanAppDaoHelper
import com.cylerix.android.keepbooster.data.local.helper.NotificationCleanKeyDaoHelper
import com.cylerix.android.keepbooster.data.local.helper.NotificationDaoHelper
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.data.model.InformationProtectionApp
import com.cylerix.android.keepbooster.data.model.NotificationCleanApp
import com.cylerix.android.keepbooster.data.model.NotificationCleanKey
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.service.NotificationMonitorService
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.util.Analytics
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_notification_clean.*

class NotificationCleanActivity : BaseActivity(), CommonDialog.CommonButtonListener {

    // Holds apps whose package is in the clean-app table. On the first run it also receives every
    // entry of otherApps. It is filled on an io thread in loadAppList.
    internal val notifiedApps = mutableListOf<AppInfo>()
    // Holds apps in AppConstants.HOT_SOCIAL and the detected SMS app that are not already
    // notified. filteredApps is copied from this list.
    private val hotSocialApps = mutableListOf<AppInfo>()
    // Holds hotSocialApps minus the apps stored for information protection while that switch is
    // on. It is cleared and rebuilt on every loadFiltrationList call, including each onRestart.
    internal val filteredApps = mutableListOf<AppInfo>()
    // Holds the remaining installed apps. On the first run it is emptied into notifiedApps;
    // otherwise it is sorted by AppNotificationCountComparator when it has two or more entries.
    private val otherApps = mutableListOf<AppInfo>()
    /** 用于维护 packageName 和列表角标 */
    internal val packageIndexes = hashMapOf<String, Int>()

    // Created in initArgs and null until then, so every use goes through a safe call.
    internal var notificationAdapter: NotificationAppAdapter? = null
    /**开关*/
    private var notificationSwitch: SwitchCompat? = null

    // Assigned in initView before loadAppList runs on the io thread. loadAppList and
    // updateAppNotify read and write the clean-app table through it.
    private var cleanAppHelper: NotificationCleanAppDaoHelper? = null
    private val protectionHelper = InformationProtectionAppDaoHelper()
    private val notificationHelper = NotificationDaoHelper()
    // Assigned at the start of initView. onStop wipes its table once it holds more than 5000 rows.
    internal var notInterceptHelper: NotInterceptNotIficationModelDaoHelper? = null

    // Points to the btnStop view inside the information-protection header. onResume and initArgs
    // apply the same visibility rule to it.
    private var protectionEntryView: View? = null

    // Holds whichever dialog was shown last; each show method replaces it.
    private var commonDialog: CommonDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_clean
    }

    override fun initBaseSettings() {
    }

    override fun onBackPressed() {
        // When any stored notification exists, the list screen is started before this activity
        // finishes, so back leads there instead of straight out.
        if (NotificationDaoHelper().queryCount() > 0) {
            startActivity(Intent(this@NotificationCleanActivity, NotificationListActivity::class.java))
        }
        super.onBackPressed()
    }

    override fun onRestart() {
        super.onRestart()
        // Rebuilds filteredApps each time the activity returns from a stopped state, so it picks
        // up changes to the protection table or switch.
        loadFiltrationList()
    }

    override fun onResume() {
        super.onResume()
        // The entry is hidden only when "information_protection_open" is true and
        // "information_protection_switch_on" is true. The defaults are false and true, so a fresh
        // install shows it.
        protectionEntryView?.visibility =
                if (PreferenceHelper.getInstance().getBooleanWithDefault("information_protection_open", false)
                        && PreferenceHelper.getInstance().getBooleanWithDefault("information_protection_switch_on", true)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
    }

    override fun onStop() {
        super.onStop()
        // The cleanup runs only when the activity is finishing or destroyed. A plain stop to the
        // background skips the command, the table pruning and the timestamp.
        if (isFinishingOrDestroyed()) {
            EventBus.getInstance().post(NotificationCleanCommand())
            // A missing helper counts as 0, so nothing is cleared. Above 5000 rows the whole table
            // is cleared rather than trimmed.
            if ((notInterceptHelper?.queryCount() ?: 0L) > 5000) {
                notInterceptHelper?.clearAllData()
            }
            //销毁时记录当前时间，为下次排序做准备
            PreferenceHelper.getInstance().putLong("notification_clean_activity_destroy_timestamp", System.currentTimeMillis())
        }
    }

    internal fun getSwitch(): SwitchCompat? {
        return notificationSwitch
    }

    override fun initView() {
        notInterceptHelper = NotInterceptNotIficationModelDaoHelper()
        showLoading()
        // Seeds five default keywords from string resources once. The flag is cleared before the
        // inserts, so they are never attempted again on a later launch.
        if (PreferenceHelper.getInstance().getBooleanWithDefault("notification_clean_add_default_key", true)) {
            PreferenceHelper.getInstance().putBoolean("notification_clean_add_default_key", false)
            val keys = listOf(getString(R.string.notification_clean_keys), getString(R.string.NotificationBar_Guide), getString(R.string.homeTopGridView1),
                    getString(R.string.hourly_tech_1), getString(R.string.hourly_tech_3))
            val cleanKeyHelper = NotificationCleanKeyDaoHelper()
            keys.forEach {
                cleanKeyHelper.insert(NotificationCleanKey(it))
            }
        }
        cleanAppHelper = NotificationCleanAppDaoHelper()
        // loadAppList runs on an io thread. Only after it returns, and only if the activity is
        // still alive, are the adapter rows built through AppListOnSubscribe and AppListConsumer,
        // so the grouped lists are complete first.
        Observable.just(1).map {
            loadAppList()
        }.compose(bindToLifecycle<Any>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!this.isFinishingOrDestroyed()) {

                        Observable.create(AppListOnSubscribe(this)).compose(this.bindToLifecycle<Any>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(AppListConsumer(this), ErrorLogConsumer)
                        // Loading is dismissed as soon as the second subscription is set up, not
                        // when it delivers.
                        dismissLoading()
                    }
                }) { throwable ->
                    throwable.message
                    dismissLoading()
                }
    }

    /** 读取已安装应用，分为已清理、热门社交和其他应用三组 */
    private fun loadAppList(): Boolean {
        // When the receiver returns null, no grouping happens. The first-run select-all, the sort
        // and the filtering below still run, but on empty lists.
        val installedApps = AppInstallReceiver.getUserAppInfoCopies()
        if (installedApps != null) {
            if (PreferenceHelper.getInstance().getBooleanWithDefault("first_open_notification_clean", true)) {
                PreferenceHelper.getInstance().putBoolean("first_open_notification_clean", false)
            }
            // These are the stored clean apps. When the result is null or empty, no app is marked
            // notified by this lookup.
            val cleanApps = cleanAppHelper?.loadAll()
            //从桌面应用中找出短信应用
            var launcherApps: List<ResolveInfo> = ArrayList()
            // Launcher activities are queried to find a messaging app. If the query throws, the
            // list stays empty and no SMS app is added.
            val launcherIntent = Intent(Intent.ACTION_MAIN, null)
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            try {
                launcherApps = packageManager.queryIntentActivities(launcherIntent, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var smsApp: AppInfo? = null
            for (resolveInfo in launcherApps) {
                val appPackageName = resolveInfo?.activityInfo?.packageName ?: continue
                // The first launcher package whose name contains "mms" or "messaging" and whose
                // label can be read wins. If the lookup fails, the loop moves on to the next
                // candidate.
                if (!appPackageName.contains("mms") && !appPackageName.contains("messaging")) continue
                try {
                    val applicationInfo = packageManager.getApplicationInfo(appPackageName, PackageManager.GET_UNINSTALLED_PACKAGES)
                    smsApp = AppInfo(appPackageName, packageManager.getApplicationLabel(applicationInfo).toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    continue
                }
                break
            }
            smsApp?.let { app ->
                if (!cleanApps.isNullOrEmpty() && cleanApps.any { it.packageName == app.packageName }) {
                    app.isNotified = true
                }
                if (app.isNotified) {
                    notifiedApps.add(app)
                } else {
                    hotSocialApps.add(app)
                }
            }
            for (appInfo in installedApps) {
                // Grouping order: an app stored as clean goes to notifiedApps; otherwise one
                // listed in AppConstants.HOT_SOCIAL goes to hotSocialApps; everything else goes to
                // otherApps. For example, a package that is both in the clean table and in
                // HOT_SOCIAL lands only in notifiedApps.
                if (!cleanApps.isNullOrEmpty() && cleanApps.any { it.packageName == appInfo.packageName }) {
                    appInfo.isNotified = true
                }
                if (appInfo.isNotified) {
                    notifiedApps.add(appInfo)
                    continue
                }
                if (AppConstants.HOT_SOCIAL.contains(appInfo.packageName)) {
                    hotSocialApps.add(appInfo)
                } else {
                    otherApps.add(appInfo)
                }
            }
        }
        //其他应用首次默认全部开启
        if (PreferenceHelper.getInstance().getBooleanWithDefault("notification_clean_others_app_default_select_all", true)) {
            PreferenceHelper.getInstance().putBoolean("notification_clean_others_app_default_select_all", false)
            for (appInfo in otherApps) {
                appInfo.isNotified = true
                // Each app is also stored in the clean table, so later launches find it through
                // cleanAppHelper and place it in notifiedApps.
                cleanAppHelper?.insert(NotificationCleanApp(appInfo.packageName, appInfo.appName))
            }
            notifiedApps.addAll(otherApps)
            otherApps.clear()
        }
        //排序基准时间限定在一天前到五分钟前之间
        val lastDestroyTime = Ref.LongRef()
        lastDestroyTime.element = PreferenceHelper.getInstance().getLong("notification_clean_activity_destroy_timestamp", 0L)
        // Example: with no stored timestamp the value is 0, which is raised to now − 86,400,000. A
        // timestamp two minutes old is lowered to now − 300,000.
        if (lastDestroyTime.element < System.currentTimeMillis() - 86400000L) {
            lastDestroyTime.element = System.currentTimeMillis() - 86400000L
        }
        if (lastDestroyTime.element > System.currentTimeMillis() - 300000L) {
            lastDestroyTime.element = System.currentTimeMillis() - 300000L
        }
        if (otherApps.size > 1) {
            // Only otherApps is sorted; notifiedApps and hotSocialApps keep their insertion order.
            otherApps.sortWith(AppNotificationCountComparator(this, lastDestroyTime))
        }
        // Rebuilds filteredApps from the hotSocialApps just filled. The call returns at once,
        // because the work runs on its own io subscription.
        loadFiltrationList()
        // The result is always true; it only gives the map step a value to emit.
        return true
    }

    override fun initData() {
        // Row clicks dispatch on itemType. Types 2 to 5 are group rows whose click flips the whole
        // group, type 0 is a single app, and any other type is ignored.
        notificationAdapter?.setOnItemClickListener { _, _, position ->
            val info = notificationAdapter?.getItem(position) ?: return@setOnItemClickListener
            when (info.itemType) {
                /**朋友*/
                3 -> {
                    if (ClickUtils.isFastClick()) return@setOnItemClickListener
                    // The toast wording reflects the state before the toggle: a notified group
                    // reports cleanup disabled, otherwise cleaning.
                    ToastUtils.showToastText(getString(if (info.isNotified) R.string.NotificationBar_Cleanup_Disabled else R.string.NotificationBar_Cleaning,
                            getString(R.string.NotificationBar_Friends)))
                    // With isFromParent false, setAppNotified also refreshes the extra header row
                    // and posts NotificationCleanCommand itself.
                    setAppNotified(info, !info.isNotified, position, false)
                }
                4 -> {
                    if (ClickUtils.isFastClick()) return@setOnItemClickListener
                    ToastUtils.showToastText(getString(if (info.isNotified) R.string.NotificationBar_Cleanup_Disabled else R.string.NotificationBar_Cleaning,
                            getString(R.string.notification_clean_text)))
                    setAppNotified(info, !info.isNotified, position, false)
                }
                5 -> {
                    if (ClickUtils.isFastClick()) return@setOnItemClickListener
                    ToastUtils.showToastText(getString(if (info.isNotified) R.string.NotificationBar_Cleanup_Disabled else R.string.NotificationBar_Cleaning,
                            getString(R.string.Bestoptimizer_1235_1)))
                    setAppNotified(info, !info.isNotified, position, false)
                }
                /**社交*/
                2 -> {
                    if (ClickUtils.isFastClick()) return@setOnItemClickListener
                    ToastUtils.showToastText(getString(if (info.isNotified) R.string.NotificationBar_Cleanup_Disabled else R.string.NotificationBar_Cleaning,
                            getString(R.string.NOTIFICATION_APPS_Socialcontact)))
                    //各分组跟随社交项一起切换
                    notificationAdapter?.let {
                        // The social row sets the first, second and third group rows to the
                        // opposite of its own current state. Each call flips that group's apps and
                        // passes isFromParent true, so no per-group command is posted.
                        val firstHeaderPosition = it.firstHeaderPosition
                        notificationAdapter?.getItem(firstHeaderPosition)?.let { headerInfo ->
                            setAppNotified(headerInfo, !info.isNotified, firstHeaderPosition, true)
                        }
                    }
                    notificationAdapter?.let {
                        val secondHeaderPosition = it.secondHeaderPosition
                        notificationAdapter?.getItem(secondHeaderPosition)?.let { headerInfo ->
                            setAppNotified(headerInfo, !info.isNotified, secondHeaderPosition, true)
                        }
                    }
                    notificationAdapter?.let {
                        val thirdHeaderPosition = it.thirdHeaderPosition
                        notificationAdapter?.getItem(thirdHeaderPosition)?.let { headerInfo ->
                            setAppNotified(headerInfo, !info.isNotified, thirdHeaderPosition, true)
                        }
                    }
                    // This row is flipped only after the three groups, because their target state
                    // is derived from its old value.
                    info.isNotified = !info.isNotified
                    // Adds one to turn the data position into the adapter position past the
                    // header.
                    notificationAdapter?.notifyItemChanged(position + 1)
                    refreshNotifiedStates()

                    // A single NotificationCleanCommand covers the whole social toggle.
                    EventBus.getInstance().post(NotificationCleanCommand())
                }
                /**单个应用*/
                0 -> {
                    // Passes the current state as isAlreadyInList. A notified app is removed from
                    // the clean table and an unnotified one is added, with a toast either way.
                    updateAppNotify(info, info.isNotified, position, true)
                }
            }
        }
    }

    override fun initArgs(bundle: Bundle?) {
        EventStatistics.onEvent("NotificationBarClean_Setting_Show")
        PreferenceHelper.getInstance().putBoolean("is_first_to_notification_clean", false)

        initStatusBar()
        setSubTitleRes(R.string.NotificationBar_Cleancenter)

        recycler_view?.layoutManager = LinearLayoutManager(applicationContext)
        recycler_view?.itemAnimator = null
        notificationAdapter = NotificationAppAdapter()
        val headerView = layoutInflater.inflate(R.layout.header_notification_clean, recycler_view, false)
        notificationSwitch = headerView.findViewById(R.id.switch_compat)
        // Type 0 on the whole header row: it turns the switch on, or asks before turning it off.
        headerView.setOnClickListener(ActionClickListener(0, this))

        //通知栏开关默认开启;并且所有应用默认开启
        var isSwitchOn = PreferenceHelper.getInstance().getBooleanWithDefault("notification_clean_switch_on", true)

        // On the first launch the master switch is forced on and the default guide notification is
        // inserted.
        if (PreferenceHelper.getInstance().getBooleanWithDefault("notification_clean_others_app_default_select_all", true)) {
            if (!isSwitchOn) {
                PreferenceHelper.getInstance().putBoolean("notification_clean_switch_on", true)
                isSwitchOn = true
            }
            insertDefaultNotification()
        }

        notificationSwitch?.isChecked = isSwitchOn
        val stateLabel = if (isSwitchOn) {
            "True"
        } else {
            "False"
        }
        try {
            // The label is "True" or "False"; an analytics failure is only printed and does not
            // stop setup.
            Analytics.getInstance(BaseApp.getInstance().application).logEvent("Notify_Clean_User", stateLabel)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // App checkboxes are shown only while cleaning is off, and setSwitch keeps this in step.
        notificationAdapter?.showCheckBox = !isSwitchOn

        // The switch header is added first, then the keyword hint header and the
        // information-protection header.
        notificationAdapter?.addHeaderView(headerView)

        val footerView = layoutInflater.inflate(R.layout.footer_notification_clean, recycler_view, false)
        notificationAdapter?.addFooterView(footerView)

        //关键词提示
        val actionHeaderView = layoutInflater.inflate(R.layout.header_notification_setting, recycler_view, false)
        actionHeaderView.setOnClickListener(ActionClickListener(1, this))
        notificationAdapter?.addHeaderView(actionHeaderView)

        // 社交账户信息安全提示
        val morePeopleView = layoutInflater.inflate(R.layout.header_more_notification_people, recycler_view, false)
        morePeopleView.setOnClickListener(ActionClickListener(2, this))
        //信息保护未开启时显示入口
        val isShowIfmEntry = !PreferenceHelper.getInstance().getBooleanWithDefault("information_protection_open", false)
                || !PreferenceHelper.getInstance().getBooleanWithDefault("information_protection_switch_on", true)
        protectionEntryView = morePeopleView.findViewById(R.id.btnStop)
        protectionEntryView?.apply {
            visibility = if (isShowIfmEntry) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Tapping the entry does not open protection directly; it shows the dialog handled by
            // NotificationPermissionDialogListener.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickUtils.isFastClick()) return
                    showDisableDialog()
                }
            })
        }
        notificationAdapter?.addHeaderView(morePeopleView)

        recycler_view?.adapter = notificationAdapter
        // Posted once the list is wired up. The same command is posted again after each later
        // change.
        EventBus.getInstance().post(NotificationCleanCommand())
    }

    // Shown through show(this) rather than showDialog, and its buttons report to
    // NotificationPermissionDialogListener instead of this activity.
    private fun showDisableDialog() {
        commonDialog = CommonDialog()
        commonDialog?.setDefaultTitleResId(R.string.notification_clean_title)
        commonDialog?.setContentResId(R.string.notification_clean_content_2)
        commonDialog?.setDefaultConfirmResId(R.string.notification_clean_confirm)
        commonDialog?.bindLifecycle(this)
        if (!isFinishingOrDestroyed()) {
            commonDialog?.show(this)
        }
        // The listener is attached after show; the dialog is bound to this lifecycle before it is
        // shown.
        commonDialog?.setButtonListener(NotificationPermissionDialogListener(this))
    }

    // Shown before cleaning is switched off. Confirming reaches onConfirm, which calls
    // setSwitch(false); cancelling leaves the switch as it is.
    internal fun showEnableDialog() {
        commonDialog = CommonDialog()
        commonDialog?.setContentResId(R.string.notification_clean_content)
        commonDialog?.setDefaultConfirmResId(R.string.protection_dialog_click_text)
        commonDialog?.bindLifecycle(this)
        if (!isFinishingOrDestroyed()) {
            commonDialog?.showDialog(supportFragmentManager, "")
        }
        commonDialog?.setButtonListener(this)
    }

    // Stores the master state and keeps the rest of the screen in step. Turning on inserts the
    // guide notification when none exist, hides checkboxes and requests a scan if notifications
    // are stored. Turning off shows checkboxes and posts SwitchOffCommand. A sync command follows
    // in both cases.
    internal fun setSwitch(isOn: Boolean) {
        notificationSwitch?.isChecked = isOn
        PreferenceHelper.getInstance().putBoolean("notification_clean_switch_on", isOn)
        val stateLabel = if (isOn) {
            "True"
        } else {
            "False"
        }
        try {
            Analytics.getInstance(BaseApp.getInstance().application).logEvent("Notify_Clean_User", stateLabel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isOn) {
            insertDefaultNotification()
            notificationAdapter?.showCheckBox = false
            if (NotificationDaoHelper().queryCount() > 0) {
                EventBus.getInstance().post(NotificationScanCommand())
            }
        } else {
            notificationAdapter?.showCheckBox = true
            //开启->暂停, 通知
            EventBus.getInstance().post(SwitchOffCommand())
        }

        EventBus.getInstance().post(NotificationSyncCommand())
    }

    // isAlreadyInList sets the direction: true clears isNotified and removes the package from the
    // clean table, false sets isNotified and inserts it. With isNeedToast false, as in group
    // toggles, only the row is refreshed. With true, the method also toasts, refreshes states and
    // posts NotificationCleanCommand.
    private fun updateAppNotify(info: AppInfo?, isAlreadyInList: Boolean, position: Int, isNeedToast: Boolean) {
        val index = position + 1 //头部占一个位置
        if (isAlreadyInList) {
            info?.isNotified = false
            if (isNeedToast) {
                ToastUtils.showToastText(getString(R.string.NotificationBar_Cleanup_Disabled, info?.appName))
            }
            cleanAppHelper?.remove(info?.packageName)
        } else {
            info?.isNotified = true
            if (isNeedToast) {
                ToastUtils.showToastText(getString(R.string.NotificationBar_Cleaning, info?.appName))
            }
            cleanAppHelper?.insert(NotificationCleanApp(info?.packageName, info?.appName))
        }
        notificationAdapter?.notifyItemChanged(index)
        if (isNeedToast) {
            // Example: with extraHeaderPosition 3, position 5 gives index 6, which is past 3, so
            // onItemInserted(5) is called. Position 2 gives index 3, which is not past it, so the
            // call is skipped.
            if ((notificationAdapter?.extraHeaderPosition ?: 0) < index) {
                notificationAdapter?.onItemInserted(position)
            }
            refreshNotifiedStates()
            EventBus.getInstance().post(NotificationCleanCommand())
        }
    }

    /** 切换分组状态，并同步该分组下的所有应用 */
    private fun setAppNotified(info: AppInfo, isNotified: Boolean, position: Int, isFromParent: Boolean) {
        val itemType = info.itemType
        // Finds the first row with this group's itemType, then updates each following itemType 0
        // row until a null or non-app row ends the group. Passing !isNotified as isAlreadyInList
        // leaves each app's isNotified equal to isNotified.
        notificationAdapter?.data?.let { data ->
            var isGroupFound = false
            var index = 0
            for (item in data) {
                if (!isGroupFound && item != null && itemType == item.itemType) {
                    isGroupFound = true
                } else if (isGroupFound) {
                    if (item == null || item.itemType != 0) {
                        break
                    }
                    // index is the app row's data position; updateAppNotify adds one for the
                    // header.
                    updateAppNotify(item, !isNotified, index, false)
                }
                index++
            }
        }
        info.isNotified = isNotified
        notificationAdapter?.notifyItemChanged(position + 1)
        // Calls nested under the social row skip this block, because the caller refreshes and
        // posts once for all of them.
        if (!isFromParent) {
            notificationAdapter?.let {
                val extraHeaderPosition = it.extraHeaderPosition
                notificationAdapter?.notifyItemChanged(extraHeaderPosition + 1)
            }
            refreshNotifiedStates()
            EventBus.getInstance().post(NotificationCleanCommand())
        }
    }

    /** 重新生成社交应用列表，已加入信息保护的应用不显示 */
    private fun loadFiltrationList() {
        // Runs on an io thread and rewrites filteredApps there. The emitted string only signals
        // completion, and its value is ignored.
        Observable.create<String> {
            val informationProtectionApps = protectionHelper.loadAll()
            val map = hashMapOf<String, InformationProtectionApp>()
            informationProtectionApps.forEach { app ->
                map[app.packageName] = app
            }
            filteredApps.clear()
            filteredApps.addAll(hotSocialApps)
            // When the protection switch is off (it defaults to on), protected apps stay in the
            // list.
            val isOpenInformationProtection = PreferenceHelper.getInstance().getBooleanWithDefault("information_protection_switch_on", true)
            if (isOpenInformationProtection) {
                // Example: if hotSocialApps holds two packages and one is in the protection table,
                // one entry remains while the switch is on and both remain while it is off.
                filteredApps.removeAll { info ->
                    map.containsKey(info.packageName)
                }
            }
            it.onNext("")
            it.onComplete()
        }.compose(bindToLifecycle<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmptyStringConsumer, ThrowableLogConsumer)
    }

    private fun insertDefaultNotification() {
        // The guide is inserted only when the notification table is empty at call time, so the
        // calls from initArgs and setSwitch add it at most once per empty table.
        if (notificationHelper.queryCount() > 0) return
        Observable.just(1)
                .map {
                    var path = ""
                    // A failure to decode or save the icon is swallowed and leaves path at its
                    // initial value; the notification is still inserted.
                    try {
                        val bitmap: Bitmap? = BitmapFactory.decodeResource(resources, R.drawable.ic_notification_default_clean)
                        path = NotificationMonitorService.saveIconToFile(bitmap)
                    } catch (e: Throwable) {
                    }
                    path
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ iconPath ->
                    val postTime = System.currentTimeMillis()
                    // The guide gets postTime + 1000 and the optional auto-start hint gets
                    // postTime, so the guide is the newer of the two.
                    val isInsertSuccess = notificationHelper.insertLocalApp(packageName, getString(R.string.Bestoptimizer_467_1), getString(R.string.NotificationBar_Guide_T),
                            getString(R.string.NotificationBar_Guide_C), postTime + 1000, iconPath)
                    if (isInsertSuccess == true) {
                        /**插入开启自启动提示条目*/
                        if (PreferenceHelper.getInstance().getBooleanWithDefault("auto_start_noti_tiem_show", true)
                                && PermissionHelper.isAutoStartAllowed()
                                && !PreferenceHelper.getInstance().getBooleanWithDefault("background_auto_start_is_allowed", false)) {
                            PreferenceHelper.getInstance().putBoolean("auto_start_noti_tiem_show", false)
                            notificationHelper.insertLocalApp(packageName, getString(R.string.Bestoptimizer_467_1), getString(R.string.BestOptimizer_2),
                                    getString(R.string.BestOptimizer_3), postTime, iconPath)
                        }
                        // The sync and IntValueCommand posts happen only when the guide insert
                        // returns true.
                        EventBus.getInstance().post(NotificationSyncCommand())
                        EventBus.getInstance().post(IntValueCommand())
                    }
                }, IgnoreErrorConsumer)
    }

    private fun refreshNotifiedStates() {
        var allInfoFinished = true
        notificationAdapter?.let {
            it.data.forEach { info ->
                if (info != null && info.itemType == 0) {
                    allInfoFinished = allInfoFinished && info.isNotified
                }
            }
        }
    }

    override fun onConfirm(id: Int?) {
        // This activity listens only to the enable dialog, so confirming there turns cleaning off.
        setSwitch(false)
    }

    override fun onCancel(id: Int?) {
    }

}
