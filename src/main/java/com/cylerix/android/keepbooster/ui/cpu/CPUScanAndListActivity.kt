/*
 * Runs a CPU cooling scan screen that either skips straight to a detail page or lists scanned apps
 * for the user to pick before opening the cooling page. initView decides whether a new scan is
 * due, restores a saved state, and sets up the list. initData then zips the app-list emitter with
 * the scan animation and hands the result to doNext. doNext either jumps to CPUDetailActivity or
 * fills the checkable list and starts a three-second countdown that clicks the accelerate button.
 * checkedMap, keyed by package name, is the shared selection state read by the adapter, the
 * select-all icon, the button, the back dialog and openCoolingPage.
 */
package com.cylerix.android.keepbooster.ui.cpu

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.ui.view.recylerview.CommonLinearManager
import com.cylerix.android.keepbooster.ui.view.recylerview.NoChangeItemAnimator
import com.cylerix.android.keepbooster.util.Analytics
import com.cylerix.android.keepbooster.util.AppInfoCpu
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.SpanUtil
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.cylerix.android.keepbooster.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_cpu_scan.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import g.b.a.strings.StringHelper
import androidx.constraintlayout.motion.widget.onDialogDismissAllowingStateLoss

class CPUScanAndListActivity : BaseActivity() {

    /**
     * Holds the zipped scan subscription created in initData.
     */
    private var scanDisposable: Disposable? = null
    /**
     * Saved across recreation under "cpu_status"; any non-zero value makes initView, initListener
     * and initData skip the normal scan flow, and doNext sets it to 4.
     */
    private var cpuStatus: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_cpu_scan

    override fun initView(savedInstanceState: Bundle?) {
        // A new scan is due only when more than 600000 ms (10 minutes) have passed since
        // openCoolingPage last wrote "cpu_time"; a value saved 5 minutes ago gives 300000, so
        // needScan is false and doNext skips the list.
        needScan = System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("cpu_time", 0L) > 10 * 60 * 1000
        ToastUtils.resetToastCount()
        EventStatistics.onEvent("Sum_CpuCool_Use")
        addStatusBarView()
        setStatusBarBackground(R.color.tran)
        setBackgroundColorRes(R.color.tran)
        titleBarView?.setSubPageTitle("")
        titleBarView?.setPageLeftGone()
        tv_unit?.text = TemperatureFormatter.getTemperatureUnit(this)

        // The size of the permission list is kept as skipPerm for the next screen, and a size of 0
        // sets noUserApps, which initData reports as the "Permission" event parameter.
        val nopermissionSize = PermissionUtils.getUsageStatsPermissions(this).size
        noUserApps = nopermissionSize == 0
        skipPerm = nopermissionSize

        // After recreation with a non-zero status, the scan view is hidden and the page goes
        // straight to the ad or cooling step; status 3 chooses between them again from needScan.
        if (savedInstanceState != null) {
            cpuStatus = savedInstanceState.getInt("cpu_status", 0)
            if (cpuStatus != 0) {
                cpuScanView?.visibility = View.GONE
                when (cpuStatus) {
                    1 -> showInsertAdForeground { showInsertAdOnExit() }
                    2 -> openCoolingPage()
                    3 -> if (!needScan) {
                        cpuStatus = 2
                        openCoolingPage()
                    } else {
                        cpuStatus = 1
                        showInsertAdForeground { showInsertAdOnExit() }
                    }
                }
                // Returning here skips the usage counter and list setup, so restored screens do
                // not count as a new use.
                return
            }
        }

        // Counts each fresh entry and mirrors the total into a user property; a failure in
        // Analytics is only printed so the screen still opens.
        val count = PreferenceHelper.getInstance().getInt("total_cpucool_times", 0) + 1
        PreferenceHelper.getInstance().putInt("total_cpucool_times", count)
        try {
            Analytics.getInstance(BaseApp.getInstance().getContext()).setUserProperty("Total_CpuCool_Times", count.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Setup RecyclerView
        adapter = AppsAdapter(displayList)
        // The adapter wraps displayList directly, so doNext only needs to fill that list and
        // notify.
        rvApps.adapter = adapter
        rvApps.layoutManager = CommonLinearManager(this)
        rvApps.itemAnimator = NoChangeItemAnimator()

    }

    override fun initListener() {
        // With a restored status the button keeps no listener, since the page has already moved
        // on.
        if (cpuStatus != 0) return

        btnAccelerate?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            openCoolingPage()
        }

    }

    override fun initOthers() {}

    /**
     * Opens MainActivity only when it is not already in the activity stack, so going back never
     * stacks a second copy.
     */
    override fun onRightCustomClick() {
        if (!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
            openActivity(MainActivity::class.java)
        }
        showInsertAdForeground { showInsertAdOnExit() }
        finish()
    }

    override fun initData() {
        // The event is logged before the status check, so it fires on restored screens too; state
        // 1 means no scan was due.
        scanState = if (!needScan) 1 else 0
        EventStatistics.onEventWithParams("Sum_CPUCool_Scanning_Show", "State", scanState, "Permission", if (noUserApps) 1 else 0)

        if (cpuStatus != 0) return

        coolingFrom = intent.getIntExtra("cpu_cooling_from", 0)
        BatteryInfo.loadTemperature()
        temperature = BatteryInfo.temperature
        // The battery temperature is read once here and later passed on to the cooling page.
        tv_temp?.text = TemperatureFormatter.formatFahrenheit(temperature.toDouble(), this)

        scanList = ArrayList()
        isScanning = true

        // The app list is built on the IO scheduler; when the scan view is absent, the fallback
        // source completes without emitting.
        val cpuSource = ObservableCreate(CpuAppListEmitter(this))
            .subscribeOn(Schedulers.io())
        val animSource = cpuScanView?.createScanObservable()
            ?: ObservableCreate(ObservableOnSubscribe<Boolean> { emitter -> emitter.onComplete() })
                .subscribeOn(AndroidSchedulers.mainThread())
        // zip emits only when both sources emit, so doNext waits for both the app list and the
        // animation and keeps only the list; if either source completes without emitting, no
        // result reaches doNext.
        scanDisposable = Observable.zip(cpuSource, animSource,
            BiFunction<ArrayList<AppInfoCpu>, Boolean, ArrayList<AppInfoCpu>> { list, _ -> list })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle<ArrayList<AppInfoCpu>>())
            .subscribe { apps ->
                scanList = apps
                doNext()
            }
    }

