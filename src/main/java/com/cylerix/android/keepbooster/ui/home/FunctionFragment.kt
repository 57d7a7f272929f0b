/*
 * Runs the "More" screen of tools as a grid of entries, each of which opens a feature screen or
 * first asks for the permission that feature needs. View setup happens in two phases. The first
 * initView only keeps the root view and calls onLoadStart. scheduleViewSetup later sets
 * viewCreated and runs initView, initData, initBeforeView and refreshVipState in that order.
 * Clicks go through onClick to handleFunctionClick, which routes by view id. The shared field
 * selectedId records the last requested function, so permission results, onResume and
 * ResumeCheckTask can replay it once access is granted.
 */
package com.cylerix.android.keepbooster.ui.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.pelrivik.ad.event.AdLoadStatus
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseFragment
import com.android.pelrivik.baseui.dialog.AppUsePermissionDialog
import com.android.skyunion.component.ComponentFactory
import com.android.skyunion.statistics.EventStatistics
import com.android.pelrivik.statistics.events.MainFunctionEvent
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CountCommand
import com.cylerix.android.keepbooster.data.model.SocialAppInfo
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.ui.appmanage.AppManageActivity
import com.cylerix.android.keepbooster.ui.battery.BatteryActivity
import com.cylerix.android.keepbooster.ui.informationprotection.InformationProtectionActivity
import com.cylerix.android.keepbooster.ui.informationprotection.InformationProtectionEnableActivity
import com.cylerix.android.keepbooster.ui.informationprotection.InformationProtectionNotificationListActivity
import com.cylerix.android.keepbooster.ui.largefile.LargeFileCleanActivity
import com.cylerix.android.keepbooster.ui.notificationmanage.NotificationCleanGuideActivity
import com.cylerix.android.keepbooster.ui.vip.AutoJunkFileActivity
import com.cylerix.android.keepbooster.ui.vip.AutoSafeActivity
import com.cylerix.android.keepbooster.ui.vip.UpdateVipView
import com.cylerix.android.keepbooster.ui.weather.WeatherDetailActivity
import com.cylerix.android.keepbooster.util.ActivityStarter
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.cylerix.android.keepbooster.util.reportFirstMainClick
import com.cylerix.android.keepbooster.wallpaper.WallpaperCompleteActivity
import com.cylerix.android.keepbooster.wallpaper.floatwallpaper.FloatWallpaper
import com.cylerix.android.keepbooster.widget.BounceScrollView
import com.cylerix.android.keepbooster.widget.PermissionViewManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_more.*
import g.b.a.strings.StringHelper
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs

class FunctionFragment : BaseFragment(), HomeDataView, View.OnClickListener {

    companion object {
        private val TAG: String = FunctionFragment::class.java.name
    }

    /**
     * One shared instance, so every postDelayed and removeCallbacks call refers to the same
     * Runnable and cancelling it removes whatever copy is queued.
     */
    private val resumeCheckTask = ResumeCheckTask()

