/*
 * Runs the app's three-page home screen: a ViewPager fed by PagerAdapter (home, tools and "me"
 * pages) under a CommonTabLayout bottom bar, and it keeps a reference to each page fragment as the
 * pager attaches it, so that launch intents and event-bus commands can be routed to the right
 * page. Launch extras are copied into fields by parseIntent and read later by PagerAdapter.getItem
 * and showSubscriptionIfNeeded, while intents that arrive later go through onNewIntent and
 * processIntent. Version checks read a cached VersionModel from preferences and then the network,
 * and branch on updateMethod into the Play in-app update flow or UpdateDialog. When no update
 * dialog is forced, control falls through to the subscription-status dialog. The activity also
 * receives billing callbacks, runs the EU privacy-consent step, exits on a quick double back press
 * and logs retention events on set days after install.
 */
package com.cylerix.android.keepbooster.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.Purchase
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.ad.event.AdCloseCommand
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CountCommand
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.data.SubscriptionChangedEvent
import com.cylerix.android.keepbooster.data.net.model.UserLevelDetail
import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.cylerix.android.keepbooster.receiver.HomeWatcherReceiver
import com.cylerix.android.keepbooster.ui.SplashActivity
import com.cylerix.android.keepbooster.ui.appmanage.AppManageCache
import com.cylerix.android.keepbooster.ui.clean.clearCache
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanManager
import com.cylerix.android.keepbooster.ui.dialog.ActionConfirmDialog
import com.cylerix.android.keepbooster.ui.dialog.CommonTipDialog
import com.cylerix.android.keepbooster.ui.dialog.PermissionGuideDialog
import com.cylerix.android.keepbooster.ui.dialog.PrivacyPolicyDialog
import com.cylerix.android.keepbooster.ui.dialog.RestoreSubscriptionDialog
import com.cylerix.android.keepbooster.ui.dialog.UpdateDialog
import com.cylerix.android.keepbooster.ui.vip.VipActivity
import com.cylerix.android.keepbooster.util.BooleanCallback
import com.flyco.tablayout.CommonTabLayout
import com.cylerix.android.keepbooster.util.CommonUtil
import com.cylerix.android.keepbooster.util.ForegroundHelper
import com.cylerix.android.keepbooster.util.GooglePayUtil
import com.cylerix.android.keepbooster.util.LaunchHelper
import com.cylerix.android.keepbooster.util.ResumeChecker
import com.cylerix.android.keepbooster.util.SubscribeHelper
import com.cylerix.android.keepbooster.util.UserDataSync
import com.cylerix.android.keepbooster.util.getFirstInstallTime
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.UsageTimeHelper
import com.cylerix.android.keepbooster.widget.BounceScrollView
import com.cylerix.android.keepbooster.widget.FloatWindowHelper
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.language.LanguageUtils
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.BaseApplication
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.onDialogDismissAllowingStateLoss

/**
 * Acts as the billing callback target (GooglePayUtil.PayCallback) and the purchase-verification
 * callback (BooleanCallback) for purchases started from this screen.
 */
class MainActivity : BaseActivity(), GooglePayUtil.PayCallback, BooleanCallback {

    /**
     * Null until the ViewPager first attaches the matching page. PagerAdapter.instantiateItem sets
     * them and replaces them whenever a different instance appears, such as after the fragment
     * manager restores pages.
     */
    internal var mainFragment: MainFragment? = null
    internal var secondTabFragment: FunctionFragment? = null
    internal var thirdTabFragment: MeFragment? = null

    /**
     * Snapshot of the launching intent, taken in parseIntent. The defaults (null, ZERO_ARG, -1)
     * mean a plain launch, and showSubscriptionIfNeeded(true) treats any other value as a
     * deep-link launch and skips the dialog.
     */
    private var jumpPage: String? = null
    private var intentMode: Int = ZERO_ARG
    private var intentFrom: Int = ZERO_ARG
    private var notificationType: Int = -1
    private var intentAction: String? = null
    private var questionId: String? = null
    private var notificationContentList: String? = null
    private var propertyId: String? = null
    private var otherData: String? = null

    internal var subscriptionDialog: RestoreSubscriptionDialog? = null
    private var subscribeSuccessDialog: CommonTipDialog? = null
    private var commandSubscription: Disposable? = null

    private var pendingRunnable: Runnable? = null

    private var permissionGuideDialog: PermissionGuideDialog? = null
    /**
     * Stays -1 until the first onPause stores func_use_count here. showPermissionGuideIfNeeded
     * needs a real earlier value, so the guide can't appear on the first resume.
     */
    private var lastFuncUseCount: Long = -1

    /**
     * Blocks a second network version request while one is in flight. It is cleared in both
     * onComplete and onError.
     */
    private var subscriptionChecking: Boolean = false
    /**
     * Copied from VersionModel.forceType in startInAppUpdate and read again in onActivityResult
     * and the install dialog. With 0 the ignore list can skip a version, with 1 the immediate flow
     * is used and the dialog returns on cancel, and with 2 a cancel adds the version to the ignore
     * list.
     */
    private var updateForceType: Int = 0
    private var appUpdateManager: AppUpdateManager? = null
    private var installStateListener: InstallStateUpdatedListener? = null
    /**
     * Version saved only for force type 2, so onActivityResult can add it to ignore_version when
     * the user cancels the Play flow.
     */
    private var pendingVersion: String = ""
    /**
     * Saved only for force type 1, so onActivityResult can show the update dialog again after a
     * cancelled Play flow.
     */
    private var pendingVersionModel: VersionModel? = null

    interface UpdateCallback {
        fun onUpdateSkipped()
        fun onUpdateDismissed()
        fun onCancel()
    }