    /**
     * Stops the scan animation, stamps "cpu_time" so the next scan within 10 minutes is skipped,
     * and finishes this screen after starting CPUCoolingActivity.
     */
    private fun openCoolingPage() {
        stopScanView()
        val now = System.currentTimeMillis()
        PreferenceHelper.getInstance().putLong("cpu_time", now)

        // ScanState's selection is reset and then refilled only with apps whose checkedMap entry
        // is true.
        ScanState.setSelectedApps(ArrayList())
        scanList?.forEach { app ->
            if (checkedMap.containsKey(app.packageName) && checkedMap[app.packageName] == true) {
                ScanState.getSelectedApps()?.add(app)
            }
        }

        val intent = Intent(this, CPUCoolingActivity::class.java)
        intent.putExtra("intent_skipperm", skipPerm)
        intent.putExtra("intent_param_cpu_temperature", temperature)
        intent.putExtra("cpu_cooling_from", coolingFrom)
        // The app count sent is the size of the whole scan list, not the number of checked apps.
        intent.putExtra("intent_param_appnum", scanList?.size ?: 0)
        startActivity(intent)
        finish()
    }

    private val displayList = ArrayList<AppInfoCpu>()
    /**
     * Package name to checked flag; filled with true for every listed app in doNext and toggled by
     * the adapter and select-all.
     */
    internal val checkedMap = HashMap<String, Boolean>()
    private var dialog: CommonDialog? = null
    private var scanList: ArrayList<AppInfoCpu>? = null

    internal var needScan: Boolean = false
    internal var noUserApps: Boolean = false
    private var scanState: Int = 0
    private var skipPerm: Int = 0

    private var isScanning = false

    /**
     * Seconds left before the accelerate button is clicked automatically; the countdown runnable
     * decrements it.
     */
    var countdown = 3