    // Polls until the usage permission has been granted, then returns to the main screen
    inner class ResumeCheckTask : Runnable {
        // While the fragment has a context and a live activity, a non-empty list of missing usage
        // permissions re-posts this task after 1000 ms. An empty list ends the polling with the
        // main-thread work below. If the fragment is detached or its activity is finishing, the
        // task removes itself and stops.
        override fun run() {
            val activity = activity
            if (context != null && activity != null && !activity.isFinishing) {
                var items: ArrayList<String>? = null
                // Any exception here is swallowed and leaves items as null for the check below.
                try {
                    items = PermissionUtils.getUsageStatsPermissionItems(activity)
                } catch (e: Exception) {
                }
                // Example: the first check runs 1000 ms after startUsagePermissionCheck and
                // repeats every 1000 ms until the settings screen reports nothing missing.
                if (com.jalvator.ads.device.AdDataUtil.isNotEmptyList(items)) {
                    BaseApp.getHandler().postDelayed(this, 1000)
                    return
                }
                // The event label comes from selectedId, and a null label skips logging.
                val locationName = EventReporter.getLocationName(selectedId)
                if (locationName != null) {
                    EventStatistics.logSubBehavior("AppUse_Permission_Opened", locationName)
                }
                BaseApp.postOnMain {
                    // The activity is read again because the fragment may have been detached
                    // between posting and running.
                    val activity = this@FunctionFragment.activity
                    if (activity == null || activity.isFinishing) {
                        return@postOnMain
                    }
                    // A local copy allows a smart cast of the mutable field. Nulling the field
                    // stops onStop from releasing a dialog that is already dismissed.
                    val permissionDialog = permissionDialog3
                    if (permissionDialog != null) {
                        permissionDialog.dismissDialog()
                        permissionDialog3 = null
                    }
                    BaseApp.getHandler().removeCallbacks(this@ResumeCheckTask)
                    // Only true after requestUsageAccess. refreshVipState also consumes this flag,
                    // so whichever runs first handles the return and clears it for the other.
                    if (pendingPermissionReturn) {
                        pendingPermissionReturn = false
                        // finishActivity uses the same request code 10086 that requestUsageAccess
                        // passed when opening the settings screen, and any failure is ignored.
                        try {
                            // 因为跳了权限界面，干掉这个activity
                            activity.finishActivity(10086)
                        } catch (e: Exception) {
                        }
                        // resumeFlag is whatever the caller passed to startUsagePermissionCheck.
                        // openSoftwareManage passes false, so the flush is skipped on that path.
                        if (resumeFlag) {
                            EventStatistics.flush()
                        }
                        val intent = Intent(activity, MainActivity::class.java)
                        // The mode extra 20 is read by MainActivity when it is reopened.
                        intent.putExtra("intent_param_mode", 20)
                        startActivity(intent)
                    }
                }
                return
            }
            BaseApp.getHandler().removeCallbacks(this)
        }

    }

    /**
     * Set by startUsagePermissionCheck and read once permission is granted, to decide whether
     * statistics are flushed.
     */
    private var resumeFlag = false

    /**
     * View id of the last requested function, with 0 meaning none. onClick stores the raw id, and
     * several branches of handleFunctionClick rewrite it to one canonical id, so a later replay
     * lands in the same branch.
     */
    private var selectedId = 0

    /**
     * Created in onCreate and destroyed in onStop once the activity is finishing. Storage requests
     * and the selected-tab state go through it.
     */
    private var presenter: HomePresenter2? = null

    private var specialAppAdapter: SpecialAppAdapter? = null

    /**
     * Kept so that ResumeCheckTask can dismiss it after permission is granted and onStop can
     * release it.
     */
    private var permissionDialog3: AppUsePermissionDialog? = null

    /**
     * True from requestUsageAccess until ResumeCheckTask or refreshVipState handles the return.
     */
    private var pendingPermissionReturn = false

    /**
     * Cleared on every onClick. It is passed through to startAppSpecialClean, so callers in the
     * module can set it before calling handleFunctionClick directly.
     */
    internal var currentSource: String? = null

    /**
     * Binds one card per SocialAppInfo using the item_social layout for item type 0. A null data
     * list is never set; showSocialApps hides the group instead.
     */
    inner class SpecialAppAdapter :
        BaseMultiItemQuickAdapter<SocialAppInfo, BaseViewHolder>(ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: SocialAppInfo) {
            val appInfo = item
            // The installed app's icon is preferred, and a null result falls back to the bundled
            // iconId.
            val ivIcon = AppInstallReceiver.getAppIcon(appInfo.packageName)
            // Image errors are swallowed, so the card still gets its title and click handler.
            try {
                if (ivIcon != null) {
                    helper.setImageDrawable(R.id.iv_bg_card_bg, ivIcon)
                } else {
                    helper.setImageResource(R.id.iv_bg_card_bg, appInfo.iconId)
                }
            } catch (e: Exception) {
            }
            helper.setText(
                R.id.tv_title,
                helper.itemView.resources?.getString(R.string.appmanagement_clean, appInfo.appName)
            )
            // A new listener is created on each bind and captures the current item, so a recycled
            // holder opens the app it now shows.
            helper.itemView.setOnClickListener(SocialAppClickListener(this@FunctionFragment, appInfo))
        }

