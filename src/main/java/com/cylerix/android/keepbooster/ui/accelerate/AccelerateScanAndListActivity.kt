/*
 * Drives a phone-boost screen that either runs a fresh scan or, when the stored accelerate_time is
 * within the last 600000 ms, replays only the scan animation. It then reveals a checkable list of
 * scanned apps and a RAM reading. The scan pipelines started in initData feed scanResult.
 * showResultReveal turns that pair of app list and RAM text into list rows, merges names and icons
 * through the shared appInfoCache, checks every package in checkedMap and starts a three-step
 * countdown that clicks the accelerate button. startCleaning, finishScanFlow and
 * openAccelerateDetail hand off to the cleaning or detail screens, mostly around an interstitial
 * ad, while accelerateStatus and the scanResult parked in AccelerateScanHelper let a recreated
 * instance resume its step in initView.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.ad.event.AdLoadStatus
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.net.model.BatterySaveListModel
import com.cylerix.android.keepbooster.data.net.model.CompetitionListModel
import com.cylerix.android.keepbooster.data.net.model.Config
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.ui.view.recylerview.NoChangeItemAnimator
import com.cylerix.android.keepbooster.ui.view.recylerview.CommonLinearManager
import com.cylerix.android.keepbooster.util.AccelerateRecord
import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import com.cylerix.android.keepbooster.util.getConfig
import com.cylerix.android.keepbooster.util.parseIntOrDefault
import com.cylerix.android.keepbooster.util.NotificationHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.ResultCallback
import com.cylerix.android.keepbooster.util.SpanUtil
import com.cylerix.android.keepbooster.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import g.b.a.strings.StringHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.dispose2
import androidx.constraintlayout.motion.widget.getInstalledAppInfos
import androidx.constraintlayout.motion.widget.getUsedMemoryText
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope

/**
 * 一键加速的扫描与结果页面（列表形式）
 */
class AccelerateScanAndListActivity : BaseActivity() {
    companion object {
        /**
         * Shared across all instances of this screen. The first entry seen for a package is kept,
         * and later scans copy its name and icon from that entry and refresh its times.
         */
        private val appInfoCache = HashMap<String, AppInfoAccelerate>()
        /**
         * 3000 ms. ScanProgressEmitter uses it as the length of its progress animation from 0 to
         * the target percent.
         */
        internal val scanDuration = TimeUnit.MILLISECONDS.toMillis(3000L)
        internal val resultTimeout = TimeUnit.MILLISECONDS.toMillis(5000L)
        /**
         * Maps the extra_new_from intent value to the From label sent with the scanning-result
         * event. Codes absent from the map, including the default -1, give a null fromTag.
         */
        private val fromNames: Map<Int, String> = mapOf(
                1001 to "Home_Ball",
                1002 to "Home_Ball_Bottom",
                1003 to "Home_Right",
                1004 to "Home_PhoneBooster",
                1005 to "Result_FunctionRec",
                1006 to "PhoneHome_PhoneBooster",
                1007 to "NotificationBar_PhoneBooster",
                1008 to "Push_PhoneBooster",
                1009 to "Desk_PhoneBooster",
                1010 to "Desk_Strip_PhoneBooster",
                1012 to "Push_Scaned_Risk",
                1013 to "Push_Scaned_NoRisk",
                1014 to "Desk_Ball_PhoneBooster",
                1015 to "Open_Screen"
        )

        /**
         * Tries to show the interstitial for the current placement. When the ad call returns true,
         * the scan result is parked in AccelerateScanHelper so that a recreated screen can read it
         * back in initView. Otherwise the ad position is reset.
         */
        @JvmStatic
        fun showInterstitialThenResult(activity: AccelerateScanAndListActivity) {
            val isLoad = InnovaAdUtil.instance.showInterstitialAd(activity, activity.getInsertAdPlacement())
            if (isLoad) {
                AccelerateScanHelper.setScanResult(activity.scanResult)
            } else {
                InnovaAdUtil.instance.resetPosition()
            }
        }
        /**
         * Order is: start the detail screen, request the interstitial, then finish this screen.
         * openAccelerateDetail itself does not finish.
         */
        @JvmStatic
        fun openDetailAndFinish(activity: AccelerateScanAndListActivity) {
            activity.openAccelerateDetail()
            InnovaAdUtil.instance.showInterstitialAd(activity, activity.getInsertAdPlacement())
            activity.finish()
        }
        /**
         * Hands the current selection off to AccelerateCleaningActivity and finishes. It is
         * reached from the accelerate button, both dialog confirms and, through performClick, the
         * countdown.
         */
        @JvmStatic
        fun startCleaning(activity: AccelerateScanAndListActivity) {
            // forwardAdPending is true during the 2000 ms window opened by showForwardAd, so taps
            // in that window are ignored.
            if (activity.forwardAdPending) {
                return
            }
            EventStatistics.onEventParams("Sum_Booster_AccelerateImmediately_Click", "State", activity.scanState, "Permission", if (activity.permissionMissing) "1" else "0")
            val day = TimeUtils.getToday()
            PreferenceHelper.getInstance().putString("last_accelerate_day", day)
            // Resetting to 0 means a state saved after this point restores as a plain screen,
            // without any of initView's resume branches.
            activity.accelerateStatus = 0
            NotificationHelper.cancelNotification(101, activity)
            // allChecked ends true only when no value in checkedMap is false; an empty or null map
            // leaves it true. This mirrors updateChooseAllState without touching the views.
            activity.allChecked = true
            activity.checkedMap?.let {
                for ((_, value) in it) {
                    if (!value) {
                        activity.allChecked = false
                    }
                }
            }
            EventStatistics.onEventParams("Sum_Booster_Cleaning_Show", "State", activity.scanState,
                    "Permission", if (activity.permissionMissing) "1" else "0")
            activity.stopAnimations()
            val it = Intent(activity, AccelerateCleaningActivity::class.java)
            it.putExtra("intent_skipperm", activity.skipPermCount)
            it.putExtra("accelerate_from", activity.accelerateFrom)
            it.putExtra("intent_param_needkill_packagenames", if (!AdDataUtil.isEmpty(null)) getInstalledAppInfos(activity) else null)
            activity.startActivity(it)
            // This writes last_accelerate_time; the 600000 ms checks in initData and
            // finishScanFlow read accelerate_time.
            PreferenceHelper.getInstance().putLong("last_accelerate_time", System.currentTimeMillis())
            // AccelerateRecord is also consulted by initView's status 3 branch through
            // hasRecord().
            AccelerateRecord.setRecordTime(0L)
            activity.finish()
        }
    }