    override fun onBackPressed() {
        // While the scan runs, back only shows a toast; isScanning is cleared in doNext once
        // results are shown.
        if (isScanning) {
            ToastUtils.showShortToast(R.string.washup_a)
            return
        }
        if (!isFinishingOrDestroyed()) {
            var checkedSum = 0
            checkedMap.forEach { if (it.value) checkedSum++ }
            val content: SpannableString?
            val buttonText: Int
            // With 2 apps checked, the message highlights "2" and the confirm button reads
            // SmartClean_1; with none, another message and button text are used.
            if (checkedSum > 0) {
                val fullStr = getString(R.string.cl_cool_5, checkedSum.toString())
                content = SpanUtil.highlight(checkedSum.toString(), fullStr)
                buttonText = R.string.SmartClean_1
            } else {
                buttonText = R.string.other_not_remind
                content = SpannableString(getString(R.string.cl_cool_6))
            }
            dialog = CommonDialog()
            dialog?.setContent(content ?: "")
            dialog?.setDefaultConfirmResId(buttonText)
            dialog?.setDefaultCancelResId(R.string.speed_exit)
            dialog?.setButtonListener(object : CommonDialog.CommonButtonListener {
                override fun onCancel(id: Int?) {
                    // Copies the last stored home-ball status into the current one before leaving.
                    val temp = PreferenceHelper.getInstance().getInt("last_home_ball_execution_status", 0)
                    PreferenceHelper.getInstance().putInt("current_home_ball_execution_status", temp)
                    InnovaAdUtil.showInterstitial(this@CPUScanAndListActivity, "CpuCool_Scan_Insert")
                    // When MainActivity is not running it is opened first and this screen finishes
                    // 300 ms later, if it is not already finishing.
                    if (!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
                        stopScanView()
                        openActivity(MainActivity::class.java)
                        BaseApp.postDelayed(Runnable {
                            if (!isFinishingOrDestroyed()) {
                                finish()
                            }
                        }, 300L)
                    } else {
                        stopScanView()
                        finish()
                    }
                }

                override fun onConfirm(id: Int?) {
                    // Confirm only proceeds to cooling when at least one app is checked; otherwise
                    // the dialog just closes.
                    if (checkedSum > 0) {
                        openCoolingPage()
                    }
                    EventStatistics.onEvent("CpuCool_Scanning_QuikDialoge_Continue")
                }
            })
            dialog?.showDialog(supportFragmentManager, tag)
        }

        // These run after the dialog is shown, and updateAccelerateButton also cancels the
        // auto-click countdown.
        cpuScanView?.pauseScan()
        updateAccelerateButton()
    }

    override fun onPause() {
        super.onPause()
        // Pausing also cancels the countdown through updateAccelerateButton, and onResume does not
        // restart it.
        cpuScanView?.pauseScan()
        updateAccelerateButton()
    }

    override fun onResume() {
        super.onResume()
        cpuScanView?.resumeScan()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The status is written before the superclass saves its state.
        outState.putInt("cpu_status", cpuStatus)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Cleanup runs only when the activity is finishing or destroyed; any throwable from
        // stopping the view or dismissing the dialog is ignored.
        if (isFinishingOrDestroyed()) {
            try {
                cpuScanView?.stopScan()
                this.onDialogDismissAllowingStateLoss(dialog)
            } catch (ignored: Throwable) {
            }
        }
    }

    private var adapter: AppsAdapter? = null
    private var handler = Handler(Looper.getMainLooper())
    private var allChecked = false
    private var temperature = 0
    private var coolingFrom = 0

    private fun stopScanView() {
        cpuScanView?.cancelScan()
    }

