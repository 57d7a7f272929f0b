/*
 * Shows the battery level, runs an app scan alongside a scan animation, and then either opens the
 * battery detail page or shows a checklist of apps to optimize. initView builds the adapter,
 * header and dialogs and restores a saved scanStatus. initData then zips an animation emitter with
 * an app loader and branches on the result and on how long ago the last optimize happened. The
 * list path fills appList and checkedMap, starts four colour/count animators and a three-second
 * countdown that presses the optimize button by itself. scanStatus, batteryList and checkedMap are
 * shared across these steps, and the companion object exposes them to helper classes that receive
 * the activity.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.animation.ValueAnimator
import com.cylerix.android.keepbooster.util.isSystemApp
import com.cylerix.android.keepbooster.util.getBatteryLowThreshold
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.ad.event.AdLoadStatus
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.data.net.model.BatterySaveListModel
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.ui.view.recylerview.NoChangeItemAnimator
import com.cylerix.android.keepbooster.util.AccelerateRecord
import com.cylerix.android.keepbooster.util.AppInfoBattery
import com.cylerix.android.keepbooster.util.SpanUtil
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.widget.BatteryScanAnimView
import com.cylerix.android.keepbooster.widget.BatteryScanView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalvator.ads.core.util.isNotNull
import com.jalvator.ads.core.util.isNotNullOrEmpty
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.StatusBarUtils
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import androidx.constraintlayout.motion.widget.dispose2
import androidx.constraintlayout.motion.widget.getRequiredPermissions
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope
import androidx.constraintlayout.motion.widget.onDialogDismissAllowingStateLoss

/**
 * Owns the whole scan → list → optimize flow; the only exit to another screen is through
 * goToBatteryDetail, goToOptimizing or onBackClick.
 */
class BatteryScanAndListActivity : BaseActivity() {
    /**
     * Backing list handed to AppListAdapter in initView; it is cleared and refilled in place
     * rather than reassigned, so the adapter keeps seeing the same items.
     */
    private var appList: ArrayList<AppInfoBattery>? = null
    private var exitDialog: CommonDialog? = null
    private var backPressDialog: CommonDialog? = null
    private var temperature = 0
    private var hasPermission = false
    private var scanAnimator: ValueAnimator? = null
    /**
     * Raw scan result; hasPermissionDo copies it into appList, and onSaveInstanceState parks it in
     * BatteryScanHelper.apps so a recreated activity can rebuild the list.
     */
    private var batteryList: ArrayList<AppInfoBattery>? = null
    private var disposable: Disposable? = null
    /**
     * Progress marker written to the saved state: DEFAULT_VALUE means no scan finished, endDo sets
     * 1 and onRxNext sets 4; initView dispatches on 1, 2, 3 or 4 after recreation.
     */
    private var scanStatus = DEFAULT_VALUE
    /**
     * 1 when the scan was fresh, 0 when it was stale; it picks the interstitial placement and is
     * sent as the "State" event parameter.
     */
    private var resultState = DEFAULT_VALUE
    /**
     * True when more than 600 * 1000 ms, i.e. ten minutes, passed since goToOptimizing last stored
     * "battery_time"; only a stale scan leads to the app list.
     */
    private var staleScan = false
    /**
     * Per-id view cache filled lazily by findViewCached.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Returns the cached view or looks it up once and stores it; a null lookup is stored too, but
     * the elvis treats it as a miss, so it is retried on the next call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        return viewCache!![id] ?: findViewById<View>(id).also { viewCache!![id] = it }
    }
    /**
     * True from scan start until a result is handled; while set, onBackPressed only shows a toast.
     */
    private var scanning = false
    /**
     * Package name → selected flag shared by the adapter, the select-all header, the back dialog
     * count and goToOptimizing.
     */
    private val checkedMap by lazy { HashMap<String,Boolean>() }
    private var appAdapter: AppListAdapter? = null
    /**
     * Seconds left before countdownRunnable presses the optimize button itself.
     */
    private var countdown = 3