        init {
            addItemType(0, R.layout.item_social)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_more
    }


    /**
     * The event is logged on every resume, but VIP and permission state are refreshed only after
     * the delayed view setup has run.
     */
    override fun onResume() {
        super.onResume()
        EventStatistics.logEvent2("More_Show")
        if (!viewCreated) {
            return
        }
        refreshVipState()

    }

    /**
     * Decides VIP status first. With a cached state inside the throttle window, the stored flag is
     * read. Otherwise memberlevel > 0 is computed, stored and returned, and a missing user counts
     * as false. Example: memberlevel 2 hides updateVipView, while memberlevel 0 or no user shows
     * it.
     */
    private fun refreshVipState() {
        val isVip = DeviceUtils.getCachedVipState()?.let {
            return@let if (DeviceUtils.isThrottledWall5s()) {
                StringHelper.readFlag()
            } else {
                val b =
                    UserManager.getUserModel()?.run { this.memberlevel > 0 } ?: false
                StringHelper.setFlagAndRead(b)
            }
        } ?: kotlin.run {
            val b =
                UserManager.getUserModel()?.run { this.memberlevel > 0 } ?: false
            StringHelper.setFlagAndRead(b)
        }
        if (isVip) {
            updateVipView?.visibility = View.GONE
        } else {
            updateVipView?.visibility = View.VISIBLE
        }
        PermissionViewManager.resetPermissionViews()
        PermissionViewManager.dismissBackPopPermission(false)
        if (pendingPermissionReturn) {
            // An empty list means usage access is now granted, so the remembered function is
            // replayed. The flag is cleared either way, so a denied return is not retried.
            if (PermissionUtils.getUsageStatsPermissionItems(context).size == 0) {
                dispatchSelectedFunction()
            }
            pendingPermissionReturn = false
        }
        presenter?.let {
            // A non-zero tab marks a pending storage request. The click is replayed only if
            // storage is granted, and the tab is reset to 0 regardless, so the replay happens at
            // most once.
            if (it.getSelectedTab() != 0) {
                if (PermissionHelper.hasStoragePermission()) {
                    handleFunctionClick(selectedId)
                }
                presenter?.setSelectedTab(0)
            }
        }
    }

    class VipViewCallback : UpdateVipView.UpdateVipViewCallBack {
        override fun onVipClick() {

        }
    }

    /**
     * Holds the root from the first initView call until scheduleViewSetup runs the full setup.
     */
    private var rootView2: View? = null
    /**
     * Stays false until the delayed setup. initData, initBeforeView and onResume return early
     * while it is false.
     */
    private var viewCreated = false