    /**
     * Apps whose package appears in the stored battery_save_black_list. buildListItems fills it,
     * and these apps are listed first under their own header.
     */
    private var blackListApps: ArrayList<AppInfoAccelerate>? = null
    /**
     * All scanned apps of the current result, sorted in showResultReveal. After buildListItems it
     * holds every app again, with the blacklisted ones appended at the end.
     */
    internal var runningApps: ArrayList<AppInfoAccelerate>? = null
    internal var pendingApps: ArrayList<AppInfoAccelerate>? = null
    /**
     * Row list handed to AppsMultiAdapter at construction. buildListItems clears and refills this
     * same list before notifyDataSetChanged runs.
     */
    private var items: ArrayList<MultiItemEntity>? = null
    /**
     * Filled lazily by loadCompetitionList. Among apps that are checked alike, packages it
     * contains sort first.
     */
    internal var competitionList: CompetitionListModel? = null
    internal var adapter: AppsMultiAdapter? = null
    /**
     * Becomes true once a result has been revealed. onNewIntent only rebuilds the screen after
     * that.
     */
    private var needRefresh = false
    /**
     * True when the last accelerate_time is within 600000 ms. In that case the scan animation is
     * replayed, initListener attaches no click listeners, and finishScanFlow takes the delayed
     * detail path.
     */
    private var useCachedScan = false
    /**
     * Cross-fade from the scan view to the result group, built in runResultAnimation. It is
     * paused, resumed and released together with the lifecycle.
     */
    private var scanToResultSet: AnimatorSet? = null
    /**
     * The 50 ms fade-in of the percent and RAM views. Its end listener fills the list.
     */
    private var resultRevealSet: AnimatorSet? = null
    internal var permissionMissing = false
    private var forwardAdPending = false
    /**
     * While this is set, onBackPressed only shows a toast. finishScanFlow clears it.
     */
    internal var scanRunning = false
    /**
     * Subscription of the fresh-scan pipeline. onStop disposes it only when the screen is
     * finishing.
     */
    private var scanDisposable: Disposable? = null
    /**
     * First is the app list. Second is the RAM figure as text, which showResultReveal parses with
     * toFloat, so it must be numeric.
     */
    internal var scanResult: Pair<ArrayList<AppInfoAccelerate>, String>? = null

    /**
     * Package name to checked flag. Every revealed package is put as true, row taps toggle it, and
     * getCheckedCount counts the true values.
     */
    internal var checkedMap: HashMap<String, Boolean>? = null

    /**
     * Progress animator started by ScanProgressEmitter. It is kept here so that pause, resume,
     * back press and onStop can reach it.
     */
    internal var scanAnimator: ValueAnimator? = null
    /**
     * Saved in onSaveInstanceState. On restore, initView maps 1 to re-showing the result, 2 to
     * opening the detail screen, 3 to the forward ad and 4 to finishScanFlow. A value of 0 means
     * there is nothing to resume.
     */
    internal var accelerateStatus = 0
    internal var scanStartTime: Long = 0
    /**
     * Size of the usage-stats permission item list, passed on as intent_skipperm.
     */
    internal var skipPermCount = 0
    /**
     * 0 when accelerate_time is older than 600000 ms, else 1. It selects the ad placement and is
     * sent as State with the booster events.
     */
    internal var scanState = 0
    internal var fromTag: String? = ""
    private val uiHandler = Handler(Looper.getMainLooper())

    internal var allChecked = true

    /**
     * Seconds left before the automatic accelerate click. countdownRunnable decrements it.
     */
    var countdown = 3
    private var fromSource: Int? = null
    /**
     * The accelerate_from intent extra (default -1), forwarded to the cleaning and detail screens.
     */
    internal var accelerateFrom: Int = 0

    /**
     * Built in initView. Its confirm starts cleaning; its cancel requests the interstitial and
     * finishes.
     */
    private var leaveDialog: CommonDialog? = null
    /**
     * Rebuilt on each back press with the checked count at that moment.
     */
    private var backPressDialog: CommonDialog? = null

    /**
     * Renders two row kinds from the shared items list: type 0 headers and type 3 app rows. These
     * numbers must match getItemType in HeaderItem and AppInfoItem.
     */
    internal inner class AppsMultiAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        init {
            addItemType(0, R.layout.item_accelerate_header)
            addItemType(3, R.layout.item_accelerate_app)
        }