    /**
     * Created on first use by findCachedViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns a view by id, keeping hits in viewCache so later calls skip findViewById. A miss is
     * stored as null, which reads back as a miss, so an id not yet in the layout is searched again
     * on each call until it is found.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache?.get(id)
        if (v == null) {
            v = findViewById(id)
            viewCache?.put(id, v)
        }
        return v
    }

    companion object {
        const val ZERO_ARG = 0
        /**
         * Lives in the companion object, so it is shared by every MainActivity instance in the
         * process. initData sets it right before showing the privacy dialog, and the dialog's
         * continue callback acts only while it is true and then clears it, so the deferred jump
         * runs once.
         */
        private var euAgreementPending = false
    }

    /**
     * The cache clears sit in one try, so a failure there is printed and the ad release,
     * preference reset and activity teardown still run. finish() closes this activity and
     * finishAll() closes the rest of the stack.
     */
    private fun exitApp() {
        try {
            clearCache()
            DepthCleanManager.reset()
            AppManageCache.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        InnovaAdUtil.release()
        PreferenceHelper.getInstance().setBoolean("first_main", false)
        finish()
        ActivityStackManager.getInstance().finishAll()
        System.gc()
    }

    /**
     * Shows the bottom mask and colors the bar, then adds three tab entries (label, selected icon,
     * normal icon) in the same order as PagerAdapter pages 0, 1 and 2. Any error while building
     * the entries is swallowed, which leaves the tab bar without data.
     */
    internal fun setupBottomTabs() {
        findViewById<AppCompatImageView>(R.id.iv_bottom_mask)?.visibility = android.view.View.VISIBLE
        findViewById<FrameLayout>(R.id.tab_layout)?.setBackgroundResource(R.color.main_tab_bg)
        findViewById<View>(R.id.bottom_divider)?.setBackgroundResource(R.color.main_bottom_divider)

        try {
            val mTabEntities = ArrayList<com.flyco.tablayout.listener.CustomTabEntity>()
            mTabEntities.add(TabItem(resources.getString(R.string.main_text), R.drawable.ic_tab_home_selected, R.drawable.ic_tab_home_normal))
            mTabEntities.add(TabItem(resources.getString(R.string.main_text_2), R.drawable.ic_tab_tools_selected, R.drawable.ic_tab_tools_normal))
            mTabEntities.add(TabItem(resources.getString(R.string.main_text_3), R.drawable.ic_tab_me_selected, R.drawable.ic_tab_me_normal))
            findViewById<CommonTabLayout>(R.id.tab_layout)?.setTabData(mTabEntities)
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Index 2 is the third tab (MeFragment). The show_update_tip flag is set or cleared by the
     * version checks, and this is called after each change and on every resume.
     */
    internal fun updateTabBadge() {
        val tabLayout = findViewById<CommonTabLayout>(R.id.tab_layout)
        val showTip = PreferenceHelper.getInstance().getBoolean("show_update_tip", false)
        if (showTip) {
            tabLayout?.showDot(2)
        } else {
            tabLayout?.hideMsg(2)
        }
    }

    /**
     * Shows the permission guide only to non-VIP users whose func_use_count changed since the last
     * pause, at most once per 24 hours and at most three times in total, and only if some
     * permission is still missing. Example: the count was 5 at pause and is 6 now, the guide was
     * last shown 30 hours ago and showCount is 2, so it shows and showCount becomes 3. The next
     * attempt then stops at the showCount check.
     */
    private fun showPermissionGuideIfNeeded() {
        if (isVipUser()) return
        val count = PreferenceHelper.getInstance().getLong("func_use_count", 0)
        if (-1L != lastFuncUseCount && lastFuncUseCount != count) {
            val lastShowTime = PreferenceHelper.getInstance().getLong("permission_guide_show_time", -1)
            val now = System.currentTimeMillis()
            if (-1L == lastShowTime || now - lastShowTime > TimeUnit.HOURS.toMillis(24)) {
                val showCount = PreferenceHelper.getInstance().getLong("permission_guide_show_count", 0)
                if (showCount >= 3) return
                if (PermissionsHelper.hasAllPermissions(this)) return
                permissionGuideDialog = PermissionGuideDialog()
                permissionGuideDialog?.showDialog(supportFragmentManager, "")
                PreferenceHelper.getInstance().setLong("permission_guide_show_time", now)
                PreferenceHelper.getInstance().setLong("permission_guide_show_count", showCount + 1)
            }
        }
    }

    internal fun showSubscriptionDialog(activity: MainActivity, isResume: Boolean? = null, showState: Int, expireTime: Long? = null, buyMonthItemId: String?, buyYearItemId: String?, feature: String?): Boolean {
        // On the resume path a status is skipped if show_state already holds it, so each status
        // shows once until it changes. Status 9 needs status_other_device to be true on either
        // path.
        val canShow = (isResume != true || PreferenceHelper.getInstance().getInt("show_state", -1) != showState)
                && (9 != showState || PreferenceHelper.getInstance().getBoolean("status_other_device", false))

        // The dialog instance is created once and reused. Its status and listener are reset before
        // each show.
        if (canShow) {
            if (activity.subscriptionDialog == null) {
                activity.subscriptionDialog = RestoreSubscriptionDialog()
            }
            activity.subscriptionDialog?.setStatus(showState, expireTime)
            activity.subscriptionDialog?.setListener(BottomDialogListener(activity))
            // show_state is written only when the dialog is really shown on the resume path. Calls
            // from SubscriptionChangedEvent don't record it. Returns true only when the dialog was
            // shown.
            if (!activity.isFinishing) {
                if (isResume == true) {
                    PreferenceHelper.getInstance().setInt("show_state", showState)
                }
                activity.subscriptionDialog?.showDialog(activity.supportFragmentManager, "")
                return true
            }
        }
        return false
    }

    /**
     * Sets the update tip flags when a newer version exists. The dialog is skipped only when
     * forceType is 0, the caller did not force it and the version is in the ignore list. Otherwise
     * the reused UpdateDialog is shown. When the installed version is the latest, notification
     * 1000001 is cancelled and the tip flag cleared. Example: forceType 0, isForceType1 false and
     * the version ignored leaves isForceShow false, so the subscription check runs next.
     */
    private fun showUpdateDialog(versionModel: VersionModel, ignoreVersions: Set<String>, isForceType1: Boolean, callback: UpdateCallback?) {
        var isForceShow = false
        if (!versionModel.isLastest) {
            PreferenceHelper.getInstance().setBoolean("show_update_tip", true)
            PreferenceHelper.getInstance().setBoolean("show_update_tip_1", true)
            if (versionModel.forceType == 0 && !isForceType1 && ignoreVersions.contains(versionModel.version)) {
                isForceShow = false
            } else {
                if (updateDialog == null) {
                    updateDialog = UpdateDialog()
                }
                updateDialog?.setVersionModel(versionModel)
                updateDialog?.setUpdateCallback(callback)
                if (!isFinishing) {
                    updateDialog?.showDialog(supportFragmentManager, UpdateDialog::class.java.name)
                    isForceShow = true
                }
            }
        } else {
            try {
                (getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(1000001)
            } catch (throwable: Throwable) {
            }
            PreferenceHelper.getInstance().setBoolean("show_update_tip", false)
        }
        updateTabBadge()
        // The update dialog wins over the subscription dialog: the subscription check runs only
        // when no update dialog was just shown and the caller did not force one.
        if (!isForceType1 && !isForceShow) {
            // run() executes the block at once on the current thread, nothing is posted.
            Runnable { showSubscriptionIfNeeded(true) }.run()
        }
    }

    /**
     * Works in two phases. First it acts on the cached VersionModel, but only when that model
     * forces an update. Then it starts a network request if needNet is set, none is already in
     * flight and no update dialog is visible. isForce is passed on to showUpdateDialog as its
     * force flag.
     */
    private fun checkVersionUpdate(isForce: Boolean, needNet: Boolean, callback: UpdateCallback?) {
        // An empty or unreadable cache gives null. Gson returns null for an empty string, and
        // parse errors are caught, so the cached phase is skipped.
        val versionModelCached: VersionModel? = try {
            val cachedJson = PreferenceHelper.getInstance().getString("KEY_LAST_VERSION_DATA", "")
            com.syvitia.libs.statistics.GsonHolder.getGson().fromJson(cachedJson, VersionModel::class.java) as? VersionModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (versionModelCached != null && versionModelCached.forceUpdate) {
            // Marks the current MainFragment and remembers the flag, so that pages created later
            // get it in PagerAdapter.
            mainFragment?.setForceUpdate(true)
            forceUpdateShown = true
            // Returns from the whole method, so no network request is made while the update dialog
            // is on screen.
            if (updateDialog?.isVisible == true) return
            val ignoreVersions = PreferenceHelper.getInstance().getStringSet("ignore_version")
            // updateMethod 1 goes to the Play in-app update flow, 2 and 4 go to the app's own
            // dialog, and any other value only raises the tab badge when a newer version exists.
            when (versionModelCached.updateMethod) {
                1 -> startInAppUpdate(versionModelCached, ignoreVersions, null)
                2, 4 -> showUpdateDialog(versionModelCached, ignoreVersions, isForce, null)
                else -> {
                    if (!versionModelCached.isLastest) {
                        PreferenceHelper.getInstance().setBoolean("show_update_tip", true)
                        updateTabBadge()
                    }
                }
            }
        }

        if (needNet && !subscriptionChecking && updateDialog?.isVisible != true) {
            subscriptionChecking = true
            KeepBoosterApi.getInstance().getVersion().compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : Observer<ResponseModel<VersionModel>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: ResponseModel<VersionModel>) {
                    val versionModel = t.data
                    if (versionModel != null) {
                        // The server has dropped a forced update that the cache still held, so an
                        // open update dialog is closed before the new data is handled.
                        if (versionModelCached != null && versionModelCached.forceUpdate && !versionModel.forceUpdate) {
                            updateDialog?.dismissDialog()
                        }
                        try {
                            // Saved so the next launch can run the cached phase before the network
                            // answers.
                            PreferenceHelper.getInstance().setString("KEY_LAST_VERSION_DATA", com.syvitia.libs.statistics.GsonHolder.getGson().toJson(versionModel))
                        } catch (e: Exception) { e.printStackTrace() }

                        val ignoreVersions = PreferenceHelper.getInstance().getStringSet("ignore_version")
                        when (versionModel.updateMethod) {
                            1 -> startInAppUpdate(versionModel, ignoreVersions, null)
                            2, 4 -> showUpdateDialog(versionModel, ignoreVersions, isForce, null)
                            else -> {
                                if (!versionModel.isLastest) {
                                    PreferenceHelper.getInstance().setBoolean("show_update_tip", true)
                                    updateTabBadge()
                                }
                            }
                        }
                    }
                }
                // errorCallback is a local set to null, so a failed request always continues to
                // showSubscriptionIfNeeded(true).
                override fun onError(e: Throwable) {
                    subscriptionChecking = false
                    val errorCallback: UpdateCallback? = null
                    if (errorCallback == null) Runnable { showSubscriptionIfNeeded(true) }.run() else errorCallback.onUpdateSkipped()
                }
                override fun onComplete() { subscriptionChecking = false }
            })
        }
    }

    /**
     * Set by the cached force-update check and passed to each MainFragment in getItem and
     * instantiateItem, so pages attached after the check still see the forced state.
     */
    private var forceUpdateShown = false

    /**
     * Returns early through onCancel when forceType is 0 and the version is ignored. Force type 1
     * uses AppUpdateType 1 (immediate) and any other type uses 0 (flexible), and both record state
     * that onActivityResult needs if the user cancels.
     */
    private fun startInAppUpdate(versionModel: VersionModel, ignoreVersions: Set<String>, callback: UpdateCallback?) {
        updateForceType = versionModel.forceType
        if (updateForceType == 0 && ignoreVersions.contains(versionModel.version)) {
            callback?.onCancel()
            return
        }
        if (updateForceType == 2) pendingVersion = versionModel.version
        val isPrimary = updateForceType == 1
        if (isPrimary) pendingVersionModel = versionModel
        val updateType = if (isPrimary) 1 else 0

        // A new manager is created on each call, and the install listener below is registered on
        // it.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        appUpdateManager?.let { manager ->
            val appUpdateInfoTask = manager.appUpdateInfo
            // set once the success or failure listener has handled the result
            var handled = false
            // The complete listener fires on both success and failure. After 500 ms it shows the
            // app's dialog, or reports onCancel when the version is current, but only if neither
            // of the other two listeners has marked the task handled.
            appUpdateInfoTask.addOnCompleteListener {
                if (!isDestroyed) {
                    lifecycleScope.launch {
                        delay(500L)
                        if (!handled) {
                            if (!versionModel.isLastest) {
                                showUpdateDialog(versionModel, ignoreVersions, versionModel.forceUpdate, callback)
                            } else {
                                callback?.onCancel()
                            }
                        }
                    }
                }
            }
            // When the update info can't be fetched, the app's own dialog is shown instead, forced
            // when versionModel.forceUpdate is set.
            appUpdateInfoTask.addOnFailureListener {
                if (!isDestroyed) {
                    handled = true
                    if (!versionModel.isLastest) showUpdateDialog(versionModel, ignoreVersions, versionModel.forceUpdate, callback) else callback?.onCancel()
                }
            }
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (!isDestroyed) {
                    handled = true
                    // Availability 2 means an update is available: after 3 seconds the popup is
                    // logged and the flow starts with request code 1000086. Availability 3 means a
                    // developer-started update is in progress, and it is resumed as an immediate
                    // flow. Any other value ends in onCancel.
                    if (appUpdateInfo.updateAvailability() == 2) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(3000L)
                            EventStatistics.logEventWithValue("UpdatePopup_Show", "Style=0;Type=" + currentUpdateForceType())
                            manager.startUpdateFlowForResult(appUpdateInfo, this@MainActivity, AppUpdateOptions.newBuilder(updateType).setAllowAssetPackDeletion(true).build(), 1000086)
                        }
                    } else if (appUpdateInfo.updateAvailability() == 3) {
                        manager.startUpdateFlowForResult(appUpdateInfo, 1, this@MainActivity, 1000086)
                    } else {
                        callback?.onCancel()
                    }
                }
            }

            // Reacts only to install status 11 (downloaded) while the app is in the foreground. It
            // unregisters itself before showing the prompt, so the prompt appears once. The dialog
            // goes on whatever activity is current, and confirming calls completeUpdate to install
            // and restart.
            val listener = InstallStateUpdatedListener { state ->
                if (state.installStatus() == 11 && !BaseApplication.isBackground) {
                    installStateListener?.let { manager.unregisterListener(it) }
                    EventStatistics.logEvent("Sum_UpdateInstallPush_Show")
                    if (BaseApp.getInstance().getCurrentActivity() != null) {
                        val actionDialog = ActionConfirmDialog()
                        // The cancelable flag is true only for force type 1.
                        actionDialog.setCancelableFlag(currentUpdateForceType() == 1)
                        actionDialog.setListener {
                            EventStatistics.logEvent("Sum_UpdateInstallPush_Click")
                            manager.completeUpdate()
                        }
                        val activity = BaseApp.getInstance().getCurrentActivity() as FragmentActivity
                        actionDialog.showDialog(activity.supportFragmentManager, "")
                    }
                }
            }
            installStateListener = listener
            manager.registerListener(listener)
        }
    }

    /**
     * Reads the new intent's extras into locals, so the launch fields from parseIntent keep their
     * first values. The jump is forwarded to MainFragment when it exists. Mode 20 also asks
     * FunctionFragment to dispatch if it is visible.
     */
    private fun processIntent(intent: Intent) {
        val intentMode = intent.getIntExtra("intent_param_mode", 0)
        val intentFrom = intent.getIntExtra("intent_param_from", 0)
        val notificationType = intent.getIntExtra("extra_notification_type", -1)
        val questionId = intent.getStringExtra("extra_question_id")
        val action = intent.action
        val jumpPage = intent.getStringExtra("extra_jump_page")
        val notificationContentList = intent.getStringExtra("extra_notification_content_list")
        val propertyId = intent.getStringExtra("property_id")
        val otherData = intent.getStringExtra("OTHER_DATA")

        println("processJumpAction1:$action")
        if (mainFragment != null) {
            mainFragment?.handleJump(intentMode, intentFrom, jumpPage, notificationType, action, questionId, notificationContentList, propertyId, otherData)
            mainFragment?.setFromNewIntent(true)
        }
        secondTabFragment?.let {
            if (intentMode == 20) it.dispatchIfVisible()
        }
    }

    /**
     * Picks whether to show the subscription dialog from the restored flag and the cached
     * UserLevelDetail. The resume path accepts any existing subscription whose status isn't 1, or
     * a missing one with status 9. The event path (isResume false) accepts only an existing one
     * with status 6 or 7, or a missing one with status 9. Example: exist true, status 7, isResume
     * true passes, and the dialog shows unless show_state already holds 7.
     */
    fun showSubscriptionIfNeeded(isResume: Boolean): Boolean {
        // A resume after a deep-link launch (non-MAIN action, jump page, non-zero mode or source,
        // or a notification type) returns false at once, so the dialog doesn't cover the target
        // page.
        if (isResume && (com.jalvator.ads.device.AdDataUtil.isNotEmpty(intentAction) && "android.intent.action.MAIN" != intentAction || com.jalvator.ads.device.AdDataUtil.isNotEmpty(jumpPage) || intentMode != 0 || intentFrom != 0 || -1 != notificationType)) {
            return false
        }
        val isRestored = PreferenceHelper.getInstance().getBoolean("subscription_restored", false)
        // A restored subscription shows status 8 once. The flag is cleared whether or not the
        // dialog could be shown.
        if (isResume && isRestored) {
            showSubscriptionDialog(this, true, 8, 0, null, null, null)
            PreferenceHelper.getInstance().setBoolean("subscription_restored", false)
            return true
        }

        val subscriptionDetail = PreferenceHelper.getInstance().getObject("latest_subscription_detail") as? UserLevelDetail
        if (isResume) {
            if (subscriptionDetail != null && (subscriptionDetail.exist && 1 != subscriptionDetail.status || !subscriptionDetail.exist && 9 == subscriptionDetail.status)) {
                return showSubscriptionDialog(this, isResume, subscriptionDetail.status, subscriptionDetail.expire_time, null, null, null)
            }
        } else if (subscriptionDetail != null) {
            if (subscriptionDetail.exist && (7 == subscriptionDetail.status || 6 == subscriptionDetail.status)) {
                return showSubscriptionDialog(this, isResume, subscriptionDetail.status, subscriptionDetail.expire_time, null, null, null)
            }
            if (!subscriptionDetail.exist && 9 == subscriptionDetail.status) {
                return showSubscriptionDialog(this, isResume, subscriptionDetail.status, subscriptionDetail.expire_time, null, null, null)
            }
        }
        return false
    }

    fun openVipPage() {
        VipActivity.launch(this, 2, "Me-Top")
    }

    /**
     * Uses item_id only when the subscription exists, or when it is missing with status 9.
     * Otherwise the SKU is empty and nothing opens.
     */
    fun openSubscriptionManagement() {
        val subscriptionDetail = PreferenceHelper.getInstance().getObject("latest_subscription_detail") as? UserLevelDetail
        val sku = if (subscriptionDetail != null && (subscriptionDetail.exist || !subscriptionDetail.exist && 9 == subscriptionDetail.status)) {
            subscriptionDetail.item_id
        } else ""

        if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(sku)) {
            // Opens the store's subscription management page for this SKU and this app's package.
            val playStoreUrl = "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
            ClickUtils.openUrl(BaseApp.getInstance().getContext(), playStoreUrl)
        }
    }

    /**
     * Switches page without animation after 100 ms, and does nothing for VIP users. The ViewPager
     * is looked up again inside the delayed block.
     */
    fun selectPage(page: Int) {
        findViewById<ViewPager>(R.id.view_pager)?.postDelayed({
            if (isVipUser()) return@postDelayed
            findViewById<ViewPager>(R.id.view_pager)?.setCurrentItem(page, false)
        }, 100L)
    }

    fun currentUpdateForceType(): Int = updateForceType

    /**
     * A billing connection failure hides the loading indicator and shows the message as a toast.
     */
    override fun onConnectFailed(message: String?) {
        dismissLoading()
        ToastUtils.showToastText(message)
    }

    /**
     * After a purchase restore, non-VIP users see the restore tip. The one CommonTipDialog
     * instance is shared with onResult.
     */
    override fun onRestored() {
        if (!isVipUser()) {
            subscribeSuccessDialog = subscribeSuccessDialog ?: CommonTipDialog()
            subscribeSuccessDialog?.setTitleResId(R.string.base_vip_text_3)
            subscribeSuccessDialog?.setContentResId(R.string.base_vip_text_2)
            if (!isVipUser()) {
                subscribeSuccessDialog?.showDialog(supportFragmentManager, "")
            }
        }
    }

    /**
     * Hands the purchase to UserDataSync for verification, with this activity as the callback, so
     * the outcome comes back through onResult.
     */
    override fun onPurchaseSuccess(purchase: Purchase) {
        UserDataSync.verifyPurchase(purchase, this, this, null, null)
    }

    /**
     * Verification outcome: true shows the success dialog to non-VIP users, while false and null
     * both show the failure toast. SubscribeHelper is then marked handled, undoing the reset made
     * in initView.
     */
    override fun onResult(success: Boolean?) {
        dismissLoading()
        if (success == true) {
            if (!isVipUser()) {
                if (subscribeSuccessDialog == null) subscribeSuccessDialog = CommonTipDialog()
                subscribeSuccessDialog?.setTitleResId(R.string.toast_subscribe_succeed)
                subscribeSuccessDialog?.setListener(DialogActionListener(this))
                if (!isVipUser()) {
                    subscribeSuccessDialog?.showDialog(supportFragmentManager, "")
                }
            }
        } else {
            ToastUtils.showShortToast(R.string.vip_buy_toast)
        }
        SubscribeHelper.setResultHandled(true)
    }

    /**
     * The orientation fix applies only on API 26 and only when the window is translucent or
     * floating.
     */
    override fun checkOrientation() {
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            fixOrientation()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onPurchaseCanceled() {}

    @SuppressLint
    override fun initView(savedInstanceState: Bundle?) {
        val app = this@MainActivity.application
        com.jalvator.ads.manager.AdManager.getInstance().setApplication(app)
        com.jalvator.ads.manager.AdManager.getInstance().setActivity(this@MainActivity)

        SubscribeHelper.setResultHandled(false)
        applyTransparentStatusBar(this@MainActivity)

        val userId = UserManager.getUserId()
        if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(userId)) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(userId)
        }

        hideTitleBarContainer()
        removeStatusBarView()

        // Despite its name, isFirst is true when state is being restored. So selectPage(0) runs
        // only on a fresh start, and a restored pager keeps its page.
        val isFirst = savedInstanceState != null
        val mPagerAdapter = PagerAdapter(supportFragmentManager)
        var viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager?.adapter = mPagerAdapter
        // A limit of 2 keeps all three pages alive, so the fragment references stay valid while
        // the user switches tabs.
        viewPager?.offscreenPageLimit = 2
        viewPager?.addOnPageChangeListener(PageChangeListener(this))
        if (!isFirst) {
            selectPage(0)
        }

        val tabLayout = findViewById<CommonTabLayout>(R.id.tab_layout)
        tabLayout?.setOnTabSelectListener(TabSelectListener(this))
        setupBottomTabs()

        checkVersionUpdate(false, true, null)

        // The key joins the year, the 1-based month and the day of month with no zero padding, and
        // counts how many times the activity was created today.
        val todayOpenKey = "TodayOpenAppTimes" + Calendar.getInstance().let { "${it[Calendar.YEAR]}" + (it[Calendar.MONTH] + 1) + it[Calendar.DAY_OF_MONTH] }
        PreferenceHelper.getInstance().setInt(todayOpenKey, PreferenceHelper.getInstance().getInt(todayOpenKey, 0) + 1)
        PreferenceHelper.getInstance().setLong("APP_OPEN_LAST_TIME", System.currentTimeMillis())

        val installTime = getFirstInstallTime(this, 0)
        // End of today at 23:59:59 local time. dayIndex is the number of whole days from install
        // to that moment, plus 1. Example: an install 30 hours before that moment gives 30/24 = 1,
        // so dayIndex is 2. An install earlier today gives 1.
        val todayMillis = Calendar.getInstance().apply {
            time = java.util.Date()
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }.timeInMillis
        val dayIndex = ((todayMillis - installTime) / 86400000L).toInt() + 1
        val prefs = PreferenceHelper.getInstance()

        // Each milestone (days 2, 3, 7, 14 and 30) is logged at most once, guarded by its own
        // preference flag. Days 2, 7 and 14 also report through AdDataUtil.
        when (dayIndex) {
            2 -> if (!prefs.getBoolean("user_day2_active", false)) {
                EventStatistics.logActiveEvent("user_day2_active")
                com.jalvator.ads.device.AdDataUtil.logEvent("user_day2_active")
                EventStatistics.logEventWithParams("user_day2_active", null)
                prefs.setBoolean("user_day2_active", true)
            }
            3 -> if (!prefs.getBoolean("user_day3_active", false)) {
                EventStatistics.logActiveEvent("user_day3_active")
                EventStatistics.logEventWithParams("user_day3_active", null)
                prefs.setBoolean("user_day3_active", true)
            }
            7 -> if (!prefs.getBoolean("user_day7_active", false)) {
                EventStatistics.logActiveEvent("user_day7_active")
                com.jalvator.ads.device.AdDataUtil.logEvent("user_day7_active")
                EventStatistics.logEventWithParams("user_day7_active", null)
                prefs.setBoolean("user_day7_active", true)
            }
            14 -> if (!prefs.getBoolean("user_day14_active", false)) {
                EventStatistics.logActiveEvent("user_day14_active")
                com.jalvator.ads.device.AdDataUtil.logEvent("user_day14_active")
                EventStatistics.logEventWithParams("user_day14_active", null)
                prefs.setBoolean("user_day14_active", true)
            }
            30 -> if (!prefs.getBoolean("user_day30_active", false)) {
                EventStatistics.logActiveEvent("user_day30_active")
                EventStatistics.logEventWithParams("user_day30_active", null)
                prefs.setBoolean("user_day30_active", true)
            }
        }
    }

    /**
     * Stores the launch intent's extras with the same defaults that showSubscriptionIfNeeded and
     * processIntent use. Later intents don't change these fields.
     */
    override fun parseIntent() {
        LaunchHelper.onLaunch(ZERO_ARG, this, null)
        val intent = intent
        intentAction = intent.action
        jumpPage = intent.getStringExtra("extra_jump_page")
        intentMode = intent.getIntExtra("intent_param_mode", ZERO_ARG)
        intentFrom = intent.getIntExtra("intent_param_from", ZERO_ARG)
        notificationType = intent.getIntExtra("extra_notification_type", -1)
        questionId = intent.getStringExtra("extra_question_id")
        notificationContentList = intent.getStringExtra("extra_notification_content_list")
        propertyId = intent.getStringExtra("property_id")
        otherData = intent.getStringExtra("OTHER_DATA")
    }

    /**
     * Passes permission results to the home and tools pages, when they exist, after the base class
     * has handled them.
     */
    override fun onPermissionsGranted(requestCode: Int, grantPermissions: List<String>) {
        super.onPermissionsGranted(requestCode, grantPermissions)
        mainFragment?.onPermissionsGranted(requestCode, grantPermissions)
        secondTabFragment?.onPermissionsGranted(requestCode, grantPermissions)
    }

    override fun onBillingConnected() {}

    private fun onAdClosed() {}

    /**
     * All subscriptions are bound to the lifecycle and observed on the main thread. Everything
     * sits in one try, so a failure while registering one subscription skips the ones after it.
     */
    override fun initListener() {
        try {
            // A sticky CountCommand is just removed, so an old one is not delivered again to later
            // observers.
            EventBus.getInstance().observeSticky(CountCommand::class.java).compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                EventBus.getInstance().removeStickyEvent(CountCommand::class.java)
            }, {
            })

            commandSubscription = EventBus.getInstance().observe(AdCloseCommand::class.java).compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { adCloseCommand ->
                if (!isVipUser() && adCloseCommand.isNeedHandle()) { onAdClosed() }
            }

            EventBus.getInstance().observe(CountCommand::class.java).compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ command ->
                when (command.getCount()) {
                    32 -> {
                        secondTabFragment?.let {
                            val activity = it.activity
                            if (it.view?.findViewById<View>(R.id.scrollView) != null && activity != null && !activity.isFinishing) {
                                (it.view?.findViewById<View>(R.id.scrollView) as BounceScrollView).fullScroll(View.FOCUS_DOWN)
                            }
                        }
                        findViewById<ViewPager>(R.id.view_pager)?.setCurrentItem(1, true)
                    }
                    12 -> {
                        secondTabFragment?.let {
                            val activity = it.activity
                            if (it.view?.findViewById<View>(R.id.scrollView) != null && activity != null && !activity.isFinishing) {
                                (it.view?.findViewById<View>(R.id.scrollView) as BounceScrollView?)?.scrollTo(0, 0)
                            }
                        }
                        findViewById<ViewPager>(R.id.view_pager)?.setCurrentItem(1, true)
                    }
                    23 -> {
                        thirdTabFragment?.let {
                            val activity = it.activity
                            if (it.view?.findViewById<View>(R.id.scrollView) != null && activity != null && !activity.isFinishing) {
                                (it.view?.findViewById<View>(R.id.scrollView) as BounceScrollView?)?.scrollTo(0, 0)
                            }
                        }
                        findViewById<ViewPager>(R.id.view_pager)?.setCurrentItem(2, true)
                    }
                    21 -> {
                        findViewById<ViewPager>(R.id.view_pager)?.setCurrentItem(0, true)
                    }
                }
            }, {
            })

            // Subscription changes use the event path of showSubscriptionIfNeeded, which skips the
            // deep-link and show_state checks.
            EventBus.getInstance().observe(SubscriptionChangedEvent::class.java).compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                showSubscriptionIfNeeded(false)
            }, { throwable ->
                throwable.message
            })
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Analytics are set up only when the user has an snid. Without privacy consent, non-EU users
     * are marked as agreed at once, while EU users get the policy dialog. Continuing runs the jump
     * that getItem held back, or onPrivacyAgreed for a plain launch. Cancelling exits the app.
     */
    override fun initData() {
        val userModel = UserManager.getUser()
        if (!TextUtils.isEmpty(userModel?.snid)) {
            EventStatistics.setUser()
            EventStatistics.reportUser()
        }

        if (!CommonUtil.isPrivacyPolicyAgreed()) {
            if (LanguageUtils.isEuCountry(this)) {
                val policyDialog = PrivacyPolicyDialog()
                policyDialog.onCoutinue = {
                    if (euAgreementPending) {
                        if (intentMode != ZERO_ARG) {
                            mainFragment?.handleAgreedJump(intentMode, intentFrom, jumpPage, notificationType, intentAction, otherData)
                        } else {
                            mainFragment?.onPrivacyAgreed()
                        }
                        euAgreementPending = false
                    }
                }

                policyDialog.onCancel = {
                    exitApp()
                }

                euAgreementPending = true
                policyDialog.showDialog(supportFragmentManager, "")
            } else {
                PreferenceHelper.getInstance().setBoolean("is_agreed_privacy_policy", true)
            }
        }
    }

    /**
     * Handles a cancel of the Play update flow that startInAppUpdate started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1000086 is the Play update flow started in startInAppUpdate.
        if (requestCode == 1000086 && resultCode != Activity.RESULT_OK && resultCode == Activity.RESULT_CANCELED) {
            // Force type 2 adds the pending version to a copy of the ignore set and saves it, so
            // the next check can skip that version.
            if (updateForceType == 2 && pendingVersion.isNotEmpty()) {
                val ignoreSet = PreferenceHelper.getInstance().getStringSet("ignore_version")
                val newSet = HashSet<String>(ignoreSet)
                newSet.add(pendingVersion)
                PreferenceHelper.getInstance().setStringSet("ignore_version", newSet)
            }
            // Force type 1 shows the app's dialog again, forced, so a cancelled Play flow still
            // leaves an update prompt.
            if (updateForceType == 1) {
                pendingVersionModel?.let {
                    val ignoreVersions = PreferenceHelper.getInstance().getStringSet("ignore_version")
                    showUpdateDialog(it, ignoreVersions, true, null)
                }
            }
        }
    }

    /**
     * Fragments on the back stack are popped first. With an empty stack, the first press shows a
     * toast and a second press within 1000 ms exits the whole app.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            val now = System.currentTimeMillis()
            if (now - lastBackPressTime < 1000) {
                exitApp()
            } else {
                lastBackPressTime = now
                try { ToastUtils.showToastText(getString(R.string.main_toast)) } catch (ignored: Exception) {}
            }
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    private var lastBackPressTime: Long = 0

    /**
     * Stores the exit time in update_exit_app_time, which onResume and onStop also write.
     */
    override fun onDestroy() {
        super.onDestroy()
        PreferenceHelper.getInstance().setLong("update_exit_app_time", System.currentTimeMillis())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Marks SplashActivity as reached through a new intent. If the home page doesn't exist yet,
     * the intent is tagged with intent_need_jump and stored with setIntent, so instantiateItem can
     * handle it later. Otherwise it is processed now.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        SplashActivity.fromNewIntent = true
        val mode = intent.getIntExtra("intent_param_mode", 0)
        val action = intent.action

        if (mainFragment == null) {
            intent.putExtra("intent_need_jump", true)
            setIntent(intent)
        } else {
            processIntent(intent)
        }

        // Listed modes and shortcut actions jump to the home page without animation. The version
        // check runs in forced mode and uses the network only when extra_check_upgrade is true.
        val tabModes = listOf(4, 51, 17, 3, 2, 8, 102, 2, 26, 21, 12, 121, 7, 22, 6, 117, 48, 37, 11, 15, 10, 14, 27, 28, 52)
        val shortcutActions = listOf("com.cylerix.android.keepbooster.shortcut.Home_JunkFiles", "com.cylerix.android.keepbooster.shortcut.APPSPECIAL", "com.cylerix.android.keepbooster.shortcut.ImageClean", "com.cylerix.android.keepbooster.shortcut.Safety_Detection", "com.cylerix.android.keepbooster.shortcut.Home_PhoneBoost", "com.cylerix.android.keepbooster.shortcut.CPU_Cooling", "com.cylerix.android.keepbooster.shortcut.PowerSaving")

        if (tabModes.contains(mode) || shortcutActions.contains(action)) {
            val viewPager = findViewById<ViewPager>(R.id.view_pager)
            if (viewPager == null || viewPager.currentItem != 0) {
                viewPager?.setCurrentItem(0, false)
            }
        }
        checkVersionUpdate(true, intent.getBooleanExtra("extra_check_upgrade", false), null)
    }

    /**
     * Saves func_use_count so the next onResume can tell whether a feature was used while the app
     * was away.
     */
    override fun onPause() {
        try {
            super.onPause()
            lastFuncUseCount = PreferenceHelper.getInstance().getLong("func_use_count", 0)
            ForegroundHelper.setForeground(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pops one back stack entry per entry counted at restart. Each pop is guarded on its own, so a
     * failed pop doesn't stop the rest, and the user comes back to the tab pages.
     */
    override fun onRestart() {
        super.onRestart()
        val backStackCount = supportFragmentManager.backStackEntryCount
        for (i in 0 until backStackCount) {
            try {
                supportFragmentManager.popBackStack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The tab badge and ad preload run on every resume. When ResumeChecker.shouldSkip() is true,
     * the rest (widget reset, exit time, active report, permission guide) is skipped.
     */
    override fun onResume() {
        UsageTimeHelper.record()
        InnovaAdUtil.checkConfig()
        this@MainActivity.application.mainLooper.thread.id

        super.onResume()
        try {
            updateTabBadge()
            InnovaAdUtil.preloadAds()
            if (ResumeChecker.shouldSkip()) return
            HomeWatcherReceiver.resetWidgets()
            PreferenceHelper.getInstance().setLong("update_exit_app_time", System.currentTimeMillis())
            SplashActivity.fromNewIntent = false
            EventStatistics.reportActive()
            FloatWindowHelper.setShowing(false)
            ForegroundHelper.setForeground(true)
            showPermissionGuideIfNeeded()
        } catch (e: Throwable) {
            // mark super.onResume as called so the framework does not throw
            try {
                val field = Activity::class.java.getDeclaredField("mCalled")
                field.isAccessible = true
                field.setBoolean(this, true)
            } catch (inner: Throwable) {
                inner.printStackTrace()
            }
            e.printStackTrace()
        }
    }

    /**
     * Clears the foreground flag. For VIP users it also records the exit time, dismisses the
     * subscription dialog with state loss allowed and calls onExitApp.
     */
    override fun onStop() {
        super.onStop()
        try {
            ForegroundHelper.setForeground(false)
            if (isVipUser()) {
                PreferenceHelper.getInstance().setLong("update_exit_app_time", System.currentTimeMillis())
                this@MainActivity.onDialogDismissAllowingStateLoss(subscriptionDialog)
                BaseApp.getInstance().onExitApp()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private var updateDialog: UpdateDialog? = null

    @SuppressLint
    private inner class PagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm, 1) {
        override fun getCount(): Int = 3

        /**
         * Page 0 gets the force-update flag, a provider for the tab view used as a guide target,
         * and the launch jump. The jump is held back for EU users without consent and then runs
         * from the privacy dialog's continue callback.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    val mainFragment = MainFragment()
                    mainFragment.setForceUpdate(forceUpdateShown)
                    mainFragment.setTabViewProvider(object : MainFragment.GuideTargetProvider {
                        override fun getTargetView(): View? = this@MainActivity.findCachedViewById(R.id.v_tab_ff)
                    })

                    if (CommonUtil.isPrivacyPolicyAgreed() || !LanguageUtils.isEuCountry(this@MainActivity)) {
                        mainFragment.handleJump(intentMode, intentFrom, jumpPage, notificationType, intentAction, questionId, notificationContentList, propertyId, otherData)
                    }
                    mainFragment
                }
                1 -> FunctionFragment()
                2 -> MeFragment()
                else -> MainFragment()
            }
        }

        /**
         * Records each page the first time this instance is seen, using an identity check so the
         * setup runs once per instance. The page shown at that moment gets its first-show hook.
         * The home page also runs any pending runnable after 500 ms and any intent tagged
         * intent_need_jump by onNewIntent.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val viewPager = findViewById<ViewPager>(R.id.view_pager)!!
            val currentItem = viewPager.currentItem
            var fragment: Any? = null
            try {
                fragment = super.instantiateItem(container, position)
                if (fragment is MainFragment && mainFragment !== fragment) {
                    mainFragment = fragment
                    mainFragment?.setForceUpdate(forceUpdateShown)
                    if (currentItem == 0) {
                        fragment.onTabShow()
                    }
                    if (pendingRunnable != null) {
                        findViewById<ViewPager>(R.id.view_pager)?.postDelayed({
                            pendingRunnable?.run()
                            pendingRunnable = null
                        }, 500L)
                    }
                    intent?.let {
                        if (it.getBooleanExtra("intent_need_jump", false)) {
                            processIntent(intent)
                        }
                    }
                } else if (fragment is FunctionFragment && secondTabFragment !== fragment) {
                    secondTabFragment = fragment
                    if (currentItem == 1) { fragment.scheduleViewSetup() }
                } else if (fragment is MeFragment && thirdTabFragment !== fragment) {
                    thirdTabFragment = fragment
                    if (currentItem == 2) { fragment.loadIfVisible() }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            return fragment!!
        }
    }
}
