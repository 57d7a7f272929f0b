/*
 * Runs a five-second battery scan screen: a counter animation from 0 to 100 and a coroutine delay
 * both last 5000 ms, so the percentage finishes about when the scan ends. When the delay ends, the
 * coroutine stops the scan view, clears the scanning flag, closes any open exit dialog and shows a
 * foreground ad before exitPage. The scanning flag decides what a back press does. The adShown
 * flag links exitPage to onResume, so returning from the interstitial ends the page once more
 * without asking for another ad.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.addObserver
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.component.ComponentFactory
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CpuExitDialog
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.widget.BatteryScanAnimView
import com.pelrivik.android.base.common.listener.ViewClickListener
import com.pelrivik.android.base.common.listener.ViewLongClickListener
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope

/**
 * 电池医生-扫描页面
 * Battery-Scaning
 */
class BatteryActivity : BaseActivity() {
    /**
     * True from the coroutine's start until its 5000 ms delay completes; onBackPressed uses it to
     * choose between the exit dialog and a toast.
     */
    private var scanning = false
    /**
     * Holds the result of showInterstitialAd from exitPage; onResume checks it to finish the page
     * after the user comes back from the ad.
     */
    private var adShown = false

    /**
     * Keeps the latest exit dialog so the scan-complete step can dismiss it if it is still open.
     */
    private var dialog: CpuExitDialog? = null

    override fun getLayoutId() = R.layout.activity_battery

    override fun initOther() {
    }

    override fun initData() {
        EventStatistics.sendEvent("SUM_BatteryDoctor_Scan1")
    }

    override fun initListener() {
        // A no-op listener makes the animation area clickable, so it consumes taps without doing
        // anything.
        findViewById<ConstraintLayout>(R.id.cl_anim).setOnClickListener(EmptyClickListener)
    }

    override fun initView(savedInstanceState: Bundle?) {
        PreferenceHelper.getInstance().putLong("battery_time", System.currentTimeMillis())
        ToastUtils.resetToastCount()
        addStatusBarView()
        statusBarView?.setBackgroundColor(ContextCompat.getColor(this, R.color.photo_improve_bar))
        titleBarView?.setBackgroundColorResource(R.color.photo_improve_bar)
        titleBarView?.setSubPageTitle(R.string.new_recommend_single_line_sl_title_2)

        initTitleBar()
        // ofInt with the default accelerate-decelerate timing starts and ends slowly, yet the
        // curve is symmetric, so at 2500 ms the text reads 50.
        ObjectAnimator.ofInt(0, 100).apply {
            duration = 5000
            addObserver(lifecycle)
            addUpdateListener {
                // Update callbacks can still arrive while the activity is closing; skipping them
                // avoids touching views on a page that is going away.
                if (isFinishingOrDestroyed()) {
                    return@addUpdateListener
                }

                val animatedValue = it.animatedValue as Int
                findViewById<SemiBoldTextView>(R.id.tvRampercentageScan)?.text = "$animatedValue"
            }
        }.start()
        this.lifecycleCoroutineScope().launch {
            scanning = true

            delay(5000)
            // If the page closed during the delay, this returns with scanning left true and skips
            // the result event and the ad.
            if (isFinishingOrDestroyed()) {
                return@launch
            }
            findViewById<BatteryScanAnimView>(R.id.lottie_scan)?.stopScan()
            scanning = false
            EventStatistics.sendEvent("SUM_BatteryDoctor_Result2")
            // Closes an exit dialog left open when the scan ends, so the user is no longer asked
            // to confirm leaving.
            dialog?.dismissDialog()
            showInsertAdForeground {
                InnovaAdUtil.onResultReady()
                exitPage(true)
            }
        }
    }

    /**
     * Notifies shutdown and records battery use only when the component factory returns a non-null
     * events object. When showAd is true, it asks for the "Battery_Scan2_Insert" interstitial and
     * stores whether it was shown. It then finishes the page in every case.
     */
    private fun exitPage(showAd: Boolean) {
        val componentFactory = ComponentFactory.getInstance()
        val task = componentFactory.events
        if (task != null) {
            task.notifyShutdown(this, -1)
            TodayUseFunctionUtils.recordUse(0, TodayUseFunctionUtils.UseFunction.Battery, false)
        }
        if (showAd) {
            adShown = InnovaAdUtil.showInterstitialAd(this, "Battery_Scan2_Insert")
        }
        finish()
    }

    override fun onBackPressed() {
        if (scanning) {
            // This local dialog shadows the field and is stored into it after it is shown.
            val dialog = CpuExitDialog()
            // The back click and the confirm long-click both resume the scan animation, and the
            // page stays open.
            dialog.setBackListener(object : ViewClickListener {
                override fun onClick(view: View?) {
                    findViewById<BatteryScanAnimView>(R.id.lottie_scan)?.resumeScan()
                }
            })
            dialog.setConfirmListener(object : ViewLongClickListener {
                override fun onLongClick(view: View?) {
                    findViewById<BatteryScanAnimView>(R.id.lottie_scan)?.resumeScan()
                }
            })
            dialog.setTitle(getString(R.string.Battery_analyze_txt4))
            dialog.setMessage(getString(R.string.Battery_analyze_txt5))
            dialog.setTip(getString(R.string.Battery_analyze_txt6))
            dialog.setCancelListener(object : ViewClickListener {
                override fun onClick(view: View?) {
                    EventStatistics.sendEvent("Battery_Scanning_QuikDialoge_Out")
                    // Cancel finishes the page directly, bypassing exitPage, so no shutdown
                    // notice, usage record or interstitial follows.
                    finish()
                }
            })
            dialog.showDialog(supportFragmentManager, "")
            this.dialog = dialog
            EventStatistics.sendEvent("Battery_Scanning_QuikDialoge_Show")
        } else {
            // After the scan ends, back presses only show a throttled toast and do not leave the
            // page.
            ToastUtils.showToastThrottled(R.string.battery_toast)
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<TextView>(R.id.tv_optimize)?.text = getString(R.string.battery_optimize)
    }

    override fun onResume() {
        super.onResume()
        // 从广告页面返回后退出页面
        if (adShown) {
            // Passing false ends the page without requesting the interstitial again.
            exitPage(false)
        }
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}