        override fun convert(holder: BaseViewHolder?, item: MultiItemEntity?) {
            when (item?.itemType) {
                0 -> {
                    val headerItem = item as HeaderItem
                    holder?.setText(R.id.tv_header_title, headerItem.title)
                }
                3 -> {
                    val appInfoItem = item as AppInfoItem
                    holder?.setText(R.id.tvName, appInfoItem.appName)
                    holder?.setImageDrawable(R.id.ivIcon, appInfoItem.icon)
                    val ivClick = holder?.getView<ImageView>(R.id.ivClick)
                    // Only an explicit true counts as checked. A package missing from the map
                    // shows the unchosen icon.
                    if (checkedMap?.get(appInfoItem.packageName) == true) {
                        ivClick?.setImageResource(R.drawable.choose)
                    } else {
                        ivClick?.setImageResource(R.drawable.unchoose)
                    }
                    // The duration is split into days, hours, minutes and seconds by
                    // whole-millisecond division. For 3725000 ms this gives day 0, hour 1, minute
                    // 2 and second 5, so the last branch prints all three parts. For 65000 ms it
                    // gives hour 0, minute 1 and second 5, which takes the first branch.
                    appInfoItem.totalTime?.let { totalTime ->
                        val hourUnit = getString(R.string.accelerate_scan_and_list_text_3)
                        val minuteUnit = getString(R.string.accelerate_scan_and_list_text_4)
                        val secondUnit = getString(R.string.accelerate_scan_and_list_day)
                        val day = totalTime / 86400000L
                        val hour = totalTime / 3600000L - day * 24
                        val minute = totalTime / 60000L - day * 24 * 60 - hour * 60
                        val second = totalTime / 1000L - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60

                        // Zero parts are dropped. 120000 ms has hour 0 and second 0, so it fails
                        // the first two branches and prints only minutes. 3600000 ms prints only
                        // hours, and 0 ms prints "0" with secondUnit.
                        val dur = when {
                            hour == 0L && minute != 0L && second != 0L -> "" + minute + minuteUnit + second + secondUnit
                            hour == 0L && minute == 0L -> "" + second + secondUnit
                            hour == 0L && second == 0L -> "" + minute + minuteUnit
                            minute == 0L && second == 0L -> "" + hour + hourUnit
                            minute == 0L -> "" + hour + hourUnit + second + secondUnit
                            second == 0L -> "" + hour + hourUnit + minute + minuteUnit
                            else -> "" + hour + hourUnit + minute + minuteUnit + second + secondUnit
                        }
                        holder?.setText(R.id.tv_tip, getString(R.string.accelerate_scan_and_list_time, dur))
                        holder?.setGone(R.id.tv_tip, true)
                    } ?: holder?.setGone(R.id.tv_tip, false)
                    appInfoItem.lastTimeUsed?.let { lastTimeUsed ->
                        val time = if (lastTimeUsed == 0L) {
                            ""
                        } else {
                            // A lastTimeUsed of 0 prints an empty time. Other values are formatted
                            // with the device's default locale and time zone.
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().apply { timeInMillis = lastTimeUsed }.time)
                        }
                        holder?.setText(R.id.tvLastUseTime, getString(R.string.accelerate_scan_and_list_text_10, time))
                        holder?.setGone(R.id.tvLastUseTime, true)
                    } ?: holder?.setGone(R.id.tvLastUseTime, false)

                    // A true flag becomes false, and a false or missing flag becomes true. A null
                    // packageName changes nothing.
                    ivClick?.setOnClickListener {
                        checkedMap?.let {
                            val packageName = appInfoItem.packageName
                            if (packageName != null) {
                                it[packageName] = it[packageName] != true
                            }
                        }

                        // updateSelectionUi also cancels the pending countdown, so touching any
                        // checkbox stops the automatic accelerate click. Only this row is rebound.
                        updateChooseAllState()
                        updateSelectionUi()
                        notifyItemChanged(holder?.adapterPosition!!)
                    }
                }
            }
        }
    }

    /**
     * Snapshot of one scanned app for display, copied in createAppInfoItem. Its type 3 matches the
     * adapter's app layout.
     */
    private inner class AppInfoItem : MultiItemEntity {

        var packageName: String? = null

        var appName: String? = null

        var icon: Drawable? = null

        var totalTime: Long? = null

        var lastTimeUsed: Long? = null

        override fun getItemType(): Int {
            return 3
        }
    }

    /**
     * Section title row, type 0.
     */
    private inner class HeaderItem(var title: String?) : MultiItemEntity {

        override fun getItemType(): Int {
            return 0
        }
    }

    /**
     * Posted 1000 ms after the reveal, while the button reads 3. Each run decrements the count and
     * relabels the button, showing 2, then 1, then 0. At 0 it clicks the accelerate button instead
     * of reposting itself. updateSelectionUi removes it, which stops the cycle.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            if (isFinishingOrDestroyed()) {
                return
            }
            countdown--
            findViewById<Button>(R.id.btnAccelerate).text = getString(R.string.accelerate_scan_and_list_accelerate_2, countdown.toString())

            if (countdown == 0) {
                uiHandler.removeCallbacks(this)
                findViewById<Button>(R.id.btnAccelerate).performClick()
            } else {
                uiHandler.postDelayed(this, 1_000L)
            }
        }
    }

    /**
     * Title-bar back. It opens MainActivity first if that is not in the activity stack, then
     * requests the interstitial and finishes.
     */
    override fun onBackClick() {
        if (!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
            openActivity(MainActivity::class.java)
        }
        InnovaAdUtil.instance.showInterstitialAd(this, getInsertAdPlacement())
        finish()
    }

    /**
     * System back. While scanning it is blocked with a toast; otherwise it shows a confirm dialog
     * whose text depends on how many apps are checked.
     */
    override fun onBackPressed() {
        // This reset comes before the scanning check, so it also runs when the back press is
        // refused.
        AccelerateRecord.setRecordTime(0L)
        if (scanRunning) {
            ToastUtils.showShortToast(R.string.accelerate_scan_and_list_text)
            return
        }

        if (!isFinishingOrDestroyed()) {
            // updateSelectionUi here also cancels the countdown, so the automatic click cannot
            // fire behind the dialog.
            updateSelectionUi()

            val titleId: Int
            val hint: SpannableString
            val count = getCheckedCount()

            // The count decides both text and confirm label. For example, 3 checked gives the
            // title string with "3" highlighted by SpanUtil, while 0 gives the content string with
            // no highlight.
            if (count > 0) {
                val countStr = getString(R.string.accelerate_scan_and_list_title, count.toString())
                hint = SpanUtil.highlight(count.toString(), countStr)
                titleId = R.string.accelerate_scan_and_list_text_5
            } else {
                titleId = R.string.storage_permission_cancel
                hint = SpannableString(getString(R.string.accelerate_scan_and_list_content))
            }

            backPressDialog = CommonDialog().apply {
                setContent(hint)
                setDefaultConfirmResId(titleId)
                setDefaultCancelResId(R.string.accelerate_scan_and_list_text_13)
                setButtonListener(object : CommonDialog.CommonButtonListener {
                    // Leaving without cleaning. If MainActivity is missing, it is opened first and
                    // this screen finishes 300 ms later, unless it is already finishing by then.
                    override fun onCancel(integer: Int?) {
                        InnovaAdUtil.instance.showInterstitialAd(this@AccelerateScanAndListActivity, getInsertAdPlacement())
                        stopAnimations()
                        if (ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
                            stopAnimations()
                            finish()
                        } else {
                            stopAnimations()
                            openActivity(MainActivity::class.java)
                            BaseApp.postDelayed(Runnable {
                                if (isFinishingOrDestroyed()) {
                                    return@Runnable
                                }
                                finish()
                            }, 300L)
                        }
                    }

                    // count was captured when the dialog was built. With 0 checked, confirming
                    // starts nothing here.
                    override fun onConfirm(integer: Int?) {
                        if (count > 0) {
                            startCleaning(this@AccelerateScanAndListActivity)
                        }
                    }
                })
            }
            backPressDialog?.showDialog(supportFragmentManager, tag)
        }

        // Runs only on the non-scanning path, since the scanning case returned earlier. The
        // progress animator is paused after the dialog is shown.
        val scanAnimator = scanAnimator
        if (scanAnimator != null) {
            scanAnimator.onPause()
        }
    }

    /**
     * On a reused instance, a new intent carrying intent_param_from rebuilds the view and data.
     * This happens only after a result has been revealed, and never during the cached-scan replay.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (useCachedScan) {
            return
        }
        val action = intent?.getStringExtra("intent_param_from")
        if (action != null) {
            if (needRefresh) {
                initView(null)
                initData()
            }
        }
    }

    /**
     * Pausing the three animators and the scan view keeps progress where it was. updateSelectionUi
     * also cancels the countdown, and onResume does not repost it.
     */
    override fun onPause() {
        super.onPause()
        scanAnimator?.let { it.onPause() }
        resultRevealSet?.let { it.onPause() }
        scanToResultSet?.let { it.onPause() }
        findViewById<AccelerateScanView?>(R.id.accelerateScanView)?.pauseScan()
        updateSelectionUi()
    }

    override fun onResume() {
        super.onResume()
        scanAnimator?.let { it.onResume()  }
        resultRevealSet?.let { it.onResume() }
        scanToResultSet?.let { it.onResume() }
        findViewById<AccelerateScanView?>(R.id.accelerateScanView)?.resumeScan()
    }

    /**
     * scanResult goes to AccelerateScanHelper rather than the bundle. Only accelerateStatus goes
     * in the bundle, and initView reads both back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        AccelerateScanHelper.setScanResult(scanResult)
        outState.putInt("accelerate_status", accelerateStatus)
        super.onSaveInstanceState(outState)
    }

    /**
     * Release happens only when the screen is actually finishing, so a plain stop keeps the
     * animators and the scan subscription for onResume. Failures are printed and swallowed.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishingOrDestroyed()) {
            try {
                findViewById<AccelerateScanView?>(R.id.accelerateScanView)?.stopScan()
                scanAnimator?.let { it.release() }
                scanDisposable?.let { it.dispose2() }
                scanToResultSet?.let { it.release() }
                resultRevealSet?.let { it.release() }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

        }
    }


    /**
     * Resets the selection map and app lists. It then does one of three things: reveals a result
     * already held, replays the scan animation, or starts the background scan.
     */
    override fun initData() {
        checkedMap = HashMap()
        val lightRunningApps = HashSet<String>()

        runningApps = ArrayList()
        pendingApps = ArrayList()
        blackListApps = ArrayList()

        val permissionItems = PermissionUtils.getUsageStatsPermissionItems(this)
        permissionMissing = permissionItems.size == 0
        skipPermCount = permissionItems.size

        // A non-zero status means initView has already resumed from a saved state, so no new scan
        // starts.
        if (accelerateStatus != 0) {
            return
        }
        accelerateFrom = intent.getIntExtra("accelerate_from", -1)
        if (PreferenceHelper.getInstance().getBoolean("is_first_to_accelerate", true)) {
            PreferenceHelper.getInstance().putBoolean("is_first_to_accelerate", false)
        }
        //如果有缓存直接显示缓存结果页
        val scanResult = this.scanResult
        // A scanResult already in memory skips scanning and goes straight to the reveal.
        if (scanResult != null) {
            showResultReveal()
        } else {
            // If accelerate_time was 4 minutes ago, the difference is 240000 ms, which is not over
            // 600000, so scanState is 1 and the cached replay runs. At 11 minutes the difference
            // is 660000, giving scanState 0 and a fresh scan. A missing key reads as 0, so a fresh
            // scan runs.
            scanState = if (System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("accelerate_time", 0L) > 600000L) 0 else 1
            val activity = this
            //距上次加速不超过10分钟时只播放扫描动画
            if (System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("accelerate_time", 0L) > 600000L) {
                useCachedScan = false
            } else {
                useCachedScan = true
                scanRunning = true
                // The replay subscribes on the main thread and is bound to the lifecycle.
                // ScanProgressEmitter drives both the progress animation and the result
                // cross-fade.
                ObservableCreate(
                    ScanProgressEmitter(
                        this, 100f
                    )
                ).subscribeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(
                    ScanFinishedConsumer(
                        this
                    ),
                    ErrorMessageConsumer,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
            }
            EventStatistics.onEventParams("Sum_Booster_Scanning_Show", "State", activity.scanState, "Permission", if (activity.permissionMissing) "1" else "0")
            // The cached replay stops here, after the scanning event is sent, and the fresh scan
            // below is skipped.
            if (useCachedScan) {
                return
            }
            scanRunning = true
            // In a fresh scan, ScanResetSource emits and ScanStartMapper is flat-mapped with
            // unbounded concurrency on the io scheduler. AccelerateScanResultConsumer receives the
            // result on the main thread, and errors go to StackTracePrinterConsumer.
            scanDisposable = ObservableCreate(
                ScanResetSource<Any>(
                    this
                )
            ).flatMap(
                ScanStartMapper<Any, Any>(
                    this
                ),
                false,
                Int.MAX_VALUE
            ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                AccelerateScanResultConsumer(
                    this
                ),
                StackTracePrinterConsumer,
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
        }
    }


    /**
     * Listeners are attached only when useCachedScan, which initData decides, is false.
     */
    override fun initListener() {
        if (!useCachedScan) {
            // Registers for AdLoadStatus events through PermissionUtils.subscribeRxBus, with empty
            // callbacks.
            PermissionUtils.subscribeRxBus(this, AdLoadStatus::class.java, object : ResultCallback<AdLoadStatus> {
                override fun onSuccess(value: AdLoadStatus?) {}

                override fun onError(e: Throwable?) {}
            })

            // isFastClick filters rapid taps. The countdown is cancelled and the parked helper
            // result is cleared before cleaning starts.
            findViewById<Button>(R.id.btnAccelerate)?.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    uiHandler.removeCallbacks(countdownRunnable)
                    AccelerateScanHelper.clearScanResult()
                    startCleaning(this)
                }
            }

            // Same leave pattern as the back dialog: if MainActivity is not in the stack, open it
            // and finish 300 ms later; otherwise finish at once.
            findViewById<Button>(R.id.btn_next)?.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    if (!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
                        stopAnimations()
                        openActivity(MainActivity::class.java)
                        BaseApp.postDelayed(Runnable {
                            if (isFinishingOrDestroyed()) {
                                return@Runnable
                            }
                            finish()
                        }, 300L)
                    } else {
                        stopAnimations()
                        finish()
                    }
                }
            }
        }
    }


    /**
     * Sets up the bars, the leave dialog and the list, and resolves the From label. When recreated
     * with a non-zero saved status, it resumes that step and returns early.
     */
    override fun initView(bundle: Bundle?) {
        ToastUtils.resetToastCount()
        EventStatistics.onEvent("Sum_PhoneBoost_Use")
        setStatusBarBackground(R.color.photo_improve_bar)
        initStatusBar()
        setTitleBarBackgroundRes(R.color.photo_improve_bar)
        setTitleText("")
        titleBarView?.setPageLeftGone()
        // The confirm button starts cleaning. The cancel button requests the interstitial and then
        // finishes, and the back callback does nothing.
        leaveDialog = CommonDialog().apply {
            setContentResId(R.string.accelerate_scan_and_list_text_7)
            setDefaultConfirmResId(R.string.accelerate_scan_and_list_text_6)
            setDefaultCancelResId(R.string.accelerate_scan_and_list_text_2)
            setButtonListener(object : CommonDialog.CommonButtonListener {
                override fun onCancel(integer: Int?) {
                    InnovaAdUtil.instance.showInterstitialAd(this@AccelerateScanAndListActivity, getInsertAdPlacement())
                    stopAnimations()
                    finish()
                }

                override fun onConfirm(integer: Int?) {
                    startCleaning(this@AccelerateScanAndListActivity)
                }
            })
            setBackCallback(object : CommonDialog.BackCallback {
                override fun call() {
                }
            })
        }

        items = ArrayList()
        // The adapter is given the same list object that buildListItems later refills.
        adapter = AppsMultiAdapter(items!!)
        findViewById<RecyclerView>(R.id.rvApps)?.run {
            adapter = this@AccelerateScanAndListActivity.adapter
            layoutManager = CommonLinearManager(this@AccelerateScanAndListActivity)
            itemAnimator = NoChangeItemAnimator()
        }
        // The selected-count group starts fully transparent.
        findViewById<LinearLayout>(R.id.llSelectedPrograme)?.alpha = 0f

        // With no extra the value is -1, which fromNames lacks, so fromTag becomes null.
        fromSource = intent?.getIntExtra("extra_new_from", -1)
        fromTag = fromNames[fromSource]
        // On the restore path, the status comes from the bundle and the result from
        // AccelerateScanHelper. The helper is filled by onSaveInstanceState or after a shown
        // interstitial.
        if (bundle != null) {
            accelerateStatus = bundle.getInt("accelerate_status", 0)
            if (accelerateStatus != 0) {
                scanResult = AccelerateScanHelper.getScanResult()
                when (accelerateStatus) {
                    // Status 1 with a result hides the scan view, makes the result group opaque,
                    // reveals the list and reruns the cross-fade with an empty end action. Without
                    // a result, nothing is shown.
                    1 -> {
                        if (scanResult != null) {
                            val activity = this@AccelerateScanAndListActivity
                            activity.findViewById<AccelerateScanView>(R.id.accelerateScanView)?.visibility = View.GONE
                            activity.findViewById<CoordinatorLayout>(R.id.vgResult)?.alpha = 1f
                            activity.showResultReveal()
                            runResultAnimation {}
                        }
                    }
                    // Status 2 goes directly to the detail screen and closes this one.
                    2 -> {
                        openAccelerateDetail()
                        finish()
                    }
                    // Status 3 runs the forward ad flow only when AccelerateRecord reports no
                    // record.
                    3 -> {
                        if (!AccelerateRecord.hasRecord()) {
                            showForwardAd()
                        }
                    }

                    4 -> {
                        finishScanFlow()
                    }
                }
                return
            }
        }
        // Fresh start only: the scan view begins at "0".
        val circleProgressView = findViewById<AccelerateScanView>(R.id.accelerateScanView)
        circleProgressView?.setRampercentageScan("0")
    }

    override fun initOthers() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_accelerate_scan_and_list
    }

    /**
     * Sets one label on the accelerate button and blocks startCleaning for 2000 ms, then sets
     * another label. Unless accelerateStatus is already 1, it then sets it to 1 and runs the
     * interstitial step on the UI thread.
     */
    private fun showForwardAd() {
        this.lifecycleCoroutineScope().launch {
            findViewById<Button>(R.id.btnAccelerate)?.setText(R.string.accelerate_scan_and_list_accelerate)
            forwardAdPending = true
            delay(2000L)
            if (!isFinishingOrDestroyed()) {
                findViewById<Button>(R.id.btnAccelerate)?.setText(R.string.accelerate_scan_and_list_text_12)
                forwardAdPending = false
            }
            // Status 1 means the interstitial step has already run. Setting it before the call
            // keeps the step from running twice.
            if (accelerateStatus == 1) {
                return@launch
            }
            accelerateStatus = 1
            runOnUiThread {
                showInterstitialThenResult(this@AccelerateScanAndListActivity)
            }
        }
    }

    /**
     * Cross-fades the scan view out and the result group in over 700 ms, then runs onEnd. If the
     * screen is finishing or either view is missing, onEnd runs at once, so callers such as
     * ScanProgressEmitter still get their completion.
     */
    internal fun runResultAnimation(onEnd: () -> Unit) {
        // The RAM text is refreshed before any early return.
        updateRamTotalText()
        val onEndRun = onEnd
        when {
            isFinishingOrDestroyed() -> onEndRun()
            findViewById<AccelerateScanView>(R.id.accelerateScanView) == null -> onEndRun()
            findViewById<CoordinatorLayout>(R.id.vgResult) == null -> onEndRun()
            else -> {
                val animScan = ObjectAnimator.ofFloat(findViewById<AccelerateScanView>(R.id.accelerateScanView), "alpha", 1f, 0f)
                val animResult = ObjectAnimator.ofFloat(findViewById<CoordinatorLayout>(R.id.vgResult), "alpha", 0f, 1f)
                scanToResultSet = AnimatorSet().apply {
                    playTogether(animScan, animResult)
                    duration = 700
                    // The AtomicBoolean limits the forced alpha of 1 on the result group to the
                    // first update frame.
                    val isRun = AtomicBoolean(false)
                    animScan?.addUpdateListener {
                        if (!isRun.get()) {
                            isRun.set(true)
                            findViewById<CoordinatorLayout>(R.id.vgResult)?.alpha = 1f
                        }
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            onEndRun()
                        }
                    })
                    start()
                }
            }
        }
    }

    /**
     * Ends a scan along one of three paths. The first goes straight to cleaning when permission is
     * not missing and accelerate_time is older than 600000 ms. The second is the cached-replay
     * path, which may wait 2000 ms before showing the detail screen and interstitial. Any other
     * case opens the detail screen and finishes.
     */
    internal fun finishScanFlow() {
        scanRunning = false
        if (!permissionMissing && System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("accelerate_time", 0L) > 600000L) {
            val day = TimeUtils.getToday()
            PreferenceHelper.getInstance().putString("last_accelerate_day", day)
            NotificationHelper.cancelNotification(101, this)
            EventStatistics.onEventParams("Sum_Booster_Cleaning_Show", "State", scanState,
                    "Permission", if (permissionMissing) "1" else "0")
            val it = Intent(this, AccelerateCleaningActivity::class.java)
            it.putExtra("intent_skipperm", skipPermCount)
            it.putExtra("accelerate_from", accelerateFrom)
            it.putExtra("intent_param_needkill_packagenames", if (!AdDataUtil.isEmpty(null)) getInstalledAppInfos(this) else null)
            startActivity(it)
            PreferenceHelper.getInstance().putLong("last_accelerate_time", System.currentTimeMillis())
            finish()
        } else if (useCachedScan) {
            this.lifecycleCoroutineScope().launch {
                // When a cached VIP state exists and isThrottledWall5s is true, member state comes
                // from StringHelper.readFlag. Otherwise it is computed as memberlevel > 0 for the
                // current user and passed through setFlagAndRead.
                val isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    StringHelper.readFlag()
                } else {
                    val user = UserManager.getUser()
                    StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
                }
                // Only non-members with no interstitial loaded wait 2000 ms before
                // openDetailAndFinish requests the ad.
                if (!isVip && !InnovaAdUtil.instance.isInterstitialLoaded()) {
                    delay(2000L)
                }
                runOnUiThread {
                    openDetailAndFinish(this@AccelerateScanAndListActivity)
                }
            }
        } else {
            openAccelerateDetail()
            finish()
        }
    }

    /**
     * Stops the scan view and cancels the progress, cross-fade and reveal animators. Any animator
     * not created yet is skipped.
     */
    internal fun stopAnimations() {
        findViewById<AccelerateScanView?>(R.id.accelerateScanView)?.stopScan()
        scanAnimator?.let { it.cancelAnimAndRemoveListeners() }
        scanToResultSet?.let { it.cancelAnimAndRemoveListeners() }
        resultRevealSet?.let { it.cancelAnimAndRemoveListeners() }
    }

    /**
     * Returns at once without a scanResult. Otherwise it runs a 50 ms fade-in whose end listener
     * builds the list and starts the countdown. It also schedules a separate colour transition for
     * the RAM value.
     */
    internal fun showResultReveal() {
        val result = scanResult?:return
        val appInfos = result.first
        if (findViewById<LinearLayout>(R.id.vgPercentResult) != null
                && findViewById<TextView>(R.id.tvRamTotal) != null) {
            val animResult = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.vgPercentResult), "alpha", 0f, 1f)
            val animRam = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvRamTotal), "alpha", 0f, 1f)
            resultRevealSet = AnimatorSet().apply {
                playTogether(animResult, animRam)
                duration = 50
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (isFinishingOrDestroyed()) {
                            return
                        }
                        // Every app of the result is added to runningApps, which initData reset
                        // earlier.
                        runningApps?.addAll(appInfos)

                        runningApps?.forEach {
                            try {
                                val pkgName = it.packageName
                                if (pkgName != null) {
                                    // The first sighting of a package is cached. Later sightings
                                    // take the cached name and icon, and the cached entry takes
                                    // the new times. An exception for one app is swallowed and the
                                    // loop continues.
                                    val info = appInfoCache[pkgName]
                                    if (info == null) {
                                        appInfoCache[pkgName] = it
                                    } else {
                                        it.appName = info.appName
                                        it.icon = info.icon
                                        info.totalTime = it.totalTime
                                        info.lastTimeUsed = it.lastTimeUsed
                                    }
                                    // Every app with a package name starts checked.
                                    checkedMap?.put(pkgName, true)
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // The sort keys are nullable Booleans, and compareBy orders null first,
                        // then false, then true. Checked apps (key false) come before unchecked
                        // ones. Among those, apps in competitionList come first; with no list
                        // loaded, the second key is null for every app and the order is kept.
                        runningApps?.sortWith(
                                compareBy(
                                        { checkedMap?.get(it.packageName)?.not() },
                                        { competitionList?.data?.contains(it.packageName)?.not() }
                                )
                        )

                        // The text is a '/' followed by the total string filled with the app
                        // count.
                        findViewById<TextView>(R.id.tvTotalPrograme)?.run {
                            val separator = StringHelper.newBuilderFromChar('/')
                            separator.append(this@AccelerateScanAndListActivity.getString(R.string.accelerate_scan_and_list_text_14, (runningApps?.size ?: 0).toString()))
                            text = separator.toString()
                        }

                        // Must run after the sort, since it copies runningApps into rows in order,
                        // and before notifyDataSetChanged.
                        buildListItems()

                        updateChooseAllState()
                        updateSelectionUi()
                        // A failure to load the layout animation is ignored, and the list still
                        // refreshes.
                        try {
                            val controller = AnimationUtils.loadLayoutAnimation(applicationContext, 2130772019)
                            findViewById<RecyclerView>(R.id.rvApps)?.layoutAnimation = controller
                        } catch (e: Exception) {

                        }
                        findViewById<RecyclerView>(R.id.rvApps)?.adapter?.notifyDataSetChanged()
                        findViewById<RecyclerView>(R.id.rvApps)?.scheduleLayoutAnimation()
                        findViewById<Button>(R.id.btnAccelerate)?.visibility = View.VISIBLE
                        PreferenceHelper.getInstance().putBoolean("refresh_home_ram", true)
                        needRefresh = true

                        // The button shows 3, and the countdown is posted only after
                        // updateSelectionUi, which would otherwise remove it.
                        findViewById<Button>(R.id.btnAccelerate).text = getString(R.string.accelerate_scan_and_list_accelerate_2, 3.toString())
                        uiHandler.postDelayed(countdownRunnable, 1000L)
                    }
                })
                start()
            }
        }
        // Parsed from the second element of the pair. A non-numeric string throws
        // NumberFormatException here.
        val totalRam = scanResult!!.second.toFloat()

        var startTopColor = ContextCompat.getColor(this, R.color.text_selected_blue)
        var topColor = ContextCompat.getColor(this, R.color.text_selected_blue)
        val startTextColor = ContextCompat.getColor(this, R.color.text_selected_blue)
        var textColor = ContextCompat.getColor(this, R.color.text_selected_blue)
        val config: Config? = getConfig()
        // Threshold for the top band. It defaults to 70 and is replaced by
        // speedup_memory_threshold from the config when that parses.
        var ramExcellentRange = 70
        config?.speedup_memory_threshold?.let {
            ramExcellentRange = parseIntOrDefault(it, 70)
        }

        val bgColor: Int
        // With the default threshold, a RAM value of 82 takes the first colours, 60 the second and
        // 40 the third. A configured threshold below 50 widens the first band; with 45, a value of
        // 47 takes the first colours.
        if (totalRam >= ramExcellentRange) {
            textColor = Color.parseColor("#EF394C")
            topColor = Color.parseColor("#EF394C")
            bgColor = ContextCompat.getColor(this, R.color.accelerate_bg_normal)

        } else if (totalRam >= 50) {
            textColor = Color.parseColor("#FF8934")
            topColor = Color.parseColor("#FF8934")
            bgColor = ContextCompat.getColor(this, R.color.accelerate_bg_warn)

        } else {
            textColor = ContextCompat.getColor(this, R.color.text_selected_blue)
            topColor = ContextCompat.getColor(this, R.color.text_selected_blue)
            bgColor = ContextCompat.getColor(this, R.color.progress_halfway_bar)
        }

        val startBgColor = ContextCompat.getColor(this, R.color.progress_halfway_bar)
        val evaluator = ArgbEvaluator()

        // Locale.ENGLISH keeps '.' as the decimal separator regardless of the device locale, and
        // the pattern gives two decimals.
        val format = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ENGLISH))
        // ColorTransitionRunnable runs 100 ms later. It receives the start and end colours for the
        // background, top and text, the formatter and the RAM value, with the background and text
        // end colours wrapped in IntRef.
        BaseApp.postDelayed(ColorTransitionRunnable(this, evaluator, startBgColor, kotlin.jvm.internal.Ref.IntRef().apply { element = bgColor }, startTopColor, topColor, startTextColor, kotlin.jvm.internal.Ref.IntRef().apply { element = textColor }, format, totalRam), 100L)
    }

    /**
     * Reads competition_list from preferences only while competitionList is null, so a list
     * already loaded is kept.
     */
    internal fun loadCompetitionList() {
        if (competitionList == null) {
            competitionList = PreferenceHelper.getInstance().getObject("competition_list") as CompetitionListModel?
        }
    }

    /**
     * Rebuilds the rows: blacklisted apps under one header, a second header if other apps remain,
     * then those other apps. runningApps is stripped of the blacklisted apps for the duration and
     * gets them appended back at the end.
     */
    private fun buildListItems() {
        items?.clear()
        var nextInt = Random().nextInt(2)
        // Without a stored battery_save_black_list model, no app is blacklisted and no headers are
        // added.
        val model = PreferenceHelper.getInstance().getObject("battery_save_black_list") as BatterySaveListModel?
        if (model != null) {
            runningApps?.forEach {
                if (it.packageName != null) {
                    if (model.data?.contains(it.packageName)!!) {
                        blackListApps?.add(it)
                    }
                }
            }
        }
        if ((blackListApps?.size ?: 0) > 0) {
            items?.add(HeaderItem(getString(R.string.accelerate_scan_and_list_text_8)))
            blackListApps?.forEach {
                items?.add(createAppInfoItem(it))
            }
            if (nextInt == 1) {
                nextInt = -1
            }
            blackListApps?.let { runningApps?.removeAll(it) }
            if ((runningApps?.size ?: 0) > 0) {
                items?.add(HeaderItem(getString(R.string.accelerate_scan_and_list_text_9)))
            }
        }
        // Both branches add one row per remaining app, in order. The second also swallows an
        // exception from a single row.
        if ((runningApps?.size ?: 0) < 5) {
            runningApps?.forEach {
                items?.add(createAppInfoItem(it))
            }
        } else {
            runningApps?.forEachIndexed { _, info ->
                if (nextInt == 1) {
                    blackListApps?.size
                }
                try {
                    items?.add(createAppInfoItem(info))
                } catch (e: Exception) {
                }
            }
        }
        // Restores the full set, so runningApps ends with the blacklisted apps after the rest.
        blackListApps?.let { runningApps?.addAll(it) }
    }

    private fun createAppInfoItem(info: AppInfoAccelerate): AppInfoItem {
        return AppInfoItem().apply {
            packageName = info.packageName
            appName = info.appName
            icon = info.icon
            totalTime = info.totalTime
            lastTimeUsed = info.lastTimeUsed
        }
    }

    /**
     * allChecked is true when no flag is false, which includes an empty map. The select-all click
     * listener is attached only once, checked through hasOnClickListeners.
     */
    private fun updateChooseAllState() {
        allChecked = true
        checkedMap?.let {
            for ((_, value) in it) {
                if (!value) {
                    allChecked = false
                }
            }
        }
        val imageRes = if (allChecked) R.drawable.choose else R.drawable.unchoose
        findViewById<AppCompatImageView>(R.id.iv_choose_all)?.setImageResource(imageRes)
        val chooseAll: ImageView? = findViewById<AppCompatImageView>(R.id.iv_choose_all)
        if (chooseAll == null || !chooseAll.hasOnClickListeners()) {
            findViewById<AppCompatImageView>(R.id.iv_choose_all)?.setOnClickListener(SelectAllClickListener(this))
        }
    }

    /**
     * Counts true flags, giving 0 when the map is null.
     */
    private fun getCheckedCount(): Int = checkedMap?.values?.count { it } ?: 0

    /**
     * scanState 0 selects the NotExcellent placement; any other value selects the Excellent one.
     */
    private fun getInsertAdPlacement() = if (scanState == 0) "PhoneBooster_Scan_Insert_NotExcellent" else "PhoneBooster_Scan_Insert_Excellent"

    /**
     * Disables the accelerate button at 0 checked and relabels it with the count. It also always
     * removes the countdown callback, so any call after the reveal stops the automatic click.
     */
    @SuppressLint("")
    internal fun updateSelectionUi() {
        val count = getCheckedCount()
        findViewById<Button>(R.id.btnAccelerate)?.isEnabled = count != 0
        findViewById<TextView>(R.id.tvSelectedPrograme)?.text = count.toString()
        findViewById<Button>(R.id.btnAccelerate)?.text = getString(R.string.accelerate_scan_and_list_text_11, count)
        uiHandler.removeCallbacks(countdownRunnable)
    }

    /**
     * Shows used and total memory joined by a slash.
     */
    internal fun updateRamTotalText() {
        findViewById<TextView>(R.id.tvRamTotal)?.text = "${getUsedMemoryText(this)}/${DeviceUtils.getTotalMemoryText()}"
    }

    /**
     * Stops the animations and starts the detail screen with mode 0. It does not finish this
     * screen, so its callers do.
     */
    private fun openAccelerateDetail() {
        stopAnimations()
        val intent = Intent(this, AccelerateDetailActivity::class.java).apply {
            putExtra("intent_skipperm", skipPermCount)
            putExtra("accelerate_from", accelerateFrom)
            putExtra("intent_param_mode", 0)
        }
        startActivity(intent)
    }
}
