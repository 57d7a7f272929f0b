/*
 * Presenter for the home screen. On construction it subscribes to event-bus commands; it then
 * decides which action the floating ball offers and dispatches taps on it, refreshes cached server
 * lists, and loads the social-app card. Network and preference work runs on the io scheduler, and
 * results come back on the main thread through the lifecycle binding that the view supplies. The
 * ball state lives in the companion object, so every presenter instance shares it:
 * refreshHomeBallState writes it, while handleBallAction and getBallTitleRes read it. Each list
 * refresh calls the network only when its stored timestamp is missing or more than seven days old,
 * and the matching consumer writes that timestamp back on success.
 */
package com.cylerix.android.keepbooster.ui.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.android.pelrivik.statistics.events.MainFunctionEvent
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CollectCommand
import com.cylerix.android.keepbooster.command.SocialAppRefreshCommand
import com.cylerix.android.keepbooster.data.EmptyPlaceholder
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.data.model.SocialAppInfo
import com.cylerix.android.keepbooster.util.ActivityStarter
import com.cylerix.android.keepbooster.util.InstallerWhiteListManager
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.pelrivik.android.base.BasePresenter
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import device.state.check.DeviceStateChecker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HomePresenter(private val context: Context?, view: HomeView?) :
    BasePresenter<HomeView>(view) {

    /**
     * Readable from outside but written only through setExpanded; handleBallAction takes its own
     * expanded parameter and does not read this property.
     */
    var expanded = false
        private set

    /**
     * Entry scene set by setScene; the value 20 lets launchScanFlow force home type 6.
     */
    private var scene = 0
    /**
     * Last non-negative position given to showAds; it is -1 until one arrives and is reused
     * whenever showAds gets a negative position.
     */
    private var adPosition = -1
    /**
     * Written by setRequestCode and overwritten by requestAutoStartPermission; launchScanFlow uses
     * its own parameter instead.
     */
    private var requestCode = 0
    /**
     * Last non-empty CPU-cooler source tag; showCpuCoolPage falls back to it when given an empty
     * or null tag.
     */
    private var lastSourceTag: String = ""
    /**
     * Set by launchScanFlow and never cleared in this class, so once true, every later launch from
     * this presenter uses home type 6.
     */
    private var junkScanForced = false

    /**
     * subscribeEvents runs during construction; a throw is printed and swallowed, so the presenter
     * is still created, just without those subscriptions.
     */
    init {
        try {
            subscribeEvents()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the shared companion state first and then asks the view, if still attached, to render
     * it; a detached view still leaves the state changed.
     */
    private fun updateBallState(state: Int) {
        ballState = state
        viewRef?.get()?.showBallState(ballState)
    }

    /**
     * True when there is no view, no host activity, or the host is finishing; callers check it to
     * skip starting screens or permission requests.
     */
    internal val isViewFinished: Boolean
        get() {
            val homeView = viewRef?.get()
            return homeView?.getHostActivity()?.isFinishing ?: true
        }

    /**
     * Registers three event-bus listeners, each composed with the view's lifecycle binding.
     * CollectCommand turns loading on, EmptyPlaceholder shows the scan-finished state, and
     * SocialAppRefreshCommand reloads the social-app card. The first two are observed on the main
     * thread; the third runs on whatever thread delivers it, and loadSocialAppInfo moves its own
     * work to io. Errors go to the three shared IndexedErrorConsumer instances.
     */
    private fun subscribeEvents() {
        EventBus.getInstance().observe(CollectCommand::class.java)
            .compose(viewRef?.get()?.bindLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<CollectCommand> {
                viewRef?.get()?.setLoading(true)
            }, IndexedErrorConsumer.Companion.getZeroConsumer(), Functions.EMPTY_ACTION, RequestMax.INSTANCE)
        EventBus.getInstance().observe(EmptyPlaceholder::class.java)
            .compose(viewRef?.get()?.bindLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<EmptyPlaceholder> {
                // Events arriving after the view is gone are dropped.
                if (it == null || viewRef?.get() == null) {
                    return@Consumer
                }
                viewRef?.get()?.showScanFinished()
            }, IndexedErrorConsumer.oneConsumer, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
        EventBus.getInstance().observeSticky(SocialAppRefreshCommand::class.java)
            .compose(viewRef?.get()?.bindLifecycle())
            .subscribe(Consumer<SocialAppRefreshCommand> {
                if (it == null || viewRef?.get() == null) {
                    return@Consumer
                }
                loadSocialAppInfo()
            }, IndexedErrorConsumer.twoConsumer, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
    }

    /**
     * 省电黑名单
     */
    private fun loadBatterySaveBlackList() { // battery_save_black_list
        // Fetch errors reach BatterySaveBlackListErrorConsumer. The empty catch only keeps
        // exceptions thrown while building the chain inside the method; the stored timestamp then
        // stays unchanged, so the next refresh tries again.
        try {
            KeepBoosterApi.getInstance().getBatterySaveList()
                .compose(viewRef?.get()?.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BatterySaveBlackListConsumer, BatterySaveBlackListErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        } catch (e: Throwable) {
        }
    }

    private fun loadBatterySaveWhiteList() { // battery_save_white_list
        try {
            // The white list comes from getBatterySaveListSecondary and is stored by
            // BatterySaveWhiteListConsumer under its own key and timestamp.
            KeepBoosterApi.getInstance().getBatterySaveListSecondary()
                .compose(viewRef?.get()?.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BatterySaveWhiteListConsumer, BatterySaveWhiteListErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        } catch (e: Throwable) {
        }
    }

    private fun loadCompetitionList() {
        try {
            // Same pattern as the battery lists; CompetitionListConsumer stores the result and its
            // fetch time.
            KeepBoosterApi.getInstance().getCompetitionList()
                .compose(viewRef?.get()?.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CompetitionListConsumer, CompetitionListErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        } catch (e: Throwable) {
        }
    }

    //检查设备handler是否有自启动权限
    fun checkAutoStartPermission() {
        // The permission counts as present if any check holds: the checker reports auto-start
        // enabled; a device matched by isHuaweiDevice exposes one of three system-manager startup
        // activities; a custom ROM with vivoOsVersion above version9_0 grants background start; or
        // the device reports default auto-start.
        var has = false
        val context = context
        try {
            has = (DeviceStateChecker.isAutoStartEnabled()
                    || (DeviceUtils.isHuaweiDevice()
                    && (DeviceUtils.isComponentAvailable(
                BaseApp.getInstance().application,
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
            )
                    || DeviceUtils.isComponentAvailable(
                BaseApp.getInstance().application,
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
            )
                    || DeviceUtils.isComponentAvailable(
                BaseApp.getInstance().application,
                "com.hihonor.systemmanager",
                "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
            )))
                    || (DeviceUtils.isCustomRom()
                    && DeviceUtils.vivoOsVersion > version9_0
                    && PermissionUtils.hasVivoBgStartPermission(context)
                    ) ||
                    DeviceUtils.hasDefaultAutoStart()
                    )
        } catch (e: Throwable) {
            // Any failure in the checks records false rather than leaving an earlier stored value.
            e.printStackTrace()
            has = false
        }
        // Stored under has_auto_start_permission; that preference is the method's only output.
        PreferenceHelper.getInstance().putBoolean("has_auto_start_permission", has)
    }

    fun refreshHomeBallState() {
        // 刷新环境温度
        BatteryInfo.loadTemperature()
        // Milliseconds since the last recorded junk clean. A missing key reads as 0, which makes
        // the gap huge, so a first run shows the junk count.
        val time = System.currentTimeMillis() - PreferenceHelper.getInstance().getLong(
            "last_clean_trash_time",
            0
        )
        // Missing storage access takes priority over every other state. Below Android 11 only
        // hasStoragePermission counts; from Android 11, all-files access through
        // isExternalStorageManager is enough.
        if (!PermissionHelper.hasStoragePermission() &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Environment.isExternalStorageManager())
        ) {
            updateBallState(BALL_STATE_GRANT_PERMISSION);
            return
        }
        // Example: a clean 11 minutes ago gives 660000 ms, which is above the 600000 ms limit, so
        // the junk count shows. After 5 minutes, privacy or recommend is chosen instead.
        if (time > BALL_STATE_JUNK_MAX_HIDE_TIME) {
            updateBallState(BALL_STATE_JUNK_COUNT)
        } else {
            // Privacy is offered when the last security-scan notification timestamp is absent or
            // more than 24 hours old; otherwise the recommend state is shown.
            if (System.currentTimeMillis() - PreferenceHelper.getInstance().getLong(
                    "timestamp_Security_Scan_Notification",
                    0
                ) > TimeUnit.HOURS.toMillis(BALL_STATE_PRIVACY_TAB_HIDE_TIME_BY_HOUR)
            ) {
                updateBallState(BALL_STATE_PRIVACY)
            } else {
                updateBallState(BALL_STATE_RECOMMEND)
            }
        }
    }

    /**
     * Actions 17 and 4 bypass the ball state and clear the error display; any other action is
     * routed by the shared ballState. onlyNormal picks request code 1001 over 1002, and isMain
     * picks scan type 6 over 5. The expanded parameter, not the property, goes to the RAM and CPU
     * screens. A ballState with no branch does nothing, but it is still saved.
     */
    fun handleBallAction(expanded: Boolean, isMain: Boolean, action: Int, onlyNormal: Boolean) {
        if (action == 17) {
            viewRef?.get()?.requestJunkScan(3, 1007)
            viewRef?.get()?.showError(0, "")
            return
        }
        if (action == 4) {
            // Type -1 falls to launchScanFlow's default branch, which marks the junk-clean entry.
            launchScanFlow(-1, -1)
            viewRef?.get()?.showError(0, "")
            return
        }
        when (ballState) {
            BALL_STATE_JUNK_CLEAN, BALL_STATE_JUNK_COUNT, BALL_STATE_GRANT_PERMISSION -> {
                if (isMain) {
                    viewRef?.get()?.requestJunkScan(
                        6,
                        if (onlyNormal) 1001 else 1002
                    )
                } else {
                    viewRef?.get()?.requestJunkScan(
                        5,
                        if (onlyNormal) 1001 else 1002
                    )
                }
            }
            BALL_STATE_AD -> {
                showAds(true, if (onlyNormal) 1001 else 1002)
            }
            BALL_STATE_PRIVACY -> {
                viewRef?.get()?.openSecurityScan()
            }
            BALL_STATE_RAM -> {
                viewRef?.get()?.showRamBoost(false, expanded)
            }
            BALL_STATE_CPU -> {
                // The same flag is passed as onlyShowBall and also chooses the source tag:
                // Home_Ball when expanded, Home_Ball_Bottom otherwise.
                showCpuCoolPage(
                    expanded,
                    if (expanded) "Home_Ball" else "Home_Ball_Bottom"
                )
            }
            BALL_STATE_RECOMMEND -> {
                val ctx = context
                val intent = Intent(ctx, RecommendActivity::class.java)
                // NEW_TASK lets the launch work when context is not an activity; a null context
                // skips the launch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx?.startActivity(intent)
            }
        }
        // Records which state the tap acted on.
        PreferenceHelper.getInstance()
            .putInt("current_home_ball_execution_status", ballState)
    }

    fun refreshBatterySaveBlackList() { // battery_save_black_list
        // Skipped when no view is attached, because the request binds to the view's lifecycle.
        // Otherwise it fetches only when no time was stored or more than seven days have passed.
        if (viewRef?.get() == null) return
        if (isTimeExpired("to_net_battery_save_black_list_time", TO_NET_LIST_TIME_BY_DAY)) {
            loadBatterySaveBlackList()
        }
    }

    fun refreshBatterySaveWhiteList() { // battery_save_white_list
        // Same gating as the black list, using the white list's own timestamp key.
        if (viewRef?.get() == null) return
        if (isTimeExpired("to_net_battery_save_white_list_time", TO_NET_LIST_TIME_BY_DAY)) {
            loadBatterySaveWhiteList()
        }
    }

    fun refreshCompetitionList() {
        // Same seven-day gating, using the competition list's timestamp key.
        if (viewRef?.get() == null) return
        if (isTimeExpired("to_net_competition_list_time", TO_NET_LIST_TIME_BY_DAY)) {
            loadCompetitionList()
        }
    }

    fun getBallTitleRes(): Int {
        // Grant-permission, privacy and any unknown value fall to the junk-files title.
        return when (ballState) {
            BALL_STATE_JUNK_CLEAN, BALL_STATE_JUNK_COUNT ->
                R.string.Scn_Home_Junkfiles_Btn
            BALL_STATE_AD -> R.string.ball_title_ball_state_ad
            BALL_STATE_RAM -> R.string.General_Load_Completed
            BALL_STATE_CPU -> R.string.ball_title_ball_state_cpu
            BALL_STATE_RECOMMEND -> R.string.ScnPr_Home_AppManager_Btn
            else ->
                R.string.Scn_Home_Junkfiles_Btn
        }
    }

    fun refreshInstallerWhiteList() {
        // Reads only from the cache, with no network call, and only while a view is attached.
        if (viewRef?.get() != null) {
            InstallerWhiteListManager.loadWhiteListFromCache()
        }
    }

    fun loadSocialAppInfo() {
        try {
            // The seed value is ignored. SocialAppPkgFunction picks a package name or returns an
            // empty string, and SocialAppInfoFunction turns that into a SocialAppInfo or an empty
            // string; both steps run on io. Only a SocialAppInfo reaches the view, wrapped in a
            // one-item list, so an empty result makes no view call.
            Observable.just(1)
                .map(SocialAppPkgFunction)
                .map(SocialAppInfoFunction)
                .compose(viewRef?.get()?.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Any> {
                    if (it is SocialAppInfo) {
                        val appList = arrayListOf<SocialAppInfo>()
                        appList.add(it)
                        viewRef?.get()?.showSocialApps(appList)
                    }
                }, LogErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        } catch (e: Throwable) {
        }
    }

    fun showAds(onlyShowBall: Boolean, position: Int) {
        viewRef?.get()?.setLastClickedId(R.id.cl_ad_ball)
        // A negative position keeps the previous one. For example, 1002 from handleBallAction is
        // stored and then reused by a later showAds(x, -1).
        if (position >= 0) {
            adPosition = position
        }
        viewRef?.get()?.showPhoneBoost(onlyShowBall, adPosition)
    }

    fun showCpuCoolPage(onlyShowBall: Boolean, sourceTag: String?) {
        viewRef!!.get()?.setLastClickedId(R.id.cl_safety_check)
        // An empty or null tag reuses the last non-empty one; before any tag is given, the initial
        // value is passed.
        if (!TextUtils.isEmpty(sourceTag)) {
            lastSourceTag = sourceTag as String
        }
        MainFunctionEvent.report("CpuCool")
        viewRef?.get()?.showCpuCooler(onlyShowBall, lastSourceTag)
    }

    fun launchScanFlow(type: Int, requestCode: Int) {
        // Records the clicked entry, which requestPermission later reports as its source: type 6
        // marks the permission entry, and every other type marks junk clean.
        when (type) {
            2 -> viewRef?.get()?.setLastClickedId(R.id.cl_junk_clean)
            6 -> viewRef?.get()?.setLastClickedId(R.id.permission_manage_entry)
            else -> viewRef?.get()?.setLastClickedId(R.id.cl_junk_clean)
        }
        // In scene 20, type 1 or 6 sets the forced flag. From then on, every launch uses home type
        // 6, including types 2 and -1.
        if (scene == 20 && (type == 1 || type == 6)) {
            junkScanForced = true
        }
        try {
            // The screen starts only while the host activity is alive; errors from starting it are
            // printed, not rethrown.
            if (!isViewFinished) {
                MainFunctionEvent.report("JunkFiles")
                var homeType = type
                if (junkScanForced) {
                    homeType = 6
                }
                ActivityStarter.startTrashList(viewRef?.get()?.getHostActivity(), homeType, requestCode)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun requestPermission(next: ClickListener, requestCode: Int) {
        if (isViewFinished) return
        val hasPermission = PermissionHelper.hasStoragePermission()
        // Tracking happens only when storage permission is missing. The last clicked entry is the
        // source, and the flag is whether requestCode is 1001.
        if (!hasPermission) {
            val source = viewRef?.get()?.getLastClickedId() ?: 0
            EventReporter.trackStoragePermissionApplication(
                source,
                requestCode == 1001, 0,
                4
            )
        }
        // The request is made even when permission is already held; StoragePermissionCallback
        // receives the earlier result and next, so it can continue the flow.
        PermissionHelper.requestStoragePermission(
            viewRef?.get()?.getHostActivity() as AppCompatActivity, false,
            StoragePermissionCallback(this, hasPermission, next)
        )
    }

    fun requestAutoStartPermission(callback: com.yanzhenjie.permission.RationaleListener?) {
        if (isViewFinished) return
        // Overwrites the stored requestCode with the last clicked view id, which also serves as
        // the tracking source.
        requestCode = viewRef?.get()?.getLastClickedId() ?: 0
        EventReporter.trackStoragePermissionApplication(requestCode, false, 0, 6)
        val context = viewRef?.get()?.getHostActivity()
        PermissionHelper.requestStoragePermissionWithCallback(
            context,
            viewRef?.get()?.getHostActivity(),
            callback
        )
    }

    fun setScene(scene: Int) {
        this.scene = scene
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    fun isTimeExpired(key: String?, day: Long): Boolean {
        val lastTime = PreferenceHelper.getInstance().getLong(key, 0)
        // True when the key was never written (it reads as 0) or when strictly more than day days
        // have passed. Example: with 7 days, a fetch 8 days ago gives 691200000 ms, which exceeds
        // 604800000, so it fetches again; exactly 7 days does not.
        return 0L == lastTime || System.currentTimeMillis() - lastTime > TimeUnit.DAYS.toMillis(day)
    }

    // The view for the permission callback, which cannot reach the protected viewRef.
    internal val homeView: HomeView?
        get() = viewRef?.get()

    companion object {
        // True when the view reference is missing or has been cleared.
        @JvmStatic
        fun isDetached(presenter: HomePresenter): Boolean = presenter.homeView == null

        // Threshold for vivoOsVersion in checkAutoStartPermission; the version must be strictly
        // greater.
        private const val version9_0: Double = 3.1

        // handleBallAction saves these values to preferences, so changing a value changes what
        // gets stored.
        private const val BALL_STATE_JUNK_CLEAN = 0
        private const val BALL_STATE_JUNK_COUNT = 1
        private const val BALL_STATE_AD = 2
        private const val BALL_STATE_PRIVACY = 3
        private const val BALL_STATE_RAM = 4
        private const val BALL_STATE_CPU = 5
        private const val BALL_STATE_RECOMMEND = 7
        private const val BALL_STATE_GRANT_PERMISSION = 20

        // Ten minutes in milliseconds: the junk-count state returns once this much time has passed
        // since the last clean.
        private const val BALL_STATE_JUNK_MAX_HIDE_TIME = 600000L
        private const val BALL_STATE_PRIVACY_TAB_HIDE_TIME_BY_HOUR = 24L
        private const val TO_NET_LIST_TIME_BY_DAY = 7L

        // Lives in companion scope, so it is shared by all presenters and outlives each one. It
        // starts as JUNK_CLEAN until refreshHomeBallState runs.
        var ballState = BALL_STATE_JUNK_CLEAN
    }

}
