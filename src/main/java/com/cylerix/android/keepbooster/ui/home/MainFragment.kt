/*
 * Coordinates the home tab between HomePresenter and the feature screens. The presenter picks the
 * ball state, asks for permissions, and answers through the HomeView methods here. onClick and
 * dispatchJump both end in the same open methods; onClick first records lastClickedId, which the
 * presenter and the usage-access reporting read back. initData subscribes to three EventBus
 * streams and reads the storage stats that end the fan chain of fade-in, endless spin and
 * slow-down; listener classes drive that chain through the companion accessors. Usage access for
 * the security scan passes through pendingAction, the permission dialog, permissionPollTask and
 * onResume, and handlePendingAction clears it all.
 */
package com.cylerix.android.keepbooster.ui.home

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseFragment
import com.android.pelrivik.baseui.dialog.AppUsePermissionDialog
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.pelrivik.statistics.events.MainFunctionEvent
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CleanResultEvent
import com.cylerix.android.keepbooster.constants.AppSpecialClean
import com.cylerix.android.keepbooster.data.IntBoxOne
import com.cylerix.android.keepbooster.data.IntBoxTwo
import com.cylerix.android.keepbooster.data.model.SocialAppInfo
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateActivity
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateScanHelper
import com.cylerix.android.keepbooster.ui.battery.BatteryActivity
import com.cylerix.android.keepbooster.ui.battery.BatteryScanHelper
import com.cylerix.android.keepbooster.ui.cpu.CpuActivity
import com.cylerix.android.keepbooster.ui.imageclean.ImageCleanScanActivity
import com.cylerix.android.keepbooster.ui.notificationmanage.NotificationCleanGuideActivity
import com.cylerix.android.keepbooster.ui.permission.PermissionControllActivity
import com.cylerix.android.keepbooster.ui.security.SecurityActivity
import com.cylerix.android.keepbooster.ui.vip.VipActivity
import com.cylerix.android.keepbooster.util.ActivityStarter
import com.cylerix.android.keepbooster.util.CommonUtil
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.RecommendPicker
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.widget.BounceScrollView
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.stats.TimeSpan
import g.b.a.strings.StringHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Home tab of MainActivity: the storage and RAM readings with the fan, the main button that acts
 * on the presenter's ball state, and the feature tiles, each opening its feature's screen. Launch
 * modes, shortcut actions and jump pages handed over by MainActivity are run through handleJump
 * once the views exist.
 */
class MainFragment : BaseFragment(), HomeView, View.OnClickListener {

    /**
     * Supplies the view in the host that a guide points at (MainActivity's function tab).
     */
    interface GuideTargetProvider {
        fun getTargetView(): View?
    }

    /**
     * Created in onCreate; every use is null-safe, so calls made while it is missing do nothing.
     */
    private var presenter: HomePresenter? = null
    private var forceUpdate = false
    private var tabViewProvider: GuideTargetProvider? = null
    private var fromNewIntent = false
    /**
     * Set at the end of initData; onResume, onTabShow and jumps wait for it.
     */
    private var viewReady = false
    // Waits for the views when handleJump arrives before them.
    private var pendingJump: Runnable? = null

    // Id of the last tapped entry; the presenter reads it back through getLastClickedId.
    private var lastClickedId = 0

    // Last value posted through IntBoxTwo.
    var pendingViewId = 0

    /**
     * Read and written only through the companion accessors.
     */
    private var vipInfoReady = false
    /**
     * True once the endless rotation has started; only then does showScanFinished slow the fan.
     */
    private var fanSpinning = false
    /**
     * The fan animation currently set; clearFanAnimation cancels it before storing a new one.
     */
    private var fanAnimation: Animation? = null
    /**
     * Set by showScanFinished; startFanLoadAnimation passes its current value to the fade-in
     * listener.
     */
    private var scanFinished = false
    /**
     * Storage reading from initData. It is null until it arrives, and updateRamInfo and
     * showSizeAnimation skip the storage part until then.
     */
    private var storageStats: TimeSpan? = null

