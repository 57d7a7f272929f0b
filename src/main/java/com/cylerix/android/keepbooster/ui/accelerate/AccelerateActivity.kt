/*
 * Scans installed packages in a background flow for third-party apps that are neither system apps
 * nor stopped. The scan is paced to roughly five seconds while a percentage is pushed to the scan
 * view, and the results are then shown as a list under a memory-usage header. Tapping a row opens
 * the system app-details screen and stores that row in currentApp. On return, onResume checks
 * FLAG_STOPPED for the package, marks the row and counts it, and moves to the finish panel once
 * every listed app is stopped. The flags isScanning, isCleanEnd and isShowCleanFinishing decide
 * which back-press dialog appears and whether onResume or the finish animation opens the detail
 * page.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.Animator
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.ui.dialog.CpuExitDialog
import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import com.cylerix.android.keepbooster.util.BoostUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.common.listener.ViewClickListener
import com.pelrivik.android.base.common.listener.ViewLongClickListener
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.CoroutineScopes
import com.pelrivik.android.base.utils.TimeUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccelerateActivity : BaseActivity() {

    /**
     * Filled once from the scan result in the collector, then handed to the adapter with
     * setNewData.
     */
    private val appList = ArrayList<AppInfoAccelerate>()

    private var appAdapter: AppListAdapter? = null

    private var percentText: TextView? = null
    private var memoryText: TextView? = null
    private var memoryProgress: ProgressBar? = null
    /**
     * True from initView until the scan result is collected; while true, a back press shows the
     * scanning-exit dialog rather than the result-exit dialog.
     */
    private var isScanning = false
    /**
     * Holds whether showInterstitialAd actually displayed an ad; onResume and the finish animation
     * read it to decide which of them opens the detail page.
     */
    private var isShowCleanFinishing = false
    /**
     * Set only by showCleanFinished; once true, a back press shows no dialog and onResume may move
     * on to the detail page.
     */
    private var isCleanEnd = false
    /**
     * Listed apps confirmed stopped in onResume; totalAppCount minus this is the remaining count
     * shown in tv_total and in the result-exit dialog title.
     */
    private var killedCount: Int = 0
    private var totalAppCount: Int = 0

    private var scanJob: Job? = null
    private var dialogManager: CpuExitDialog? = null
    /**
     * Row whose settings page was opened last; onResume checks it and then clears it to null.
     */
    internal var currentApp: AppInfoAccelerate? = null
    /**
     * Counts resumes that return from a row's settings page; every second such resume shows an
     * interstitial and resets the counter to 0.
     */
    private var resumeCount = 0

    companion object {
        const val NO_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_accelerate
    }

    override fun initPresenter() {

    }

    /**
     * Puts the screen into scanning mode: the animation group and scan view are visible, the
     * finish group is hidden, and an empty adapter is attached for initData to fill later.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventStatistics.logEvent2("SUM_PhoneBoost_Use")

        BoostUtils.onBoostStart()
        addStatusBarView()
        statusBarView?.setBackgroundColor(ContextCompat.getColor(this, R.color.c_191b24))
        titleBarView?.setBackgroundColorResource(R.color.c_191b24)
        titleBarView?.setSubPageTitle(R.string.accelerate_ram)
        findViewById<View>(R.id.iv_shadow)?.visibility = View.GONE

        isScanning = true
        percentText = findViewById(R.id.tv_percent)
        memoryText = findViewById(R.id.tv_ram)
        memoryProgress = findViewById(R.id.pb_ram)
        findViewById<ViewGroup>(R.id.cl_anim).visibility = View.VISIBLE
        findViewById<ViewGroup>(R.id.cl_finish).visibility = View.GONE
        findViewById<AccelerateScanView>(R.id.scan_view).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler)?.layoutManager =
                LinearLayoutManager(this)
        appAdapter = AppListAdapter()
        findViewById<RecyclerView>(R.id.recycler)?.adapter = appAdapter
    }

    override fun initData() {
        val currentTime = System.currentTimeMillis()
        // Stores the time this scan started under "accelerate_time".
        PreferenceHelper.getInstance().putLong("accelerate_time", currentTime)
        EventStatistics.logEvent2("SUM_PhoneBoost_Scan")
        // The job is launched on the main scope, but flowOn runs the flow body on IO, so each view
        // update inside it switches back to Main.
        scanJob = CoroutineScopes.getMainScope().launch {
            flow<List<AppInfoAccelerate>> {
                val pm = packageManager
                val packages = pm.getInstalledPackages(0)
                val num = packages.size
                // Per-package time budget that stretches the whole scan to about 5000 ms; with 200
                // packages each gets 25 ms, so a package handled in 10 ms waits 15 ms more.
                var perDelay = 5000 / num

                var percent = 0f
                var i = 0
                val data = arrayListOf<AppInfoAccelerate>()
                packages.forEach { pack ->
                    val startScan = System.currentTimeMillis()
                    // A failure while reading one package, such as loading its label, only skips
                    // that package and the loop continues.
                    try {
                        // 未停止运行的第三方（非系统应用）加入列表
                        if (pack.packageName != packageName
                                && (pack.applicationInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_STOPPED)) == 0
                        ) {
                            val app = AppInfoAccelerate()
                            app.appName = pack.applicationInfo.loadLabel(pm).toString()
                            app.icon = AppInstallReceiver.getAppIcon(pack.packageName)
                            app.packageName = pack.packageName
                            data.add(app)
                        }
                    } catch (e: Throwable) {
                    }

                    withContext(Dispatchers.Main) {
                        // i is read before it is incremented, so with 4 packages the view shows 0,
                        // 25, 50 and 75; the final 100 is set after the loop.
                        percent = i * 100f / num
                        findViewById<AccelerateScanView>(R.id.scan_view)?.setRampercentageScan(percent.toInt().toString())
                    }
                    // Elapsed time is measured from the package's start, so it includes the switch
                    // to Main for the percentage update.
                    var thisUseTime = System.currentTimeMillis() - startScan
                    if (thisUseTime < perDelay) {
                        delay(perDelay - (System.currentTimeMillis() - startScan))
                    }
                    i++
                }

                withContext(Dispatchers.Main) {
                    findViewById<AccelerateScanView>(R.id.scan_view)?.setRampercentageScan(100.toString())
                }
                emit(data)
            }.flowOn(Dispatchers.IO).catch {
                emit(ArrayList())
            }.collect { list ->
                appList.addAll(list)

                // If the activity is finishing or destroyed, it returns before touching any views.
                if (isFinishingOrDestroyed()) {
                    return@collect
                }

                statusBarView?.setBackgroundColor(ContextCompat.getColor(this@AccelerateActivity, R.color.c_242935))
                titleBarView?.setBackgroundColorResource(R.color.c_242935)
                // Closes the scanning-exit dialog if it is still open when the results arrive.
                dialogManager?.dismiss()
                EventStatistics.logEvent2("SUM_PhoneBoost_ScanList")
                isScanning = false
                totalAppCount = list.size
                findViewById<TextView>(R.id.tv_total).text = getString(R.string.accelerate_boost_total,
                        totalAppCount.toString())
                findViewById<ViewGroup>(R.id.cl_anim)?.visibility = View.GONE
                val header = findViewById<LinearLayout>(R.id.ll_header)
                // The header must be removed from rl_result before it is added to the adapter,
                // because a view can have only one parent; as the adapter header it scrolls with
                // the list.
                findViewById<RelativeLayout>(R.id.rl_result)?.removeView(header)
                appAdapter?.addHeaderView(header)
                appAdapter?.setNewData(appList)
                findViewById<RelativeLayout>(R.id.rl_result)?.visibility = View.VISIBLE

                // Fills the header's memory text and progress bar for the first time.
                updateMemoryUsage()
                showInsertAdForeground {
                }
            }
        }
    }


    /**
     * super is never called, so back never leaves the screen directly. During the scan, the
     * dialog's confirm and back actions resume the scan view and cancel finishes the activity.
     * After the scan but before isCleanEnd, a result dialog offers leaving. After isCleanEnd, back
     * does nothing.
     */
    override fun onBackPressed() {
        if (isScanning) {
            val dialogFragment = CpuExitDialog()
            dialogFragment.setConfirmListener(object : ViewLongClickListener {
                override fun onLongClick(v: View?) {
                    findViewById<AccelerateScanView>(R.id.scan_view).resumeScan()
                }
            })
            dialogFragment.setBackListener(object : ViewClickListener {
                override fun onClick(v: View?) {
                    findViewById<AccelerateScanView>(R.id.scan_view).resumeScan()
                }
            })
            dialogFragment.setTitle(getString(R.string.Cpu_analyze_txt1))
            dialogFragment.setMessage(getString(R.string.Cpu_analyze_txt2))
            dialogFragment.setTip(getString(R.string.Battery_analyze_txt6))
            dialogFragment.setCancelListener(object : ViewClickListener {
                override fun onClick(v: View?) {
                    EventStatistics.logEvent2("Boost_Scanning_QuikDialoge_Out")
                    this@AccelerateActivity.finish()
                }
            })
            dialogFragment.show(supportFragmentManager, "")
            dialogManager = dialogFragment
            EventStatistics.logEvent2("Boost_Scanning_QuikDialoge_Show")
        } else if (!isCleanEnd) {
            val dialogFragment = CpuExitDialog()
            dialogFragment.setConfirmListener(object : ViewLongClickListener {
                override fun onLongClick(v: View?) {
                }
            })
            // The title carries the apps still running, e.g. 12 listed with 5 stopped gives 7.
            dialogFragment.setTitle(getString(R.string.accelerate_boost_cancel_dialog_title_1, (totalAppCount - killedCount).toString()))
            dialogFragment.setMessage(getString(R.string.Battery_analyze_txt8))
            dialogFragment.setTip(getString(R.string.Battery_analyze_txt9))
            dialogFragment.setCancelListener(object : ViewClickListener {
                override fun onClick(v: View?) {
                    EventStatistics.logEvent2("Boost_Result_QuikDialoge_Out")
                    this@AccelerateActivity.finish()
                }
            })
            dialogFragment.setBackListener(object : ViewClickListener {
                override fun onClick(v: View?) {
                }
            })
            dialogFragment.show(supportFragmentManager, "")
            EventStatistics.logEvent2("Boost_Result_QuikDialoge_Show")
        }
    }

    override fun initListeners() {
        // An empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach the list beneath.
        findViewById<ViewGroup>(R.id.cl_anim)?.setOnClickListener { }
        findViewById<TextView>(R.id.tv_ok)?.setOnClickListener {
            // Ignores rapid repeated taps so that showCleanFinished does not start the animation
            // twice.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showCleanFinished()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // When the interstitial shown at the end of the run closes, the activity resumes with both
        // flags set, and the detail page is opened here rather than from the animation callback.
        if (isShowCleanFinishing && isCleanEnd) {
            openDetailPage()
            finish()
            return
        }

        val app = currentApp
        // Runs only on a return from a settings page opened from a row.
        if (app != null && app.packageName != null) {
            resumeCount++
            if (resumeCount == 2) {
                resumeCount = 0
                showInterstitialAd("Booster_List_Insert1")
            }

            try {
                val appInfo = packageManager.getApplicationInfo(app.packageName, 0)
                // FLAG_STOPPED is set once the user has force-stopped the app on its settings
                // page.
                if (appInfo.flags and ApplicationInfo.FLAG_STOPPED > 0) {
                    currentApp?.isBlackList = true
                    killedCount++
                    appAdapter?.notifyDataSetChanged()
                    updateMemoryUsage()
                    findViewById<TextView>(R.id.tv_total).text = getString(R.string.accelerate_boost_total,
                            (totalAppCount - killedCount).toString())
                    // When every listed app has been stopped, the finish panel appears without the
                    // user tapping tv_ok.
                    if (killedCount == totalAppCount) {
                        showCleanFinished()
                    }
                }
            } catch (nv: Exception) {
                // getApplicationInfo throws when the package no longer exists, for example after
                // it was uninstalled from settings; the row is then dropped from the list.
                appAdapter?.data?.remove(currentApp)
                appAdapter?.notifyDataSetChanged()

            }
        }
        // Cleared so that a later resume not coming from a settings page is not checked or counted
        // again.
        currentApp = null
    }

    /**
     * Swaps the list for the finish panel, hides the title bar's back control and sets isCleanEnd,
     * which silences later back presses.
     */
    private fun showCleanFinished() {
        isCleanEnd = true
        titleBarView?.setPageLeftGone()
        titleBarView?.setPageTitle("")
        findViewById<ViewGroup>(R.id.cl_anim)?.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_result)?.visibility = View.GONE
        findViewById<ViewGroup>(R.id.cl_finish)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_finish_desc)?.text = getString(R.string.accelerate_boost_finish_desc, killedCount.toString())
        findViewById<AccelerateScanView>(R.id.scan_view).visibility = View.INVISIBLE
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires and leads on to
        // the ad and the detail page.
        findViewById<LottieAnimationView>(R.id.hookview)?.repeatCount = 0
        findViewById<LottieAnimationView>(R.id.hookview)?.playAnimation()
        findViewById<LottieAnimationView>(R.id.hookview)?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isFinishingOrDestroyed()) {
                    return
                }
                // Inside the foreground-ad callback it tries an interstitial. If the ad showed,
                // isShowCleanFinishing is true and onResume opens the detail page once the ad
                // closes; otherwise the detail page opens right away.
                showInsertAdForeground {
                    showInterstitialAd("Booster_Result_Insert")

                    if (!isShowCleanFinishing) {
                        openDetailPage()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    /**
     * Passes mode 1 and the number of stopped apps to the detail screen, then finishes this
     * activity.
     */
    private fun openDetailPage() {
        val intent = Intent(this@AccelerateActivity, AccelerateDetailActivity::class.java)
        intent.putExtra("intent_param_mode", 1)
        intent.putExtra("intent_param_amount_app", killedCount)
        startActivity(intent)

        finish()
    }

    /**
     * List rows for the scanned apps; tapping a row that is not yet stopped opens that app's
     * system settings page.
     */
    inner class AppListAdapter : BaseQuickAdapter<AppInfoAccelerate, BaseViewHolder>(R.layout.item_app_accelerate, ArrayList<AppInfoAccelerate>()) {
        internal val activity: AccelerateActivity get() = this@AccelerateActivity

        override fun convert(helper: BaseViewHolder, item: AppInfoAccelerate) {
            // Falls back to the app's own launcher icon when no icon is found for the package.
            val icon: Drawable? = AppInstallReceiver.getAppIcon(item.packageName)
            if (icon != null) {
                helper.getView<ImageView>(R.id.iv_icon).setImageDrawable(icon)
            } else {
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon)
            }

            helper.setBackgroundColor(R.id.rl_root, resources.getColor(R.color.bg_item_accelerate))
            helper.setText(R.id.tv_name, item.appName)
            helper.setGone(R.id.tv_status, true)
            // Stopped rows get red status text and the others get white; both use the same string.
            if (item.isBlackList) {
                helper.setTextColor(R.id.tv_status, resources.getColor(R.color.c_ff0000))
                helper.setText(R.id.tv_status, R.string.accelerate_boosted)
            } else {
                helper.setTextColor(R.id.tv_status, resources.getColor(R.color.c_ffffff))
                helper.setText(R.id.tv_status, R.string.accelerate_boosted)
            }

            helper.itemView.setOnClickListener {
                // Rows already stopped ignore taps. currentApp is set before startActivity so that
                // onResume knows which package to check.
                if (!item.isBlackList) {
                    try {
                        // 打开应用详情页，返回时在 onResume 中检查是否已停止
                        val intent = Intent()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", item.packageName, null)
                        currentApp = item
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }

    /**
     * Lowest usage shown so far; 0 means nothing has been shown yet.
     */
    private var lastUsagePercent = 0f
    /**
     * Used memory is total minus available. The display is updated only the first time or when
     * usage drops, so the shown figure never rises. Example: total 4000 and available 1000 give 75
     * percent; a later 78 is ignored and a later 70 is shown.
     */
    private fun updateMemoryUsage() {
        val mem = DeviceUtils.getTotalMemoryMb()
        val car = mem - DeviceUtils.getAvailableMemory(this@AccelerateActivity)
        if (lastUsagePercent == 0f || lastUsagePercent > 100f * car / mem) {
            lastUsagePercent = 100f * car / mem
            // 使用率
            val df = DecimalFormat("###.0", DecimalFormatSymbols(Locale.ENGLISH))
            // 更新进度条
            percentText?.text = df.format(100 * car / mem)
            memoryProgress?.progress = (100 * car / mem).toInt()
            memoryText?.text = CleanUnitUtil.formatSize(car.toLong()) + " / " + CleanUnitUtil.formatSize(mem.toLong())
        }
    }

    /**
     * Stays true until an interstitial has been shown once; after that showInterstitialAd only
     * clears isShowCleanFinishing.
     */
    private var adPlace: Boolean = true

    /**
     * Resets isShowCleanFinishing first, so every call after the one ad that was shown reports
     * false. When showing fails, another ad is loaded for the next attempt.
     */
    private fun showInterstitialAd(place: String) {
        isShowCleanFinishing = false
        if (adPlace) {
            isShowCleanFinishing = InnovaAdUtil.showInsertAd(this@AccelerateActivity, place)
            if (!isShowCleanFinishing) {
                InnovaAdUtil.loadInsertAd()
            } else {
                adPlace = false
            }
        }
    }
}