    /**
     * Main-thread handler that both runs countdownRunnable and receives progress messages; onStop
     * clears all of its callbacks and messages when finishing.
     */
    internal val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Late messages after finish are dropped so they cannot touch views being torn down.
            if (isFinishingOrDestroyed()) return
            if (msg.data.isNotNull()) {
                val data = msg.data
                // Only messages whose bundle carries a "package" entry update the "scanning …"
                // label with that value.
                if (!data.isEmpty && data.get("package").isNotNull()) {
                    val batteryScanView = findViewCached(R.id.vgCpuScan) as BatteryScanView?
                    if (batteryScanView != null) {
                        val pkgName = msg.data.get("package").toString()
                        // The label is left alone once the scan view is hidden by runOnScanEnd.
                        if (View.GONE != batteryScanView.visibility) {
                            (batteryScanView.findCachedView(R.id.tvScanIng) as TextView?)?.text =
                                batteryScanView.context.getString(R.string.battery_scan_and_list_text_2, pkgName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazy, so the end colour is chosen from temperature on first use (runOnScanEnd, after
     * initData set it) and stays fixed afterwards.
     */
    private val bgRgbAnim by lazy {
        // Low is checked first, so warm only applies to a level above the low threshold and at
        // most 50; above 50 the end colour equals the start colour and the background does not
        // change.
        val topEndColor = if (batteryLow()) {
            R.color.color_bg_battery_top_high
        } else {
            if (batteryWarm()) {
                R.color.color_bg_battery_top_warm
            } else {
                R.color.color_bg_battery_top_low
            }
        }

        // Fades the top background between the two colours over one second.
        ValueAnimator.ofArgb(
            colorOf(R.color.color_bg_battery_top_low),
            colorOf(topEndColor)
        ).apply {
            duration = 1000
            addUpdateListener {
                (findViewCached(R.id.ll_top_bg) as LinearLayout?)?.setBackgroundColor(
                    it.animatedValue as Int
                )
            }
        }
    }

    /**
     * Same low/warm/normal choice as bgRgbAnim, applied to the level text colour and the progress
     * bar tint; in the normal case start and end are equal.
     */
    private val contentRgbAnim by lazy {
        val endColor = if (batteryLow()) {
            Color.parseColor("#EF394C")
        } else {
            if (batteryWarm()) {
                Color.parseColor("#FF8934")
            } else {
                colorOf(R.color.color_font_main)
            }
        }

        ValueAnimator.ofArgb(
            colorOf(R.color.color_font_main), endColor
        ).apply {
            duration = 1000
            addUpdateListener { valueAnimator ->
                val value: Int = valueAnimator.animatedValue as Int
                findViewCached(R.id.tvCpuTemp)?.let {
                    (it as TextView).setTextColor(value)
                }
                (findViewCached(R.id.pb_battery) as ProgressBar).progressTintList =
                    ColorStateList.valueOf(value)
            }
        }
    }

    /**
     * Animates the progress bar's track tint; startColor is a resource id and is resolved through
     * colorOf before animating.
     */
    private val contentBgRgbAnim by lazy {
        val startColor = R.color.color_green_dark
        val endColor = if (batteryLow()) {
            Color.parseColor("#FAC3C8")
        } else {
            if (batteryWarm()) {
                Color.parseColor("#33FF8934")
            } else {
                colorOf(R.color.color_green_dark)
            }
        }

        ValueAnimator.ofArgb(
            colorOf(startColor), endColor
        ).apply {
            duration = 1000
            addUpdateListener { valueAnimator ->
                val value: Int = valueAnimator.animatedValue as Int
                (findViewCached(R.id.pb_battery) as ProgressBar).progressBackgroundTintList =
                    ColorStateList.valueOf(value)
            }
        }
    }

    /**
     * Counts the displayed number and bar from 100 down to the current level, e.g. a level of 62
     * runs 100 → 62 in one second.
     */
    private val countAnim by lazy {
        ValueAnimator.ofInt(100, batteryLevelOf()).apply {
            duration = 1000
            addUpdateListener {
                try {
                    val value = it.animatedValue as Int
                    findViewCached(R.id.tvCpuTemp)?.let { (it as TextView).text = "$value" }
                    findViewCached(R.id.pb_battery)?.let { (it as ProgressBar).progress = value }
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * Reopens MainActivity only when it is not already in the activity stack, so closing this
     * screen always leaves a home screen behind.
     */
    override fun onBackClick() {
        if (!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
            openActivity(
                MainActivity::class.java
            )
        }
        showInterstitialAd()
        finish()
    }

    /**
     * Ticks once per second: 3 → 2 → 1 → 0, updating the button label each time, and at 0 performs
     * a click so the manual-tap path (event plus stopAndOptimize) runs.
     */
    private val countdownRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isFinishingOrDestroyed()) return
            setCountdown(getCountdown() - 1)
            val btnAccelerate = findViewCached(R.id.btnAccelerate) as Button
            btnAccelerate.text = getString(R.string.Bboost_ImmediatelyOptimize_NumS, getCountdown().toString())
            if (getCountdown() == 0) {
                // Stops further ticks before the click; any refreshBottomState call also removes
                // this runnable, so touching the selection or pausing cancels the auto-run.
                handler.removeCallbacks(this)
                (findViewCached(R.id.btnAccelerate) as Button).performClick()
            } else {
                handler.postDelayed(this, 1000)
            }
        }

    }

    /**
     * Every colour and count choice is derived from this one value read in initData.
     */
    private fun batteryLevelOf() = temperature
    private fun colorOf(id: Int) = ContextCompat.getColor(this, id)
    /**
     * The threshold comes from getBatteryLowThreshold; a level equal to it counts as low.
     */
    private fun batteryLow() = temperature <= getBatteryLowThreshold()
    private fun batteryWarm() = temperature <= 50

    /**
     * Shows the current level immediately, then starts a scan only when no saved status was
     * restored in initView.
     */
    override fun initData() {
        temperature = BatteryInfo.batteryLevel
        findViewCached(R.id.tvCpuTemp)?.apply { (this as TextView).text = "${temperature}" }
        findViewCached(R.id.pb_battery)?.apply { (this as ProgressBar).progress = temperature }

        when (scanStatus) {
            DEFAULT_VALUE -> {
                // Cleared so the later addAll in hasPermissionDo cannot duplicate entries.
                appList?.clear()
                // An existing result is shown as a list without scanning again.
                if (!batteryList.isNullOrEmpty()) {
                    onRxNext()
                    return
                }
                (findViewCached(R.id.vgCpuScan) as BatteryScanView?)?.reportShow(hasPermission)
                (findViewCached(R.id.vgCpuScan) as BatteryScanView?)?.setOnExitListener(object : BatteryScanView.OnExitListener {
                    override fun onExit() {
                    }
                })
                // Staleness is fixed here at scan start, before the result arrives.
                staleScan = System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("battery_time", 0L) > 600 * 1000
                scanning = true
                // zip emits only once both sources have emitted, so the list appears no earlier
                // than the animation finishes and no earlier than loading finishes; the
                // animation's Boolean is discarded and only the app list passes on.
                disposable = Observable.zip(
                    Observable.create<Boolean>(ScanAnimationEmitter(this))
                        .subscribeOn(AndroidSchedulers.mainThread()),
                    Observable.create<ArrayList<AppInfoBattery>>(BatteryAppLoader(this))
                        .subscribeOn(Schedulers.io()),
                    BiFunction<Boolean, ArrayList<AppInfoBattery>, ArrayList<AppInfoBattery>> { _, t2 -> t2 }
                ).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result ->
                        batteryList = result
                        // With nothing to optimize, the list is skipped and the detail page opens
                        // directly, forwarding "intent_skipperm" (-1 when absent).
                        if (batteryList.isNullOrEmpty()) {
                            scanning = false
                            val intent = Intent(this@BatteryScanAndListActivity, BatteryDetailADActivity::class.java)
                            intent.putExtra(
                                "intent_skipperm",
                                this@BatteryScanAndListActivity.intent.getIntExtra("intent_skipperm", -1)
                            )
                            startActivity(intent)
                            finish()
                        } else {
                            resultState = if (!staleScan) 1 else 0
                            EventStatistics.sendEventWithParams(
                                "Sum_Battry_ScanningResult_Show", "State",
                                resultState,
                                "Permission", if (hasPermission) 1 else 0
                            )
                            // Stale scans show the selectable list; fresh scans go straight to the
                            // detail page via endDo.
                            if (staleScan) {
                                onRxNext()
                            } else {
                                this@BatteryScanAndListActivity.lifecycleCoroutineScope().launch {
                                    // Membership is read from the stored flag when a cached state
                                    // exists and the throttle check passes; otherwise it is
                                    // recomputed from the user model's memberlevel > 0.
                                    val isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                                        g.b.a.strings.StringHelper.readFlag()
                                    } else {
                                        val model = UserManager.getUserModel()
                                        g.b.a.strings.StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
                                    }
                                    // Give the interstitial time to load for non-members
                                    if (!isVip && !InnovaAdUtil.instance.isInterstitialLoaded()) {
                                        // delay suspends without blocking the main thread; endDo
                                        // runs afterwards whether or not the ad finished loading.
                                        delay(2000)
                                    }
                                    endDo()
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Marks the flow as done (status 1) so a recreated activity goes to the detail page instead of
     * rescanning.
     */
    private fun endDo() {
        scanning = false
        scanStatus = 1
        // The navigation, ad and finish run on the UI thread because this is reached from a
        // coroutine.
        runOnUiThread {
            goToBatteryDetail()
            showInterstitialAd()
            finish()
        }
    }

    /**
     * Status 4 tells a recreated activity to rebuild the list; nothing happens when the result is
     * empty.
     */
    private fun onRxNext() {
        if (!batteryList.isNullOrEmpty()) {
            scanStatus = 4
            runOnUiThread { runOnScanEnd() }
        }
    }
    /**
     * hasPermissionDo must run before the countdown is posted because it ends in
     * refreshBottomState, which removes the countdown runnable.
     */
    private fun runOnScanEnd() {
        hasPermissionDo()
        bgRgbAnim.start()
        contentRgbAnim.start()
        contentBgRgbAnim.start()
        // The first access to each lazy animator here is what fixes their colours and count range.
        countAnim.start()
        (findViewCached(R.id.vgCpuScan) as BatteryScanView).visibility = View.GONE
        setTitleBarBackgroundRes(R.color.color_bg_battery_top_low)
        titleBarView?.apply {
            setRightCustomLayout(R.layout.layout_btn_detail)
            setSubPageTitle(R.string.boost_battery_title)
            setPageLeftVisible()
        }
        scanning = false
        // Removing first keeps a single pending tick; two posted copies would decrement twice per
        // second.
        handler.removeCallbacks(countdownRunnable)
        handler.postDelayed(countdownRunnable, 1000)
    }

    @SuppressLint
    private fun refreshBottomState() {
        val size = countCheckedApps()
        if (size == 0) {
            (findViewCached(R.id.btnAccelerate) as Button?)?.isEnabled = false
            (findViewCached(R.id.cb_choose) as AppCompatCheckBox?)?.isChecked = false
        } else {
            (findViewCached(R.id.btnAccelerate) as Button?)?.isEnabled = true
            val list = appList
            (findViewCached(R.id.cb_choose) as AppCompatCheckBox?)?.isChecked = list != null && size == list.size
        }
        (findViewCached(R.id.btnAccelerate) as Button).text =
            getString(R.string.Bboost_ImmediatelyOptimize)
        handler.removeCallbacks(countdownRunnable)
    }

    /**
     * The placement name depends on resultState; when the ad is shown, the result list is copied
     * into BatteryScanHelper.apps, otherwise the ad position is reset.
     */
    private fun showInterstitialAd() {
        if (InnovaAdUtil.instance.showInterstitialAd(
                this,
                if (resultState == 0) "Battry_Scan_Insert_NotExcellent" else "Battry_Scan_Insert_Excellent"
            )
        ) {
            BatteryScanHelper.apps = ArrayList(batteryList.orEmpty())
        } else {
            InnovaAdUtil.instance.resetPosition()
        }
    }
    /**
     * Stamping "battery_time" makes any scan within the next ten minutes non-stale, so it goes
     * straight to the detail page.
     */
    private fun goToOptimizing() {
        AccelerateRecord.setBoostTime(0L)
        val currentTimeMillis = System.currentTimeMillis()
        PreferenceHelper.getInstance().putLong("battery_time", currentTimeMillis)
        val selected: ArrayList<AppInfoBattery> = ArrayList()
        for (app in batteryList.orEmpty()) {
            // Only an explicit false skips an app; an app with no entry in checkedMap is still
            // sent for optimizing.
            if (checkedMap[app.packageName] == false) continue
            selected.add(app)
        }

        // The selection reaches BatteryOptimizingActivity through ScanState rather than the
        // intent.
        ScanState.setBatteryInfos(
            selected
        )
        val intent = Intent(this, BatteryOptimizingActivity::class.java)
        intent.putExtra("intent_skipperm", this.intent.getIntExtra("intent_skipperm", -1))
        startActivity(intent)
        finish()
    }

    /**
     * Does not finish this activity; callers finish it themselves.
     */
    private fun goToBatteryDetail() {
        stopAllAnimators()
        val intent = Intent(this, BatteryDetailADActivity::class.java)
        intent.putExtra("intent_skipperm", this.intent.getIntExtra("intent_skipperm", -1))
        startActivity(intent)
    }

    /**
     * Accessing the lazy animators creates them if runOnScanEnd never ran, only so they can be
     * cancelled.
     */
    private fun stopAllAnimators() {
        (findViewCached(R.id.vgCpuScan) as BatteryScanView?)?.apply {
            (findCachedView(R.id.lottie_scan) as BatteryScanAnimView?)?.cancelAnim()
        }
        scanAnimator?.apply {
            cancelAnimAndRemoveListeners()
        }

        bgRgbAnim.let { it.cancelAnimAndRemoveListeners() }
        contentRgbAnim.let { it.cancelAnimAndRemoveListeners() }
        contentBgRgbAnim.let { it.cancelAnimAndRemoveListeners() }
        countAnim.let { it.cancelAnimAndRemoveListeners() }
    }

    /**
     * Counts entries set to true; apps missing from the map are not counted.
     */
    private fun countCheckedApps(): Int = checkedMap.entries.count { it.value }

    /**
     * Builds the list from batteryList: all apps are selected first, then hot-social and system
     * apps are deselected, then entries in the saved "battery_save_black_list" are selected again.
     */
    private fun hasPermissionDo() {
        (findViewCached(R.id.vgCpuScan) as BatteryScanView?)?.updatePercent(100)
        batteryList?.let { appList?.addAll(it) }
        appList?.forEach {
            if (!it.packageName.isNullOrEmpty()) checkedMap[it.packageName!!] = true
        }
        val hotSocial: List<String> = AppConstants.HOT_SOCIAL.toList()
        val blackList = PreferenceHelper.getInstance().getObject("battery_save_black_list") as BatterySaveListModel?
        checkedMap.forEach { (key, _) ->
            if (hotSocial.contains(key) || isSystemApp(this, key)) {
                checkedMap[key] = false
            }
            blackList?.let {
                if (!it.data.isNullOrEmpty() && it.data.contains(key)) {
                    checkedMap[key] = true
                }
            }
        }
        // Sorted after the flags are set, so AppStateComparator can order by selection state.
        appList?.sortWith(AppStateComparator(this))
        (findViewCached(R.id.tv_found_amount) as TextView?)?.text = getString(
            R.string.Sboost_Cleaner_FoundNum,
            appList?.size
        )
        refreshBottomState()
        // Replays the item entry animation on the refreshed list, and focus moves to the header
        // 200 ms later.
        val controller = AnimationUtils.loadLayoutAnimation(
            applicationContext,
            R.anim.anim_layout_item_below_up
        )
        (findViewCached(R.id.rvApps) as RecyclerView?)?.layoutAnimation = controller
        (findViewCached(R.id.rvApps) as RecyclerView?)?.adapter?.notifyDataSetChanged()
        (findViewCached(R.id.rvApps) as RecyclerView?)?.scheduleLayoutAnimation()
        (findViewCached(R.id.cl_found_amount) as ConstraintLayout?)?.postDelayed(FocusRequestRunnable(this), 200)
        runOnUiThread { }
    }

    /**
     * Back never closes the screen directly: during a scan it only shows a toast, otherwise it
     * asks through a dialog.
     */
    override fun onBackPressed() {
        AccelerateRecord.setBoostTime(0L)
        when {
            scanning -> {
                ToastUtils.showToastThrottled(R.string.CPU_cooler_Cooling_ing)
            }
            !isFinishingOrDestroyed() -> {
                val checkedSum = countCheckedApps()
                val content: SpannableString
                val left: Int
                // With selections, the dialog highlights the count inside the message, e.g. "3"
                // inside the text built from battery_scan_and_list_text; otherwise it uses the
                // no-content message and button.
                if (checkedSum > 0) {
                    content = SpanUtil.highlight(
                        checkedSum.toString(), getString(
                            R.string.battery_scan_and_list_text,
                            checkedSum.toString()
                        )
                    )
                    left = R.string.Sboost_RetainedAfter_Btn
                } else {
                    content = SpannableString(getString(R.string.common_SboostExit_NoContent))
                    left = R.string.Sboost_RetainedAfterNoCont_Btn
                }

                backPressDialog = CommonDialog()
                backPressDialog?.setContent(content)
                backPressDialog?.setDefaultConfirmResId(left)
                backPressDialog?.setDefaultCancelResId(R.string.accelerate_scan_and_list_text_13)
                backPressDialog?.setButtonListener(object : CommonDialog.CommonButtonListener {
                    override fun onConfirm(data: Int?) {
                        // Confirm leaves through onBackClick, so the interstitial and home-screen
                        // check still apply; cancel leaves the dialog to close and the user stays.
                        onBackClick()
                    }

                    override fun onCancel(data: Int?) {
                    }

                })
                backPressDialog?.showDialog(supportFragmentManager, tag)
                (findViewCached(R.id.vgCpuScan) as BatteryScanView?)?.apply {
                    (findCachedView(R.id.lottie_scan) as BatteryScanAnimView?)?.pauseAnim()
                }
                scanAnimator?.onPause()
                // Also cancels the countdown; only runOnScanEnd posts it again, so it does not
                // resume after the dialog closes.
                refreshBottomState()
            }
        }
    }

    /**
     * Pausing the screen stops the countdown as well as the scan animations.
     */
    public override fun onPause() {
        super.onPause()
        (findViewCached(R.id.vgCpuScan) as BatteryScanView?)?.apply {
            (findCachedView(R.id.lottie_scan) as BatteryScanAnimView?)?.pauseAnim()
        }
        scanAnimator?.onPause()
        refreshBottomState()
    }


    override fun initOther() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_battery_scan_and_list
    }

    /**
     * Restarts the scan animation view; the countdown is not restarted here.
     */
    override fun onResume() {
        super.onResume()
        (findViewCached(R.id.vgCpuScan) as BatteryScanView?)?.playScanAnim()
        scanAnimator?.onResume()
    }


    /**
     * The app list is kept outside the Bundle in BatteryScanHelper.apps, and only the status
     * integer is stored under "battery_status".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        BatteryScanHelper.clearApps()
        BatteryScanHelper.initApps()
        try {
            if (batteryList != null) {
                BatteryScanHelper.apps?.addAll(batteryList!!)
            }
            outState.putInt("battery_status", scanStatus)
        } catch (e: Throwable) {
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * A stop without finishing (e.g. going to the background) keeps everything intact; cleanup
     * runs only when the activity is finishing or destroyed.
     */
    override fun onStop() {
        super.onStop()
        if (!isFinishingOrDestroyed()) return
        try {
            disposable?.let { it.dispose2() }
            this.onDialogDismissAllowingStateLoss(exitDialog)
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (e: Throwable) {
            }
            (findViewCached(R.id.vgCpuScan) as BatteryScanView?)?.apply {
                (findCachedView(R.id.lottie_scan) as BatteryScanAnimView?)?.releaseAnim()
            }
            scanAnimator?.apply {
                release()
            }

            bgRgbAnim.let { it.release() }
            contentRgbAnim.let { it.release() }
            contentBgRgbAnim.let { it.release() }
            countAnim.let { it.release() }
        } catch (e: Throwable) {
        }
    }

    /**
     * The button click is the single entry into optimizing, whether tapped or triggered by
     * countdownRunnable.
     */
    override fun initListener() {
        (findViewCached(R.id.btnAccelerate) as Button?)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            EventStatistics.sendEventWithParams(
                "Sum_Battry_AccelerateImmediately_Click",
                "State",
                resultState,
                "Permission",
                if (hasPermission) 1 else 0
            )
            stopAndOptimize()

        }
        EventBus.getInstance().observe(AdLoadStatus::class.java)
            .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isFinishingOrDestroyed()) return@subscribe
            }, { it.message })
    }

    /**
     * Animators are stopped before leaving so their update listeners no longer write to this
     * activity's views.
     */
    private fun stopAndOptimize() {
        stopAllAnimators()
        goToOptimizing()
    }

    /**
     * Sets up the screen, list and dialogs, then either returns so that initData scans, or
     * rebuilds the state saved before recreation.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ToastUtils.resetToastCount()
        EventStatistics.sendEvent("Sum_Battry_Use")
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this)
        setStatusBarBackground(R.color.color_bg_main)
        setTitleBarBackgroundRes(R.color.color_transparent)
        val fRoot_layoutParams: RelativeLayout.LayoutParams =
            contentLayout.layoutParams as RelativeLayout.LayoutParams
        // Dropping the BELOW rule lets the content draw under the transparent title bar.
        fRoot_layoutParams.removeRule(RelativeLayout.BELOW)
        titleBarView?.setSubPageTitle("")
        titleBarView?.setPageLeftGone()
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false)

        // Confirming this dialog finishes the activity; cancel, back and dismiss do nothing extra.
        exitDialog = CommonDialog()
        exitDialog?.setDefaultTitleResId(R.string.public_Warm_Prompt)
        exitDialog?.setDefaultConfirmResId(R.string.public_WarningDialogButton)
        exitDialog?.setDefaultCancelResId(R.string.public_CancelButton)
        exitDialog?.setButtonListener(object :CommonDialog.CommonButtonListener{
            override fun onConfirm(data: Int?){
                finish()
            }

            override fun onCancel(data: Int?){

            }
        })
        exitDialog?.setBackCallback(object : CommonDialog.BackCallback {
            override fun call() {

            }

        })
        exitDialog?.setOnDismissListener(object : android.content.DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: android.content.DialogInterface?) {
            }
        })
        // Both lists are created here, before the adapter is built around appList.
        batteryList = ArrayList()
        appList = ArrayList()
        appAdapter = AppListAdapter(appList!!)
        // The header is moved out of the layout into the adapter, so it scrolls as item 0 of the
        // grid.
        StatusBarUtils.fitStatusBar(findViewCached(R.id.rl_battery_root) as RelativeLayout)
        (findViewCached(R.id.header) as LinearLayout?)?.apply {
            (findViewCached(R.id.cl_found_amount) as ConstraintLayout?)?.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                // Toggles against the checkbox state, e.g. ticked → every app deselected, unticked
                // → every app selected.
                val chooseAll = !((findViewCached(R.id.cb_choose) as AppCompatCheckBox?)?.isChecked ?: false)
                appList?.forEach {
                    checkedMap[it.packageName!!] = chooseAll
                }
                appAdapter?.notifyDataSetChanged()
                (findViewCached(R.id.cb_choose) as AppCompatCheckBox?)?.isChecked = chooseAll
                refreshBottomState()
            }
            (parent as ViewGroup).removeView(this)
            appAdapter?.addHeaderView(this)
        }
        (findViewCached(R.id.rvApps) as RecyclerView?)?.adapter = appAdapter
        // Three columns; position 0 is the header and spans all three.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == 0) {
                    return 3
                }
                return 1
            }
        }
        (findViewCached(R.id.rvApps) as RecyclerView?)?.layoutManager = layoutManager
        (findViewCached(R.id.rvApps) as RecyclerView?)?.itemAnimator = NoChangeItemAnimator()

        // True when getRequiredPermissions returns no permissions.
        hasPermission = getRequiredPermissions(this).size == 0
        // The saved status is copied into scanStatus as a side effect; with no saved state or
        // DEFAULT_VALUE, setup ends and initData starts a fresh scan.
        if (savedInstanceState == null || savedInstanceState.getInt(
                "battery_status",
                DEFAULT_VALUE
            ).also { scanStatus = it } == DEFAULT_VALUE
        ) {
            return
        }
        (findViewCached(R.id.vgCpuScan) as BatteryScanView?)?.visibility = View.GONE
        if (BatteryScanHelper.apps.isNotNullOrEmpty()) {
            batteryList?.addAll(BatteryScanHelper.apps!!)
        }
        // The helper list is cleared once copied so a later recreation does not reuse it.
        BatteryScanHelper.clearApps()
        // 1 reopens the detail page, 2 and 4 rebuild the list without restarting the animators or
        // the countdown, and 3 goes straight to optimizing.
        when (scanStatus) {
            1 -> {
                goToBatteryDetail()
                finish()
            }
            2 -> {
                hasPermissionDo()
            }
            3 -> {
                goToOptimizing()
            }
            4 -> {
                hasPermissionDo()
            }
        }
    }
    /**
     * Inner class so each row reads the activity's checkedMap directly.
     */
    internal inner class AppListAdapter(data: MutableList<AppInfoBattery>) :
        BaseQuickAdapter<AppInfoBattery, BaseViewHolder>(R.layout.layout_battery_appinfo, data) {
        internal val activity: BatteryScanAndListActivity get() = this@BatteryScanAndListActivity


        /**
         * Rows with a blank package name are left unbound; otherwise the name, icon and a
         * select/cancel tag following checkedMap are set.
         */
        override fun convert(holder: BaseViewHolder?, data: AppInfoBattery?) {
            try {
                if (!TextUtils.isEmpty(data?.packageName)) {
                    holder?.setText(R.id.text1, data?.appName)
                    holder?.setImageDrawable(R.id.icon, AppInstallReceiver.getAppIcon(data?.packageName))
                    val hotSocial: List<String> = AppConstants.HOT_SOCIAL.toList()
                    val ivTag = holder?.getView<ImageView>(R.id.ivTag)
                    val interMainTag: Boolean = hotSocial.contains(data!!.packageName) && ivTag != null
                    if (interMainTag) ivTag?.setImageResource(R.drawable.ic_boost_comr_tag)
                    val checked = checkedMap[data.packageName!!]
                    if (checked!!) {
                        ivTag?.setImageResource(R.drawable.ic_select)
                    } else {
                        ivTag?.setImageResource(R.drawable.ic_cancel)
                    }
                    // Toggling is delegated to AppToggleClickListener, which gets the adapter,
                    // item and holder.
                    ivTag?.setOnClickListener(AppToggleClickListener(this, data, holder))
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The accessor pair used by countdownRunnable to read and write the remaining seconds.
     */
    fun getCountdown(): Int = countdown

    fun setCountdown(i: Int) {
        countdown = i
    }

    /**
     * Static accessors that let helper classes read and drive this activity's private state
     * through an instance.
     */
    companion object {
        /**
         * Sentinel for "no scan finished yet", used both for scanStatus and as the default when
         * reading the saved Bundle.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun getCheckedMap(activity: BatteryScanAndListActivity): HashMap<String, Boolean> = activity.checkedMap

        @JvmStatic
        fun getScanAnimator(activity: BatteryScanAndListActivity): ValueAnimator? = activity.scanAnimator

        @JvmStatic
        fun setScanAnimator(activity: BatteryScanAndListActivity, animator: ValueAnimator?) {
            activity.scanAnimator = animator
        }

        @JvmStatic
        fun hasPermission(activity: BatteryScanAndListActivity): Boolean = activity.hasPermission

        @JvmStatic
        fun isActivityAlive(activity: BatteryScanAndListActivity): Boolean = activity.isFinishingOrDestroyed()

        @JvmStatic
        fun isStaleScan(activity: BatteryScanAndListActivity): Boolean = activity.staleScan

        @JvmStatic
        fun resultState(activity: BatteryScanAndListActivity): Int = activity.resultState

        @JvmStatic
        fun refreshButtonState(activity: BatteryScanAndListActivity) {
            activity.refreshBottomState()
        }

        @JvmStatic
        fun showInterstitialAdNow(activity: BatteryScanAndListActivity) {
            activity.showInterstitialAd()
        }

        @JvmStatic
        fun stopAndOptimize(activity: BatteryScanAndListActivity) {
            activity.stopAndOptimize()
        }

        @JvmStatic
        fun stopScanAnimation(activity: BatteryScanAndListActivity) {
            activity.stopAllAnimators()
        }
    }

}