    private var permissionDialog: AppUsePermissionDialog? = null
    // Feature waiting for the usage access asked for by the permission dialog.
    private var pendingAction: Runnable? = null
    /**
     * True from opening the usage access settings until handlePendingAction; onResume checks for
     * access only while it is set.
     */
    private var pendingPermissionReturn = false
    /**
     * Whether the running poll came from the home ball; it picks the source logged when access
     * arrives.
     */
    private var pollFromHomeBall = false
    /**
     * A single instance, so removeCallbacks can always cancel the poll that was posted.
     */
    private val permissionPollTask = PermissionPollTask()

    // Package shown on the app cleaning card, from the presenter's social app.
    private var socialAppPkg: String? = null

    /**
     * Created on the first lookup and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before initView and initData use it.
        presenter = HomePresenter(context, this)
    }

    /**
     * Looks a view up once and keeps it; a missing view is looked up again on the next call.
     */
    fun <T : View> findViewCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache?.get(id)
        if (v == null) {
            v = view?.findViewById(id)
            viewCache?.put(id, v)
        }
        // The cast is unchecked: asking for the wrong view type fails only where the result is
        // used.
        @Suppress("UNCHECKED_CAST")
        return v as T?
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        hideTitleBar()
        try {
            // The try keeps the rest of initView running if a stub cannot inflate, such as one
            // already inflated, since a stub inflates only once.
            findViewCached<ViewStub>(R.id.viewstub_ram)?.inflate()
            findViewCached<ViewStub>(R.id.viewstub_rom)?.inflate()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        findViewCached<View>(R.id.onekey_clean_btn)?.setOnClickListener(this)
        findViewCached<View>(R.id.size_ll)?.setOnClickListener(this)
        findViewCached<View>(R.id.ram_accelerate)?.setOnClickListener(this)
        findViewCached<View>(R.id.tv_cpucooling)?.setOnClickListener(this)
        findViewCached<View>(R.id.tv_battery)?.setOnClickListener(this)
        findViewCached<View>(R.id.rl_security)?.setOnClickListener(this)
        findViewCached<View>(R.id.tv_to_more)?.setOnClickListener(this)
        findViewCached<View>(R.id.iv_no_ad)?.setOnClickListener(this)
        findViewCached<View>(R.id.iv_permission_controll)?.setOnClickListener(this)
        findViewCached<BounceScrollView>(R.id.bounce_scroll_view)?.setBounceTriggerCallback(MainFragmentBounceListener)

        // Recommended entry: auto junk cleaning or auto safe check.
        val recommend = RecommendPicker.next()
        findViewCached<AppCompatImageView>(R.id.iv_recommend)?.setImageResource(recommend.getIcon())
        findViewCached<TextView>(R.id.tv_recommend)?.setText(recommend.getTitle())
        findViewCached<View>(R.id.ll_recommend)?.setOnClickListener(ShortcutClickListener(recommend, this))

        // VIP users do not see the no-ad button.
        findViewCached<View>(R.id.iv_no_ad)?.visibility = if (isVip()) View.GONE else View.VISIBLE
        // The title follows the presenter's last known state, held in HomePresenter.ballState.
        showBallState(HomePresenter.ballState)
        updateRamInfo()
        // The fade-in starts the fan chain that the storage reading later ends.
        startFanLoadAnimation(this)
    }