    /**
     * allChecked ends true only when every entry is true, so an empty map also shows the selected
     * icon.
     */
    private fun refreshAllCheckState() {
        allChecked = true
        for ((_, value) in checkedMap) {
            if (!value) {
                allChecked = false
            }
        }
        iv_choose_all?.setImageResource(if (allChecked) R.drawable.pic_select else R.drawable.rs_wx_ignore_choose)
        // The select-all listener is attached only once
        if (iv_choose_all == null || !iv_choose_all.hasOnClickListeners()) {
            iv_choose_all?.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                allChecked = !allChecked
                // Select-all sets every entry to the new flag and redraws the whole list.
                checkedMap.forEach { entry -> checkedMap[entry.key] = allChecked }
                iv_choose_all?.setImageResource(if (allChecked) R.drawable.pic_select else R.drawable.rs_wx_ignore_choose)
                adapter?.notifyDataSetChanged()
                updateAccelerateButton()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateAccelerateButton() {
        var checkedCount = 0
        checkedMap.forEach { if (it.value) checkedCount++ }
        if (checkedCount == 0) {
            btnAccelerate?.background = ContextCompat.getDrawable(this, R.drawable.background_common_025878_b70)
            btnAccelerate?.isClickable = false
        } else {
            btnAccelerate?.background = ContextCompat.getDrawable(this, R.drawable.background_common_25be9f)
            btnAccelerate?.isClickable = true
        }
        btnAccelerate?.text = getString(R.string.SmartClean_1)
        // Any call here stops the countdown, so toggling an app or pausing ends the auto-click.
        handler.removeCallbacks(countdownRunnable)
    }

    private fun doNext() {
        // With no scan due or an empty result, the list is skipped and the detail page opens after
        // the member check.
        if (!needScan || scanList.isNullOrEmpty()) {
            cpuStatus = 4
            lifecycleScope.launch {
                // When a cached state exists and isThrottledWall5s is true, the stored flag is
                // read; otherwise it is set from memberlevel > 0 and then read.
                val isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    StringHelper.readFlag()
                } else {
                    val model = UserManager.getUserModel()
                    StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
                }
                // When that flag is false and no interstitial is loaded yet, the screen waits 2000
                // ms before leaving.
                if (!isVip && !InnovaAdUtil.isInterstitialLoaded()) {
                    delay(2000)
                }
                openDetailPage()
                showInsertAdForeground { showInsertAdOnExit() }
                finish()
            }
            return
        }

        isScanning = false

        // The scan view is set to 100 and then removed from its parent, and any throwable from the
        // removal is ignored.
        cpuScanView?.setPercent(100)
        try {
            val pView = cpuScanView
            (pView?.parent as? ViewGroup)?.removeView(pView)
        } catch (ignored: Throwable) {
        }

        setTitleBarBackgroundRes(R.color.common_ss_8b8a99)
        setBackgroundColorRes(R.color.common_ss_8b8a99)
        titleBarView?.setSubPageTitle(R.string.post_com)

        titleBarView?.setPageLeftVisible()
        titleBarView?.setRightCustomLayout(R.layout.layout_header_rightbtn)

        val apps = scanList!!
        EventStatistics.onEvent("CPUCool_ScanningResult_Show")

        displayList.addAll(apps)

        // Every scanned app starts checked; packageName must be non-null here.
        for (app in displayList) {
            checkedMap[app.packageName!!] = true
        }

        // Checked apps sort first: if a is checked and b is not, true.compareTo(false) is 1 and
        // times -1 gives -1, so a comes first.
        displayList.sortWith(Comparator { a, b ->
            val aChecked = checkedMap[a.packageName] ?: false
            val bChecked = checkedMap[b.packageName] ?: false
            aChecked.compareTo(bChecked) * -1
        })

        tv_total.text = getString(R.string.cl_cool_7, displayList.size.toString())

        // updateAccelerateButton clears any pending countdown before the new one is posted below.
        updateAccelerateButton()
        refreshAllCheckState()

        val controller = AnimationUtils.loadLayoutAnimation(applicationContext, R.anim.layout_animation_fall_want_clean)
        rvApps?.layoutAnimation = controller
        rvApps?.adapter?.notifyDataSetChanged()
        rvApps?.scheduleLayoutAnimation()

        // The countdown starts showing 3 and ticks once per second from here.
        btnAccelerate.text = getString(R.string.arggre_d, "3")
        handler.removeCallbacks(countdownRunnable)
        handler.postDelayed(countdownRunnable, 1000L)
    }

    /**
     * Each tick lowers countdown and updates the label; at 0 it stops and clicks the button, which
     * opens the cooling page through the listener from initListener.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            if (isFinishingOrDestroyed()) return
            countdown--
            btnAccelerate.text = getString(R.string.arggre_d, countdown.toString())
            if (countdown == 0) {
                handler.removeCallbacks(this)
                btnAccelerate.performClick()
            } else {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * This screen does not finish here; doNext calls finish after the ad.
     */
    private fun openDetailPage() {
        stopScanView()
        val intent = Intent(this, CPUDetailActivity::class.java)
        intent.putExtra("intent_skipperm", skipPerm)
        intent.putExtra("intent_param_mode", 0)
        intent.putExtra("cpu_cooling_from", coolingFrom)
        startActivity(intent)
    }

    private fun showInsertAdOnExit() {
        InnovaAdUtil.showInterstitial(this, "CpuCool_Scan_Insert")
    }

    private inner class AppsAdapter(data: List<AppInfoCpu>) :
        BaseQuickAdapter<AppInfoCpu, BaseViewHolder>(R.layout.card_item_batterymgr, data) {
        /**
         * Each row shows the app name and icon and a check image from checkedMap; a null package
         * name is looked up as "".
         */
        override fun convert(holder: BaseViewHolder?, cpu: AppInfoCpu?) {
            try {
                holder?.setText(R.id.tv_batterymgr_itemname, cpu?.appName)
                holder?.setImageDrawable(R.id.iv_app_icon, cpu?.drawable)
                val checkBox = holder?.getView<ImageView>(R.id.cb_appsname)
                checkBox?.setImageResource(if (checkedMap[cpu?.packageName ?: ""] == true) R.drawable.pic_select else R.drawable.rs_wx_ignore_choose)
                checkBox?.setOnClickListener {
                    // A package missing from the map counts as unchecked, so the first toggle sets
                    // it to true.
                    cpu?.packageName?.let { pkg ->
                        checkedMap[pkg] = !(checkedMap[pkg] ?: false)
                    }
                    refreshAllCheckState()
                    updateAccelerateButton()
                    // Only the clicked row is redrawn, using its current adapter position; any
                    // exception while binding a row is ignored.
                    notifyItemChanged(holder!!.adapterPosition)
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