    /**
     * Called twice. Before viewCreated it only stores the root and starts the loading state.
     * Afterwards it builds the banner, the VIP stub and the app grid.
     */
    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        if (!viewCreated) {
            onLoadStart()
            rootView2 = rootView
            return
        }
        val activity = activity
        if (rootView != null && activity != null) {
            try {
                // The banner layout is inflated into contentLayout and then hidden by the next
                // line, and inflation errors are ignored.
                layoutInflater.inflate(
                    R.layout.layout_banner,
                    contentLayout, true
                )
            } catch (e: Throwable) {
            }
        }
        contentLayout?.findViewById<View>(R.id.cv_banner)?.visibility = View.GONE
        // Uses the same VIP decision as refreshVipState to choose which ViewStub to inflate: the
        // top one for VIP, the bottom one otherwise.
        val isVip = DeviceUtils.getCachedVipState()?.let {
            return@let if (DeviceUtils.isThrottledWall5s()) {
                StringHelper.readFlag()
            } else {
                val b =
                    UserManager.getUserModel()?.run { this.memberlevel > 0 } ?: false
                StringHelper.setFlagAndRead(b)
            }
        } ?: kotlin.run {
            val b =
                UserManager.getUserModel()?.run { this.memberlevel > 0 } ?: false
            StringHelper.setFlagAndRead(b)
        }
        // An inflated ViewStub replaces itself in the hierarchy, so the safe-call skips a stub
        // that is already gone. Other errors are swallowed.
        try {
            if (isVip) {
                requireView().findViewById<ViewStub>(R.id.vs_vip_top)?.inflate()
            } else {
                requireView().findViewById<ViewStub>(R.id.vs_vip_bom)?.inflate()
            }
        } catch (e: Throwable) {
        }
        ivTitleEnd?.visibility = View.GONE
        updateVipView?.setOnUpdateVipViewCallBack(VipViewCallback())
        // A three-column grid with nested scrolling off, so the enclosing scrollView handles all
        // scrolling.
        recyclerView_app_special?.layoutManager = GridLayoutManager(context, 3)
        recyclerView_app_special?.setHasFixedSize(true)
        recyclerView_app_special?.isNestedScrollingEnabled = false
        specialAppAdapter = SpecialAppAdapter()
        recyclerView_app_special?.adapter = specialAppAdapter
        // The group starts hidden until the presenter delivers social app data.
        showSocialApps(null)
    }

    /**
     * Does nothing if setup already ran, if the base fragment is not created yet, or if no root
     * was stored. After 50 ms it checks the activity is alive, sets viewCreated before initView so
     * the full branch runs, then binds listeners, schedules the presenter load and applies VIP
     * state.
     */
    fun scheduleViewSetup() {
        if (viewCreated) return
        if (!isCreatedFlag()) {
            return
        }
        val rv = rootView2 ?: return
        Handler(Looper.getMainLooper()).postDelayed({
            val act = activity ?: return@postDelayed
            if (act.isFinishing || act.isDestroyed) return@postDelayed
            viewCreated = true
            initView(rv, null)
            initData()
            initBeforeView()
            refreshVipState()
        }, 50)
    }

    /**
     * Replays the remembered function only while the presenter exists and the activity is not
     * finishing.
     */
    fun dispatchIfVisible() {
        val activity = activity
        if (presenter != null && activity != null && !activity.isFinishing) {
            dispatchSelectedFunction()
        }
    }

    fun setSelectedId(id: Int) {
        selectedId = id
    }

    private fun releaseResources() {
    }

    /**
     * Opens usage-access settings with request code 10086 and marks a return as pending.
     * GuideUsageLauncher runs 500 ms later, on top of the settings screen.
     */
    private fun requestUsageAccess() {
        PermissionsHelper.openUsageAccessSettings(activity, 10086)
        pendingPermissionReturn = true
        BaseApp.postDelayedOnMain(GuideUsageLauncher(this), 500)
    }

    /**
     * The first check is queued 1000 ms later, and any error while posting is swallowed.
     */
    private fun startUsagePermissionCheck(flag: Boolean) {
        try {
            resumeFlag = flag
            BaseApp.getHandler().postDelayed(resumeCheckTask, 1000)
        } catch (e: Throwable) {
        }
    }

    /**
     * Handles only the three function groups that can wait for usage access. Any other id does
     * nothing here.
     */
    private fun dispatchSelectedFunction() {
        when (selectedId) {
            R.id.rl_software_manage, R.id.layout_app_manage -> openSoftwareManage()
            R.id.rl_auto_clean, R.id.layout_auto_clean -> {
                activity?.let { openActivity(AutoJunkFileActivity::class.java) }
            }
            R.id.rl_auto_safe, R.id.layout_auto_safe -> {
                activity?.let { openActivity(AutoSafeActivity::class.java) }
            }
        }
    }

    /**
     * The id is normalized to rl_software_manage so replays match. With no missing usage
     * permissions it records the use and opens app management. Otherwise it builds the permission
     * dialog, shows it only if the activity is alive, and sets its confirm action.
     */
    private fun openSoftwareManage() {
        selectedId = R.id.rl_software_manage
        if (PermissionUtils.getUsageStatsPermissions(context).size == 0) {
            val activity = activity
            TodayUseFunctionUtils.recordUse(
                0L,
                TodayUseFunctionUtils.UseFunction.Softwaremanagement,
                false
            )
            val intent = Intent(activity, AppManageActivity::class.java)
            activity?.startActivity(intent)
        } else {
            permissionDialog3 = AppUsePermissionDialog()
            permissionDialog3?.setCountdownFinished(false)
            permissionDialog3?.mOriginId = R.string.back_popup_appuse_title
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                permissionDialog3?.showDialog(activity.supportFragmentManager, "")
                EventReporter.trackAppUsePermissionShow(selectedId, false, 0, 0)
            }
            // Confirming opens the settings screen and starts polling with resumeFlag false.
            permissionDialog3?.confirmClick = {
                requestUsageAccess()
                startUsagePermissionCheck(false)
            }
        }
    }

    /**
     * First, while the recommend-only flag is still true, it is cleared for any id outside the
     * exempt set: 0, the notification entries and a fixed range of raw ids. Then the id is routed.
     * Example: layout_large_file without storage access sets selectedId to rl_large_file and asks
     * the presenter for storage; a later grant reaches this method again with rl_large_file.
     */
    internal fun handleFunctionClick(checkedId: Int) {
        // These entries keep the recommend-only notification flag
        if (PreferenceHelper.getInstance().getBooleanWithDefault("is_show_only_Recommend_noti", true)
            && checkedId != 0 && checkedId != R.id.item_noti_manage && checkedId != R.id.layout_noti_guard
            && checkedId != R.id.permission_manage_entry && checkedId != R.id.vg_noti_clean
            && checkedId !in 2131362265..2131362270
        ) {
            PreferenceHelper.getInstance().putBoolean("is_show_only_Recommend_noti", false)
        }
        when (checkedId) {
            R.id.tv_wallpaper, R.id.rl_wallpaper -> {
                openWallpaper()
            }
            R.id.rl_software_manage, R.id.layout_app_manage -> {
                reportFirstMainClick("Softwaremanagement")
                openSoftwareManage()
            }
            R.id.rl_auto_clean, R.id.layout_auto_clean -> {
                // Nothing opens when MainActivity shows its subscription prompt instead.
                if (interceptedByMain()) {
                    return
                }
                activity?.let { openActivity(AutoJunkFileActivity::class.java) }
            }
            R.id.rl_auto_safe, R.id.layout_auto_safe -> {
                if (interceptedByMain()) {
                    return
                }
                activity?.let { openActivity(AutoSafeActivity::class.java) }
            }
            R.id.rl_large_file, R.id.layout_large_file -> {
                reportFirstMainClick("Largefile")
                selectedId = R.id.rl_large_file
                if (PermissionHelper.hasStoragePermission()) {
                    val activity = activity
                    val intent = Intent(activity, LargeFileCleanActivity::class.java)
                    activity?.startActivity(intent)
                } else {
                    presenter?.requestStoragePermission(object :
                        ActionCallback {
                        override fun onAction() {
                            context?.startActivity(Intent(context, LargeFileCleanActivity::class.java))
                        }
                    })
                }
            }
            R.id.rl_notification_clean -> {
                reportFirstMainClick("Notificationbarcleanup")
                selectedId = R.id.rl_notification_clean
                // With notification-listener access the cleaner opens directly; without it, the
                // guide screen opens.
                if (PermissionsHelper.checkPermission(
                        BaseApp.getInstance().application,
                        Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                    )
                ) {
                    ActivityStarter.startNotificationClean(activity)
                } else {
                    val activity = activity
                    val intent = Intent(activity, NotificationCleanGuideActivity::class.java)
                    activity?.startActivity(intent)
                }
            }
            R.id.rl_photo_improve, R.id.layout_photo_improve -> {
                selectedId = R.id.rl_photo_improve
                if (PermissionHelper.hasStoragePermission()) {
                    ActivityStarter.startPhotoCompress(context)
                } else {
                    presenter?.requestStoragePermission(CacheCleanAction(this))
                }
            }
            // selectedId becomes rl_notification_clean, so a replay goes to the notification-clean
            // branch. There are three outcomes: access granted with the direct-open preference
            // true opens the list, access granted otherwise opens the main screen, and no access
            // opens the enable screen.
            R.id.ll_information_protection -> {
                selectedId = R.id.rl_notification_clean
                val activity2 = activity
                EventStatistics.logEvent2("Sum_InformationProtection_Use ")
                if (PermissionsHelper.checkPermission(
                        BaseApp.getInstance().application,
                        Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                    )
                ) {
                    if (PreferenceHelper.getInstance().getBooleanWithDefault("information_protection_direct_open_list", false)) {
                        val intent = Intent(activity2, InformationProtectionNotificationListActivity::class.java)
                        activity2?.startActivity(intent)
                    } else {
                        val intent = Intent(activity2, InformationProtectionActivity::class.java)
                        activity2?.startActivity(intent)
                    }
                } else {
                    val intent = Intent(activity2, InformationProtectionEnableActivity::class.java)
                    activity2?.startActivity(intent)
                }

            }
            // Only checks that the activity is alive, because weather needs none of the
            // permissions checked here.
            R.id.rl_weather, R.id.ll_weather -> {
                EventStatistics.logEvent2("Home_Weather_Click")
                selectedId = R.id.rl_weather
                val activity = activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    activity.startActivity(Intent(activity, WeatherDetailActivity::class.java))
                }
            }
            R.id.rl_app_special, R.id.tv_app_special -> {
                reportFirstMainClick("WhatsAppCleaning")
                selectedId = R.id.rl_app_special
                if (PermissionHelper.hasStoragePermission()) {
                    // currentSource is null when the click came through onClick.
                    ActivityStarter.startAppSpecialClean(context, currentSource, "More")
                } else {
                    presenter?.requestStoragePermission(object :
                        ActionCallback {
                        override fun onAction() {
                            ActivityStarter.startAppSpecialClean(
                                context,
                                currentSource,
                                "More"
                            )
                        }
                    })
                }
            }
            R.id.rl_power_save -> {
                MainFunctionEvent.report("PowerSave")
                EventStatistics.logSubBehavior("Sum_BatteryDoctor_Use", "From=More_BatteryProtection")
                startActivity(Intent(context, BatteryActivity::class.java))

            }
            R.id.rl_feedback -> {
                // The feedback and FAQ entries both pass 1001 to the component events, through
                // different calls.
                ComponentFactory.getInstance().events.notifyStartup(context, 1001)

            }
            R.id.rl_faq -> {
                ComponentFactory.getInstance().events.notifyForeground(context, 1001)

            }
        }
    }

    /**
     * Only a MainActivity host can intercept, by returning the result of
     * showSubscriptionIfNeeded(false). Any other host or a detached fragment returns false.
     */
    private fun interceptedByMain(): Boolean {
        activity?.let { activity ->
            if (activity is MainActivity) {
                return activity.showSubscriptionIfNeeded(false)
            }
        }
        return false
    }

    /**
     * Starts wallpaper type 2 only when the permission is granted; a denial does nothing.
     */
    private class PermissionCallback(val activity: FragmentActivity) : PermissionHelper.PermissionResultListener {
        override fun onPermissionResult(permission: Permission) {
            if (permission.granted) {
                FloatWallpaper.setWallpaperType(2)
                FloatWallpaper.startWallpaper(activity)
            }
        }
    }

    /**
     * Requires both storage permissions, and the host is cast to AppCompatActivity for the
     * request. With access, type 2 is set first, then the completion screen opens if a wallpaper
     * is already set, otherwise wallpaper setup starts.
     */
    private fun openWallpaper() {
        val activity = activity
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        if (!PermissionsHelper.hasPermissions(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            PermissionHelper.requestStoragePermission(activity as AppCompatActivity, true, PermissionCallback(activity))
        } else {
            FloatWallpaper.setWallpaperType(2)
            if (FloatWallpaper.isWallpaperSet()) {
                activity.startActivity(Intent(activity, WallpaperCompleteActivity::class.java))
            } else {
                FloatWallpaper.startWallpaper(activity)
            }
        }
    }


    /**
     * Posts a sticky CountCommand, 21 for an upward bounce and 23 for a downward one, so later
     * observers still receive the latest value.
     */
    private object ScrollListener : BounceScrollView.BounceTriggerCallback {
        override fun onBounceTrigger(up: Boolean) {
            if (up) {
                EventBus.getInstance()
                    .postSticky(CountCommand(21))
            } else {
                EventBus.getInstance()
                    .postSticky(CountCommand(23))
            }
        }
    }


    override fun getHostActivity(): BaseActivity? {
        // Returns null when the fragment is detached.
        return activity as BaseActivity?
    }

    /**
     * Delays the presenter's DelayedLoadTask by 1230 ms after the view is set up.
     */
    override fun initBeforeView() {
        if (!viewCreated) return
        presenter?.let {
            BaseApp.postDelayedOnMain(
                DelayedLoadTask(it),
                1230
            )
        }
    }

    override fun initData() {
        if (!viewCreated) return
        // Every entry shares this fragment's onClick, so routing depends only on the view id.
        layout_large_file?.setOnClickListener(this)
        layout_app_manage?.setOnClickListener(this)
        ll_information_protection?.setOnClickListener(this)
        ll_weather?.setOnClickListener(this)
        tv_app_special?.setOnClickListener(this)
        layout_photo_improve?.setOnClickListener(this)
        layout_auto_clean?.setOnClickListener(this)
        layout_auto_safe?.setOnClickListener(this)
        tv_battery_0?.setOnClickListener(this)
        tv_battery_1?.setOnClickListener(this)
        tv_battery_2?.setOnClickListener(this)
        context?.let {
            val color = ContextCompat.getColor(it, R.color.White)
            scrollView?.setBounceColor(color)
        }
        scrollView?.setBounceTriggerCallback(ScrollListener)
        ivTitleEnd?.setOnClickListener(this)
        // Tied to the fragment lifecycle, so the subscription ends with it. Events are delivered
        // on the main thread.
        EventBus.getInstance().observe(AdLoadStatus::class.java).compose(this.bindToLifecycle()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                val act = activity ?: return@Consumer
                if (act.isFinishing) {
                    return@Consumer
                }
            }, ErrorLogger)

    }


    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.message
        }
    }

    /**
     * A null or empty list hides the whole group; otherwise the adapter's data is replaced.
     */
    override fun showSocialApps(data: ArrayList<SocialAppInfo>?) {
        if (data == null || data.size == 0) {
            group_app_special?.visibility = View.GONE
        } else {
            group_app_special?.visibility = View.VISIBLE
            specialAppAdapter?.setNewData(data)
        }
    }

    override fun getSelectedId(): Int {
        return selectedId
    }


    /**
     * currentSource is reset so a value set by another caller is not reused. handleFunctionClick
     * may then rewrite selectedId to a canonical id.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        currentSource = null
        selectedId = v.id
        handleFunctionClick(v.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before the delayed view setup, so initBeforeView finds it.
        presenter = HomePresenter2(context, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Cleanup runs only when the activity is gone or finishing. A plain stop keeps the presenter
     * and dialog for the next resume.
     */
    override fun onStop() {
        super.onStop()
        val activity = activity
        if (activity == null || activity.isFinishing) {
            releaseResources()
            presenter?.onDestroy()
            checkAndReleaseDialogs(null, null, permissionDialog3)
        }
    }

    /**
     * 该页面的相关权限
     */
    override fun onPermissionsGranted(requestCode: Int, grantPermissions: List<String>) {
        // Returns early without a presenter or live activity. Only the first granted permission is
        // inspected, so the list must hold at least one entry.
        val mAct = activity
        if (presenter == null || mAct == null || mAct.isFinishing) {
            return
        }
        val permission = grantPermissions[0]
        if (permission == Manifest.permission.READ_EXTERNAL_STORAGE || permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            val locationName = EventReporter.getLocationName(selectedId)
            if (locationName != null) {
                EventStatistics.logSubBehavior("Storage_Permission_Application_Get", locationName)
            }
            presenter?.setSelectedTab(0)
        }
        // The remembered function is replayed for any granted permission, then the tab is reset so
        // refreshVipState does not replay it again.
        handleFunctionClick(selectedId)
        presenter?.setSelectedTab(0)
    }
}