    override fun initData() {
        // All three streams are bound to the fragment's lifecycle and delivered on the main
        // thread, since their consumers change views.
        EventBus.getInstance().observe(IntBoxOne::class.java).compose(bindToLifecycle<IntBoxOne>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RamPercentageConsumer(this), ErrorConsumer)
        EventBus.getInstance().observe(IntBoxTwo::class.java).compose(bindToLifecycle<IntBoxTwo>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MemoryResultConsumer(this), ErrorConsumer)
        EventBus.getInstance().observe(CleanResultEvent::class.java).compose(bindToLifecycle<CleanResultEvent>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActivityRefreshConsumer(this), ErrorConsumer)

        // The storage reading runs on io; the fan spins until it is shown.
        val callback = HomeDataCallback(this)
        Observable.fromCallable { CleanUnitUtil.getStorageStats() }.compose(bindToLifecycle<TimeSpan>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Stored before the callback, because showSizeAnimation and updateRamInfo read
                // storageStats from the fragment.
                storageStats = it
                callback.onSuccess(it)
            }, { callback.onError(it) })

        // The permission and ball checks run now, while StartupTask starts 1000 ms later on the
        // main thread.
        presenter?.let {
            it.checkAutoStartPermission()
            it.refreshHomeBallState()
            // The filter lists and the config, then the server lists (each fetched at most once a week).
            BaseApp.postDelayedOnMain(StartupTask(0, it), 1000L)
        }

