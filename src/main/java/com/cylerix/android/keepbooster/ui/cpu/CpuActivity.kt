/*
 * Runs a timed scan of the installed apps, shows the third-party apps that are not stopped
 * alongside a temperature reading, then plays a finish animation and opens CPUDetailActivity.
 * initData starts a flow on the IO dispatcher that walks the installed packages. While it walks,
 * it pushes progress to CpuScanView on the main thread. The collected list goes into appList and
 * CpuAdapter, and the result panel replaces the scan view. The scanning flag links the scan to
 * back handling: while it is true, back opens CpuExitDialog, and once results arrive, back or the
 * OK button goes to showResult.
 */
package com.cylerix.android.keepbooster.ui.cpu

import android.animation.Animator
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.ui.dialog.CpuExitDialog
import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.cylerix.android.keepbooster.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.common.listener.ViewClickListener
import com.pelrivik.android.base.common.listener.ViewLongClickListener
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CpuActivity : BaseActivity(){
    /**
     * Set in initViews and cleared only when the scan result is collected, so a back press before
     * that always opens the exit dialog.
     */
    private var scanning = false
    private var adShown = false
    /**
     * Held so the collector can dismiss a dialog that was opened mid-scan once results arrive.
     */
    private var scanDialog: CpuExitDialog? = null
    private var adapter: CpuAdapter? = null
    private var scanJob: Job? = null

    /**
     * Filled once from the emitted scan result and then passed to the adapter as its data.
     */
    private val appList = ArrayList<AppInfoAccelerate>()


    override fun getLayoutId(): Int = R.layout.activity_cpu

    override fun initExtra() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        EventStatistics.onEvent("SUM_CPUCool_Use")
        ToastUtils.resetToastCount()
        initTitleBar()
        statusBarView?.setBackgroundColor(ContextCompat.getColor(this,R.color.color_2e9f67))
        titleBarView?.setBackgroundColorResource(R.color.color_2e9f67)
        titleBarView?.setSubPageTitle(R.string.cpucooler_header6)
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false)
        //开始扫描
        scanning = true
        findViewById<CpuScanView>(R.id.scan_view)?.createScanObservable()?.subscribe()
        findViewById<RecyclerView>(R.id.recycler)?.layoutManager = LinearLayoutManager(this)
        adapter = CpuAdapter()
        findViewById<RecyclerView>(R.id.recycler)?.adapter = adapter
    }

    override fun initListener() {
        findViewById<CpuScanView>(R.id.scan_view).setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
        }
        findViewById<TextView>(R.id.tv_ok)?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            showResult()
        }
    }

    /**
     * Mid-scan, back asks for confirmation instead of leaving. After the scan, it runs the same
     * result sequence as the OK button.
     */
    override fun onBackPressed() {
        if (scanning) {
            CpuExitDialog().apply {
                setBackListener(object : ViewClickListener {
                    override fun onClick(v: View?) {
                        // Back and cancel both call resumeScan on the scan view, so its animation
                        // goes on after the dialog closes.
                        findViewById<CpuScanView>(R.id.scan_view).resumeScan()
                    }
                })
                setCancelListener(object : ViewClickListener {
                    override fun onClick(v: View?) {

                        findViewById<CpuScanView>(R.id.scan_view).resumeScan()
                    }
                })
                setTitle(this@CpuActivity.getString(R.string.Cpu_analyze_txt1))
                setMessage(this@CpuActivity.getString(R.string.Cpu_analyze_txt2))
                setTip(this@CpuActivity.getString(R.string.Battery_analyze_txt6))
                // Only a long press on confirm finishes the activity. A plain tap does not leave.
                setConfirmListener(object : ViewLongClickListener {
                    override fun onLongClick(v: View?) {
                        EventStatistics.onEvent("CPU_Scanning_QuikDialoge_Out")
                        finish()
                    }
                })
                showDialog(supportFragmentManager, "")
                scanDialog = this
            }.also { EventStatistics.onEvent("CPU_Scanning_QuikDialoge_Show") }
        } else {
            showResult()
        }
    }

    override fun initData() {
        val startTime = System.currentTimeMillis()
        // Records when this scan started under the "cpu_time" preference key.
        PreferenceHelper.getInstance().putLong("cpu_time", startTime)
        try { EventStatistics.track("notification") } catch (e: Throwable) { }

        EventStatistics.onEvent("SUM_CPUCool_Scan1")
        // Upstream runs on Dispatchers.IO through flowOn. If it throws, catch emits an empty list,
        // so the collector still runs and ends the scanning state.
        scanJob = lifecycleScope.launch {
            flow<List<AppInfoAccelerate>> {
                val list = packageManager.getInstalledPackages(0)
                // Per-package time budget that stretches the whole scan to about five seconds. For
                // example, 250 packages give 5000 / 250 = 20 ms each.
                val min = 5000 / list.size
                val temp = ArrayList<AppInfoAccelerate>()
                list.forEachIndexed { index, packageInfo ->
                    val startTime1 = System.currentTimeMillis()
                    try {
                        // Masks FLAG_SYSTEM and FLAG_STOPPED together, so a zero result means
                        // neither is set. This app's own package is skipped. A failure on one
                        // package is swallowed, so the loop continues.
                        if (packageInfo.packageName != packageName && packageInfo.applicationInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_STOPPED) == 0) {
                            //非系统应用，且未处于停止状态
                            temp.add(AppInfoAccelerate().apply {
                                appName = packageInfo.applicationInfo.loadLabel(packageManager).toString()
                                icon = AppInstallReceiver.getAppIcon(packageInfo.packageName)
                                packageName = packageInfo.packageName
                            })
                        }
                    } catch (e: Throwable) { }
                    // Progress is the share of packages already passed. Index 125 of 250 shows 125
                    // * 100 / 250 = 50, so the loop itself never reaches 100.
                    withContext(Dispatchers.Main) {
                        findViewById<CpuScanView>(R.id.scan_view)?.setPercent(index * 100 / list.size)
                    }
                    val endTime = System.currentTimeMillis()
                    // Pads a fast iteration up to min. The delay recomputes the elapsed time, so
                    // time spent on the UI update counts too.
                    if (endTime - startTime1 < min) {
                        try { delay(min - (System.currentTimeMillis() - startTime1)) } catch (e: Throwable) { }
                    }
                }
                // Sets 100 explicitly, because the per-item percent stops below it.
                withContext(Dispatchers.Main) {
                    findViewById<CpuScanView>(R.id.scan_view)?.setPercent(100)
                }
                // Emits the whole filtered list at once, after the loop, so the collector runs a
                // single time.
                emit(temp)
            }.flowOn(Dispatchers.IO)
                .catch { emit(ArrayList()) }
                .collect { result ->
                    appList.addAll(result)
                    // Skips UI work if the activity is already finishing or destroyed. appList is
                    // still filled.
                    if (!isFinishingOrDestroyed()) {
                        scanning = false
                        scanDialog?.dismissDialog()
                        findViewById<TextView>(R.id.tv_total)?.text = getString(R.string.cpucooler_header2,appList.size.toString())
                        //温度
                        BatteryInfo.loadTemperature()
                        val t = BatteryInfo.temperature
                        // The temperature is reloaded just before reading, then formatted in
                        // Fahrenheit for this context.
                        findViewById<SemiBoldTextView>(R.id.tv_cpu_temp)?.text = TemperatureFormatter.formatFahrenheit(t.toDouble(), this@CpuActivity)
                        findViewById<CpuScanView>(R.id.scan_view)?.visibility = View.GONE
                        titleBarView?.setPageLeftVisible()
                        // The header is detached from rl_result before being added to the adapter,
                        // because a view can have only one parent.
                        val header = findViewById<LinearLayout>(R.id.ll_header)
                        findViewById<RelativeLayout>(R.id.rl_result)?.removeView(header)
                        adapter?.addHeaderView(header)
                        adapter?.setNewData(appList)
                        findViewById<RelativeLayout>(R.id.rl_result)?.visibility = View.VISIBLE
                        EventStatistics.onEvent("SUM_CPUCool_Result2")
                        scanDialog?.dismissDialog()

                        // The interstitial is requested through showInsertAdForeground once the
                        // result panel is visible.
                        showInsertAdForeground {
                            showInsertAd()
                        }
                    }
                }
        }
    }

    /**
     * Stores whether the interstitial was shown. When it was not, resetPosition is called on
     * InnovaAdUtil.
     */
    private fun showInsertAd() {
        InnovaAdUtil.apply {
            adShown = showInterstitialAd(this@CpuActivity, "CpuCool_Scan2_Insert")
            if (!adShown) {
                resetPosition()
            }
        }
    }

    /**
     * Switches the bars to the blue color, hides the app list, and shows the finish animation
     * panel.
     */
    private fun showResult() {

        titleBarView?.setPageLeftGone()
        titleBarView?.setPageTitle("")
        statusBarView?.setBackgroundColor(ContextCompat.getColor(this,R.color.wifi_0049f8))
        titleBarView?.setBackgroundColorResource(R.color.wifi_0049f8)

        findViewById<ConstraintLayout>(R.id.cl_anim)?.visibility=View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_result)?.visibility=View.GONE
        findViewById<TextView>(R.id.tv_finish)?.setVisibility(View.VISIBLE)

        findViewById<LottieAnimationView>(R.id.hookview)?.setVisibility(View.VISIBLE)
        // A repeat count of zero plays the check animation once, so onAnimationEnd fires a single
        // time per play.
        findViewById<LottieAnimationView>(R.id.hookview)?.setRepeatCount(0)
        findViewById<LottieAnimationView>(R.id.hookview)?.playAnimation()
        findViewById<LottieAnimationView>(R.id.hookview)?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // On end, if the activity is still alive, opens CPUDetailActivity through
            // showInsertAdForeground and closes this screen.
            override fun onAnimationEnd(animation: Animator) {
                if (isFinishingOrDestroyed())
                    return
                showInsertAdForeground {
                    startActivity(Intent(this@CpuActivity, CPUDetailActivity::class.java))
                    finish()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

    }


    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Starts with an empty list and gets appList through setNewData after the scan.
     */
    class CpuAdapter : BaseQuickAdapter<AppInfoAccelerate, BaseViewHolder>(R.layout.item_cpu, ArrayList<AppInfoAccelerate>()) {
        override fun convert(helper: BaseViewHolder, item: AppInfoAccelerate) {
            // The icon is looked up again by package name at bind time. When the lookup returns
            // null, ic_default is shown instead.
            val drawable = AppInstallReceiver.getAppIcon(item.packageName)
            if (drawable != null) {
                helper.getView<ImageView>(R.id.iv_icon).setImageDrawable(drawable)
            } else {
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_default)
            }
            helper.setText(R.id.tv_name, item.appName)
        }

    }

}