        // Statistics start only once the privacy policy is agreed; the EU dialog in MainActivity
        // calls onPrivacyAgreed itself.
        if (CommonUtil.isPrivacyPolicyAgreed()) {
            onPrivacyAgreed()
        }
        // Set only after the subscriptions; any jump that arrived earlier is then posted.
        viewReady = true
        runPendingJump()
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh before initData has run.
        if (!viewReady) return
        updateRamInfo()
        // The guide card stays while a special permission is missing.
        val guideListener = PermissionGuideListener(this)
        if (PermissionsHelper.hasAllPermissions(context)) {
            guideListener.onFinish()
        } else {
            guideListener.onProgress(0)
        }
        // Back from the usage access settings: the waiting feature runs once access is there.
        if (pendingPermissionReturn && PermissionUtils.getUsageStatsPermissionItems(context).isEmpty()) {
            handlePendingAction(this, true)
        }
    }

    override fun onStop() {
        super.onStop()
        val activity = activity
        // Only a finishing or absent activity drops the poll and the dialog. An ordinary stop, as
        // when the usage access settings cover the app, keeps the poll running so it can see the
        // grant.
        if (activity == null || activity.isFinishing) {
            BaseApp.getHandler().removeCallbacks(permissionPollTask)
            permissionDialog?.dismissDialog()
            permissionDialog = null
        }
    }

    fun setForceUpdate(force: Boolean) {
        forceUpdate = force
    }

    fun setTabViewProvider(provider: GuideTargetProvider) {
        tabViewProvider = provider
    }

    fun setFromNewIntent(fromNewIntent: Boolean) {
        this.fromNewIntent = fromNewIntent
    }

    /**
     * The home tab became the shown page.
     */
    fun onTabShow() {
        // Like onResume, this waits until initData has run.
        if (!viewReady) return
        updateRamInfo()
        presenter?.refreshHomeBallState()
    }

    /**
     * Page 0 selected again: the fan fades out and loads once more.
     */
    fun initializeView() {
        val fan = findViewCached<View>(R.id.fan_view) ?: return
        // A 200 ms fade-out; FragmentAnimationEndListener takes over when it ends.
        val fade = AlphaAnimation(1f, 0f)
        fade.duration = 200L
        fade.setAnimationListener(FragmentAnimationEndListener(this))
        fan.startAnimation(fade)
    }

    /**
     * Runs BoosterApplication's first-start check, which starts statistics on a first start.
     */
    fun onPrivacyAgreed() {
        // Without a context nothing happens.
        val ctx = context ?: return
        BoosterApplication.checkFirstStart(ctx.applicationContext)
    }

    fun handleAgreedJump(mode: Int, from: Int, jumpPage: String?, notificationType: Int, action: String?, otherData: String?) {
        // Counts as agreement first, then jumps without question id, notification list or
        // propertyId.
        onPrivacyAgreed()
        handleJump(mode, from, jumpPage, notificationType, action, null, null, null, otherData)
    }

    /**
     * Opens the screen that a launch mode, a shortcut action or a jump page asks for. Before the
     * views exist the jump waits, and only the last one is kept.
     */
    fun handleJump(mode: Int, from: Int, jumpPage: String?, notificationType: Int, action: String?, questionId: String?,
                   notificationContentList: String?, propertyId: String?, otherData: String?) {
        // Each call replaces the waiting jump, and the runnable captures its own arguments.
        pendingJump = Runnable { dispatchJump(mode, from, jumpPage, action, propertyId, otherData) }
        // Even when the views are ready, the jump is posted to the main thread instead of running
        // inline.
        runPendingJump()
    }

    private fun runPendingJump() {
        val jump = pendingJump ?: return
        if (!viewReady) return
        // Cleared before posting, so one jump is posted only once.
        pendingJump = null
        BaseApp.postOnMain(jump)
    }

    private fun dispatchJump(mode: Int, from: Int, jumpPage: String?, action: String?, propertyId: String?, otherData: String?) {
        val activity = activity
        // A jump that arrives after the activity closed is dropped.
        if (activity == null || activity.isFinishing) return
        // A jump page wins and ends the dispatch; action and mode are then not looked at.
        if (!jumpPage.isNullOrEmpty()) {
            ShortcutActionRunnable(this, jumpPage).run()
            return
        }
        // An unknown or null action does nothing here, and the mode is checked afterwards either
        // way.
        when (action) {
            "com.cylerix.android.keepbooster.shortcut.Home_JunkFiles" -> requestScan(false, 2, from)
            "com.cylerix.android.keepbooster.shortcut.APPSPECIAL" -> onWhatsAppCleanRequested(this, "Shortcut")
            "com.cylerix.android.keepbooster.shortcut.ImageClean" -> openImageClean()
            "com.cylerix.android.keepbooster.shortcut.Safety_Detection" -> openSecurity(false)
            "com.cylerix.android.keepbooster.shortcut.Home_PhoneBoost" -> openBoost()
            "com.cylerix.android.keepbooster.shortcut.CPU_Cooling" -> openCpuCooler("Shortcut")
            "com.cylerix.android.keepbooster.shortcut.PowerSaving" -> openBattery()
        }
        // For example, mode 4 with from 5 runs requestScan(false, 2, 5), so from becomes the scan
        // mode. A mode not listed opens VipActivity only for a non-empty propertyId.
        when (mode) {
            2, 10 -> openBoost()
            3 -> openSecurity(false)
            4, 6 -> requestScan(false, 2, from)
            7, 33 -> openCpuCooler("Push")
            8, 11 -> openBattery()
            15, 48 -> onWhatsAppCleanRequested(this, otherData)
            // Back from the usage access settings.
            20 -> handlePendingAction(this, true)
            42 -> FileRecoveryListener(this).onClick()
            // The notification cleaner's own notification (NotificationMonitorService).
            27 -> openNotificationClean()
            // The information protection's own notification (NotificationMonitorService).
            28 -> startActivity(Intent(activity, com.cylerix.android.keepbooster.ui.informationprotection.InformationProtectionNotificationListActivity::class.java))
            else -> if (!propertyId.isNullOrEmpty()) VipActivity.launch(activity, 2, propertyId)
        }
    }

    override fun onClick(v: View) {
        // Taps too close together are dropped.
        if (ClickUtils.isFastClick()) return
        // A forced update holds the features until the update is done.
        if (forceUpdate) return
        // Recorded before acting, since the presenter reads it back and openSecurity overwrites
        // it.
        lastClickedId = v.id
        when (v.id) {
            // Both the button and the size row hand the tap to the presenter, which acts by its
            // ball state.
            R.id.onekey_clean_btn, R.id.size_ll -> presenter?.handleBallAction(true, true, 0, false)
            R.id.ram_accelerate -> openBoost()
            R.id.tv_cpucooling -> openCpuCooler("Home")
            R.id.tv_battery, R.id.ll_battery_doctor -> openBattery()
            R.id.rl_security -> openSecurity(false)
            // Switches to page 1 only when the host is MainActivity.
            R.id.tv_to_more -> (activity as? MainActivity)?.selectPage(1)
            R.id.iv_no_ad, R.id.v_home_vip_function_more -> activity?.let { VipActivity.launch(it, 2, "Home") }
            R.id.iv_permission_controll -> openActivity(PermissionControllActivity::class.java)
            R.id.layout_image_clean -> openImageClean()
            R.id.layout_notification_manage -> openNotificationClean()
            // socialAppPkg stays null until showSocialApps delivers an app.
            R.id.layout_app_cleaning_by_app -> requestStorage {
                ActivityStarter.startAppSpecialClean(context, socialAppPkg, "Home")
            }
        }
    }

    private fun openBoost() {
        MainFunctionEvent.report("PhoneBoost")
        AccelerateScanHelper.clearScanResult()
        startActivity(Intent(context, AccelerateActivity::class.java))
    }

    private fun openCpuCooler(from: String?) {
        val intent = Intent(context, CpuActivity::class.java)
        intent.putExtra("cpu_cooling_intent_from", from)
        startActivity(intent)
    }

    private fun openBattery() {
        MainFunctionEvent.report("PowerSave")
        EventStatistics.logSubBehavior("Sum_BatteryDoctor_Use", "From=Home")
        BatteryScanHelper.clearApps()
        startActivity(Intent(context, BatteryActivity::class.java))
    }

    /**
     * The security scan needs usage access; without it the permission dialog asks first and the
     * scan waits as the pending action.
     */
    private fun openSecurity(fromHomeBall: Boolean) {
        // Reporting and the poll's location name always see the safety entry, whichever path
        // opened the scan.
        lastClickedId = R.id.cl_safety_check
        val open = Runnable { activity?.let { SecurityActivity.launch(it) } }
        // An empty list of missing items means usage access is granted.
        if (PermissionUtils.getUsageStatsPermissionItems(context).isEmpty()) {
            open.run()
            return
        }
        // Stored before the dialog, so the scan can run later once access is granted.
        pendingAction = open
        val dialog = AppUsePermissionDialog()
        dialog.setCountdownFinished(false)
        dialog.confirmClick = PermissionContinueAction(this, fromHomeBall)
        dialog.dismissCallBack = PermissionResetAction(this)
        permissionDialog = dialog
        val activity = activity
        // The dialog is shown, and its display reported, only while the activity is alive.
        if (activity != null && !activity.isFinishing) {
            dialog.showDialog(activity.supportFragmentManager, "")
            EventReporter.trackAppUsePermissionShow(lastClickedId, fromHomeBall, 0, 0)
        }
    }

    private fun openImageClean() {
        requestStorage { startActivity(Intent(context, ImageCleanScanActivity::class.java)) }
    }

    private fun openNotificationClean() {
        // Without the listener permission the guide screen opens instead of the cleaner.
        if (PermissionsHelper.checkPermission(BaseApp.getInstance().application, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
            ActivityStarter.startNotificationClean(activity)
        } else {
            startActivity(Intent(activity, NotificationCleanGuideActivity::class.java))
        }
    }

    /**
     * Runs the action now, or through the presenter's storage request once it is granted.
     */
    private fun requestStorage(action: () -> Unit) {
        // Both storage requests in this class use request code 1001.
        presenter?.requestPermission(object : ClickListener {
            override fun onClick() {
                action()
            }
        }, 1001)
    }

    private fun requestScan(flag: Boolean, flowType: Int, scanMode: Int) {
        // Without a presenter the scan request is dropped.
        val presenter = presenter ?: return
        presenter.requestPermission(MainFragmentDelayedTask(presenter, flag, flowType, scanMode), 1001)
    }

    fun updateRamInfo() {
        findViewCached<SemiBoldTextView>(R.id.ramPercentage)?.text =
            TrashScanner.getInstance().getUsageText(false, false) + "%"
        val stats = storageStats ?: return
        // The guard keeps a zero startMs from being divided by. For example, endMs 48 and startMs
        // 64 show 75%.
        if (stats.startMs > 0) {
            findViewCached<SemiBoldTextView>(R.id.storagePercentage)?.text = "${stats.endMs * 100 / stats.startMs}%"
        }
    }

    private fun isVip(): Boolean {
        // Reuses the stored flag while a cached state exists and isThrottledWall5s holds.
        // Otherwise it recomputes the flag from the user's memberlevel, where anything above 0
        // counts as VIP, and stores it.
        return if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
            StringHelper.readFlag()
        } else {
            val user = UserManager.getUser()
            StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
        }
    }

    /**
     * Polls until usage access is granted, then brings MainActivity back with mode 20, which runs
     * the pending feature.
     */
    inner class PermissionPollTask : Runnable {
        override fun run() {
            val activity = activity
            // Stops when the fragment is detached or its activity is finishing.
            if (context == null || activity == null || activity.isFinishing) {
                BaseApp.getHandler().removeCallbacks(this)
                return
            }
            // Access is still missing, so it checks again in 1000 ms.
            if (PermissionUtils.getUsageStatsPermissionItems(activity).isNotEmpty()) {
                BaseApp.getHandler().postDelayed(this, 1000)
                return
            }
            // Access is granted; this run does not repost, so polling ends here.
            val locationName = EventReporter.getLocationName(lastClickedId)
            if (locationName != null) {
                EventStatistics.logSubBehavior("AppUse_Permission_Opened", if (pollFromHomeBall) "Home_Ball" else locationName)
            }
            try {
                // Closes the settings screen opened with request code 10086 in
                // requestUsageStatsPermission; a failure here is ignored.
                activity.finishActivity(10086)
            } catch (e: Exception) {
            }
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("intent_param_mode", 20)
            startActivity(intent)
        }
    }

    // HomeView

    override fun getHostActivity(): BaseActivity? = activity as? BaseActivity

    override fun getLastClickedId(): Int = lastClickedId

    /** RAM ball state: opens the phone boost. */
    override fun showRamBoost(enabled: Boolean, expanded: Boolean) {
        openBoost()
    }

    override fun setLoading(loading: Boolean) {
        // The main button is disabled while the presenter is loading.
        findViewCached<View>(R.id.onekey_clean_btn)?.isEnabled = !loading
    }

    /** Sent after the ball acted: nothing is left to show. */
    override fun showError(code: Int, message: String?) {
    }

    /** CPU ball state: opens the CPU cooler with the presenter's source tag. */
    override fun showCpuCooler(onlyShowBall: Boolean, sourceTag: String?) {
        openCpuCooler(sourceTag)
    }

    override fun setLastClickedId(id: Int) {
        lastClickedId = id
    }

    /** Ad ball state and the Accelerate jump: opens the phone boost. */
    override fun showPhoneBoost(onlyShowBall: Boolean, adPosition: Int) {
        openBoost()
    }

    /** The ball state changed: the main button shows its title. */
    override fun showBallState(ballState: Int) {
        // Nothing changes before the presenter exists.
        val title = presenter?.getBallTitleRes() ?: return
        findViewCached<TextView>(R.id.onekey_clean_btn)?.setText(title)
    }

    override fun showScanFinished() {
        // Recorded for the fan listeners even if the fan is not spinning yet.
        scanFinished = true
        // Only a running endless spin is slowed down.
        if (fanSpinning) {
            startFanDecelerate(this)
        }
        // The refresh is posted to the main thread after the fan has been handled.
        BaseApp.postOnMain(FragmentRefreshTask(this))
    }

    override fun showSocialApps(apps: ArrayList<SocialAppInfo>?) {
        // Only the first app is shown; null or an empty list leaves the card as it is.
        val app = apps?.firstOrNull() ?: return
        socialAppPkg = app.packageName
        findViewCached<TextView>(R.id.tv_app_clean_title_by_app)?.text =
            getString(R.string.appmanagement_clean, app.appName)
        findViewCached<AppCompatImageView>(R.id.iv_app_clean_by_app)?.setImageResource(app.iconId)
    }

    /** Privacy ball state: opens the security scan. */
    override fun openSecurityScan() {
        openSecurity(true)
    }

    /** Junk ball states: the trash scan, after the storage permission. */
    override fun requestJunkScan(flowType: Int, scanMode: Int) {
        requestScan(true, flowType, scanMode)
    }

    override fun onPermissionsGranted(requestCode: Int, grantPermissions: List<String>) {
        super.onPermissionsGranted(requestCode, grantPermissions)
        // The ball leaves its permission state once storage is granted.
        presenter?.refreshHomeBallState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any poll still queued before the presenter's own onDestroy.
        BaseApp.getHandler().removeCallbacks(permissionPollTask)
        presenter?.onDestroy()
    }

    /**
     * Accessors for the listener and task classes of this fragment.
     */
    companion object {
        fun isVipInfoReady(fragment: MainFragment): Boolean = fragment.vipInfoReady

        fun setVipInfoReady(fragment: MainFragment, ready: Boolean) {
            fragment.vipInfoReady = ready
        }

        fun setFanSpinning(fragment: MainFragment, spinning: Boolean) {
            fragment.fanSpinning = spinning
        }

        fun clearFanAnimation(fragment: MainFragment, animation: Animation?) {
            // Cancels the old animation and clears the fan view before storing the new one, which
            // may be null.
            fragment.fanAnimation?.cancel()
            fragment.findViewCached<View>(R.id.fan_view)?.clearAnimation()
            fragment.fanAnimation = animation
        }

        /**
         * The fan fades in; at its end the bottom cards appear and the fan turns: on and on while
         * the storage is read, slowing down once it is shown.
         */
        fun startFanLoadAnimation(fragment: MainFragment) {
            val fan = fragment.findViewCached<View>(R.id.fan_view) ?: return
            val anim = AlphaAnimation(0f, 1f)
            anim.duration = 500L
            // The listener gets scanFinished as it is at this moment.
            anim.setAnimationListener(MainFragmentAnimationListener(fragment, fragment.scanFinished))
            fragment.fanAnimation = anim
            fan.startAnimation(anim)
        }

        fun startFanRotation(fragment: MainFragment) {
            val fan = fragment.findViewCached<View>(R.id.fan_view) ?: return
            // Turns the view about its own centre.
            val anim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            // One turn every 800 ms, repeated without end with a linear interpolator, so the speed
            // stays constant.
            anim.duration = 800L
            anim.repeatCount = Animation.INFINITE
            anim.interpolator = LinearInterpolator()
            // Marks the fan as spinning so showScanFinished will slow it down.
            fragment.fanSpinning = true
            fragment.fanAnimation = anim
            fan.startAnimation(anim)
        }

        fun startFanDecelerate(fragment: MainFragment) {
            val fan = fragment.findViewCached<View>(R.id.fan_view) ?: return
            // Two turns in 1500 ms, slowing towards the end.
            val anim = RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            anim.duration = 1500L
            anim.interpolator = DecelerateInterpolator()
            anim.setAnimationListener(FragmentAnimationStartListener(fragment))
            fragment.fanAnimation = anim
            fan.startAnimation(anim)
        }

        /**
         * Counts the used storage up from 0 in size_tv, with its unit in unit_tv.
         */
        fun showSizeAnimation(fragment: MainFragment) {
            // Nothing is shown before the storage reading arrives.
            val stats = fragment.storageStats ?: return
            val size = CleanUnitUtil.getStorageSize(stats.endMs)
            fragment.findViewCached<TextView>(R.id.unit_tv)?.text = size.label
            fragment.updateRamInfo()
            // For example, a size value of 48.3 counts up from 0.0 to 48.3 over 800 ms.
            val animator = ValueAnimator.ofFloat(0f, size.value.toFloat())
            animator.duration = 800L
            animator.addUpdateListener {
                // Locale.ENGLISH keeps a dot as the decimal separator on every device.
                fragment.findViewCached<TextView>(R.id.size_tv)?.text =
                    String.format(Locale.ENGLISH, "%.1f", it.animatedValue as Float)
            }
            animator.start()
        }

        /**
         * Fills the bottom cards once the bottom stub is inflated.
         */
        fun appendHomeCards(fragment: MainFragment) {
            fragment.findViewCached<View>(R.id.ll_battery_doctor)?.setOnClickListener(fragment)
            // VIP users do not see the VIP function card.
            fragment.findViewCached<View>(R.id.vg_home_vip_function)?.visibility =
                if (fragment.isVip()) View.GONE else View.VISIBLE
            fragment.presenter?.loadSocialAppInfo()
        }

        fun getPresenter(fragment: MainFragment): HomePresenter? = fragment.presenter

        fun getLastClickedId(fragment: MainFragment): Int = fragment.lastClickedId

        fun getPermissionDialog(fragment: MainFragment): AppUsePermissionDialog? = fragment.permissionDialog

        fun clearPermissionDialog(fragment: MainFragment, dialog: AppUsePermissionDialog?) {
            fragment.permissionDialog = dialog
        }

        fun requestScanDelegate(fragment: MainFragment, flag: Boolean, flowType: Int, scanMode: Int) {
            fragment.requestScan(flag, flowType, scanMode)
        }

        fun openImageCleanDelegate(fragment: MainFragment) {
            fragment.openImageClean()
        }

        /**
         * Opens the WhatsApp special clean, after the storage permission.
         */
        fun onWhatsAppCleanRequested(fragment: MainFragment, from: String?) {
            // Uses the WhatsApp package, not socialAppPkg.
            fragment.requestStorage {
                ActivityStarter.startAppSpecialClean(fragment.context, AppSpecialClean.WhatsApp.pkgName, from)
            }
        }

        /**
         * Opens the usage access settings; the guide shows over them 500 ms later.
         */
        fun requestUsageStatsPermission(fragment: MainFragment) {
            // Request code 10086 is the one PermissionPollTask later finishes.
            PermissionsHelper.openUsageAccessSettings(fragment.activity, 10086)
            // Makes onResume check for the grant when the user returns.
            fragment.pendingPermissionReturn = true
            BaseApp.postDelayedOnMain(GuideUsageRunnable(fragment), 500)
        }

        fun startPermissionPolling(fragment: MainFragment, fromHomeBall: Boolean) {
            fragment.pollFromHomeBall = fromHomeBall
            // Removing first keeps a single poll chain; the first check runs 1000 ms later.
            BaseApp.getHandler().removeCallbacks(fragment.permissionPollTask)
            BaseApp.getHandler().postDelayed(fragment.permissionPollTask, 1000)
        }

        /**
         * Runs the feature that waited for usage access when run is true; it is dropped either
         * way.
         */
        fun handlePendingAction(fragment: MainFragment, run: Boolean) {
            // State is cleared before the action runs, so an action that asks for access again can
            // set a fresh pendingAction without it being wiped.
            val action = fragment.pendingAction
            fragment.pendingAction = null
            fragment.pendingPermissionReturn = false
            BaseApp.getHandler().removeCallbacks(fragment.permissionPollTask)
            if (run && action != null) {
                action.run()
            }
        }
    }
}
