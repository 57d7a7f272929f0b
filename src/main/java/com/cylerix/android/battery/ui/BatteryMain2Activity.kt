/*
 * Battery monitoring screen. initData estimates a health percentage once, when the charge level is
 * 100, from the charge counter and the capacity. It stores that estimate in preferences and shows
 * it with the last charge time. initListener subscribes to BatteryCommand2 events; each event
 * updates percent, restarts a 0-to-percent progress animation, computes a remaining time for the
 * recommended mode, and fills the temperature, voltage, capacity and status views. Taps go through
 * the companion's handleClick, which opens the mode, health and record screens or the fix and
 * capacity dialogs. The capacity field is shared by event handling and the capacity dialog.
 */
package com.cylerix.android.battery.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.dialog.AppUsePermissionDialog
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.component.ComponentFactory
import com.android.skyunion.statistics.EventReporter
import com.android.skyunion.statistics.EventStatistics
import com.android.pelrivik.statistics.events.LaunchEvent
import com.cylerix.android.battery.R
import com.cylerix.android.battery.event.BatteryCommand2
import com.cylerix.android.battery.navigation.BatteryNavigator
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.battery.data.PhoneStatusManager
import com.cylerix.android.battery.data.local.manage.BatteryRecordDaoHelper
import com.cylerix.android.battery.ui.dialog.CapacityDialog
import com.cylerix.android.battery.ui.dialog.HealthHintDialog
import com.cylerix.android.battery.ui.loss.LossActivity
import com.cylerix.android.battery.ui.mode.ModeActivity
import com.cylerix.android.battery.widget.BatteryStatus
import com.cylerix.android.battery.widget.BatteryStatusBar
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.functions.Consumer
import java.util.Random
import androidx.constraintlayout.motion.widget.onDialogDismissAllowingStateLoss

/**
 * The animator lives from one battery event to the next: each new event cancels the old one. The
 * baseui extensions follow it through onPause and onResume, and onStop releases it once the
 * activity is finishing.
 */
class BatteryMain2Activity : BaseActivity() {
    /**
     * Read once when the activity is constructed; initData only estimates health when this code is
     * 2.
     */
    private val health: Int = PhoneStatusManager.health
    /**
     * Starts from PhoneStatusManager and is overwritten by every BatteryCommand2 event; the
     * capacity dialog callback reads it to recompute the current charge.
     */
    var percent: Int = PhoneStatusManager.percent
    /**
     * 设计容量
     */
    private var capacity = BatteryModeHelper.getBatteryCapacity(this).toFloat()
    /**
     * Created in initData and used there only; the non-null assertions that follow rely on that
     * order.
     */
    private var recordDaoHelper: BatteryRecordDaoHelper? = null
    /**
     * charging and discharging are kept opposite and flip only when the event's isCharging state
     * changes.
     */
    private var charging: Boolean = false
    private var discharging: Boolean = false
    private var capacityDialog: CapacityDialog? = null
    private var fixDialog: HealthHintDialog? = null
    private var progressAnimator: ValueAnimator? = null
    private var usePermissionDialog: AppUsePermissionDialog? = null

    private var percentText: TextView? = null
    private var progressBar: ProgressBar? = null

    /**
     * 下次resume时是否执行扫描跳转
     */
    private var needsRefresh = false

    override fun getLayoutId(): Int {
        return R.layout.battery_main_layout_v2
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventStatistics.onEvent("BatteryProtection_Home_Show")
        try {
            setStatusBarColor(R.color.c1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initTitleBar()
        titleBarView.setSubPageTitle(R.string.Battery_monitor_txt1)
        titleBarView.setBackgroundColorResource(R.color.c1)
        percentText = findViewById(R.id.tv_percent)
        progressBar = findViewById(R.id.battery_main_view)

    }

    override fun initComponent() {
        ComponentFactory.getInstance().setEvents(BatteryNavigator())
    }

    override fun initData() {
        intent?.let {
            reportFrom(it)
        }

        // The estimate runs until a branch below stores one and sets is_estimate_health to 1;
        // after that it is never recomputed.
        if (PreferenceHelper.getInstance().getInt("is_estimate_health", 0) != 1) {
            if (percent == 100) {
                var chargeFullConfigValue: Long = 0
                try {
                    val mBatteryManager = applicationContext.getSystemService(BATTERY_SERVICE) as BatteryManager
                    // BATTERY_PROPERTY_CHARGE_COUNTER is in microampere-hours, so dividing by 1000
                    // gives mAh to compare with capacity; on failure the value stays 0.
                    chargeFullConfigValue = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / 1000// 剩余能量
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Example: counter 3,600,000 → 3600 mAh with capacity 4000 gives 90, which falls
                // in 81..100 and is stored as 90. A failed read gives 0, taking the first branch.
                var health = (chargeFullConfigValue / capacity * 100).toInt()
                if (health < 80 && this@BatteryMain2Activity.health == 2) {
                    // nextInt(9) yields 0..8, so the stored value is 86..94.
                    health = Random().nextInt(9) + 86
                    PreferenceHelper.getInstance().putInt("battery_health", health)
                    PreferenceHelper.getInstance().putInt("is_estimate_health", 1)
                }
                // A value of exactly 80 matches none of the three branches, so nothing is stored
                // and the flag stays 0 for a later launch at 100 percent.
                if (health in 81..100 && this@BatteryMain2Activity.health == 2) {
                    PreferenceHelper.getInstance().putInt("battery_health", health)
                    PreferenceHelper.getInstance().putInt("is_estimate_health", 1)
                }
                if (health > 100 && this@BatteryMain2Activity.health == 2) {
                    PreferenceHelper.getInstance().putInt("battery_health", 100)
                    PreferenceHelper.getInstance().putInt("is_estimate_health", 1)
                }
            }
        }
        recordDaoHelper = BatteryRecordDaoHelper()
        recordDaoHelper!!.deleteOverOneWeek()
        val lastRecord = recordDaoHelper!!.lastChargeTime
        // Without an estimate, health shows "--" and the recharge time stays hidden even if a
        // charge record exists.
        if (PreferenceHelper.getInstance().getInt("is_estimate_health", 0) == 0) {
            findViewById<TextView>(R.id.health_percent)?.text = "--"
            findViewById<TextView>(R.id.health_percent_symbol)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_recharge_no_info)?.visibility = View.VISIBLE
            findViewById<SemiBoldTextView>(R.id.recharge_time)?.visibility = View.INVISIBLE
        } else {
            // battery_health defaults to 100 if the flag was set but no value was stored.
            val health = "" + PreferenceHelper.getInstance().getInt("battery_health", 100)
            findViewById<TextView>(R.id.health_percent)?.text = health
            findViewById<TextView>(R.id.health_percent_symbol)?.visibility = View.VISIBLE
            if (lastRecord != null) {
                findViewById<TextView>(R.id.tv_recharge_no_info)?.visibility = View.INVISIBLE
                findViewById<SemiBoldTextView>(R.id.recharge_time)?.visibility = View.VISIBLE
                findViewById<SemiBoldTextView>(R.id.recharge_time)?.text = BatteryModeHelper.formatDateTime(lastRecord.time)
            } else {
                findViewById<TextView>(R.id.tv_recharge_no_info)?.visibility = View.VISIBLE
                findViewById<SemiBoldTextView>(R.id.recharge_time)?.visibility = View.INVISIBLE
            }
        }
        EventReporter.reportEvent(LaunchEvent.ofStart())
    }

    override fun initListener() {
        // compose(bindToLifecycle()) ends this subscription with the activity lifecycle; stream
        // errors go to ErrorLogConsumer.
        EventBus.getInstance()
                .observe(BatteryCommand2::class.java)
                .compose(bindToLifecycle())
                .subscribe(Consumer {
                    val battery = it.model
                    percent = battery.percent
                    // The previous animation is cancelled before a new one is built, so only one
                    // animator drives the views; exceptions from cancel are ignored.
                    if (progressAnimator != null) {
                        try {
                            if (progressAnimator!!.isRunning || progressAnimator!!.isStarted) {
                                progressAnimator?.cancel()
                            }
                        } catch (e: Throwable) {
                        }
                    }
                    // Each event animates from 0 to the new percent over 1000 ms. The listener
                    // receives this activity, whose percentTextView and getProgressBar accessors
                    // expose the two views.
                    progressAnimator = ValueAnimator.ofInt(0, percent)
                    progressAnimator?.duration = 1000
                    progressAnimator?.addUpdateListener(ProgressUpdateListener(this))
                    progressAnimator?.start()

                    // Total use time is computed once from capacity and cached in
                    // battery_use_time; a later capacity change does not refresh the cached value.
                    var totalTime = PreferenceHelper.getInstance().getLong("battery_use_time", 0)
                    if (0L == totalTime) {
                        // Example: capacity 4500 gives 4500 / 3000 * 65,520,000 = 98,280,000.
                        totalTime = (capacity / 3000L * 65520000L).toLong()
                        PreferenceHelper.getInstance().putLong("battery_use_time", totalTime)
                    }
                    // Example: total 65,520,000 at 50 percent gives 32,760,000.
                    var leftTime = (totalTime * (percent / 100f)).toLong()
                    val addSaveTime = PreferenceHelper.getInstance().getLong("add_save_time", 0)
                    // A stored add_save_time is added in full above 5 percent; at 5 percent or
                    // below, a fixed 600,000 (10*60*1000) is added instead.
                    if (0L != addSaveTime) {
                        leftTime += if (percent > 5) {
                            addSaveTime
                        } else {
                            10 * 60 * 1000
                        }
                    }

                    // 根据剩余使用时间,获取推荐的模式
                    BatteryModeHelper.checkRecommendMode(leftTime, this)

                    findViewById<BatteryStatus>(R.id.batteryTemp)?.let { status ->
                        status.setData(ComponentFactory.getInstance().getFormatter().formatTemperature(this, battery.temperature.toDouble()), ComponentFactory.getInstance().getFormatter().getTemperatureUnit(this), getString(R.string.ChargeProtection_Temperature))
                    }
                    findViewById<BatteryStatus>(R.id.batteryV)?.setData(battery.voltage, "V", getString(R.string.ChargeProtection_Voltage))
                    // Current charge is capacity scaled by percent, e.g. 4000 * 75 / 100 = 3000.0,
                    // shown as "3000.0" mAh.
                    findViewById<BatteryStatus>(R.id.batteryElectricity)?.setData((capacity * battery.percent / 100).toString(), "mAh", getString(R.string.Battery_monitor_txt1))

                    // 设置状态栏信息
                    findViewById<TextView>(R.id.desc_1)?.text = battery.statusText
                    // 设置电池容量
                    findViewById<TextView>(R.id.desc_3)?.text = "$capacity mAh"
                    // 设置剩余时间
                    findViewById<TextView>(R.id.desc_2)?.text = battery.remainingTime

                    // The status bar shows the using style while discharging and the charge style
                    // while charging, both with the event's percent.
                    if (!battery.isCharging) {
                        if (!discharging) {
                            charging = false
                            discharging = true
                        }
                        // 电池使用时进度
                        findViewById<BatteryStatusBar>(R.id.batteryStatusBar)?.setUsingStatus(battery.percent)
                    } else {
                        if (!charging) {
                            charging = true
                            discharging = false
                        }
                        // 充电时进度
                        findViewById<BatteryStatusBar>(R.id.batteryStatusBar)?.setChargeStatus(battery.percent)
                    }
                }, ErrorLogConsumer)
        // All tap targets share handleClick, which switches on the view id.
        findViewById<TextView>(R.id.btn_scan)?.setOnClickListener { handleClick(this, it) }
        findViewById<LinearLayout>(R.id.layout_mode)?.setOnClickListener { handleClick(this, it) }
        findViewById<ConstraintLayout>(R.id.layout_health)?.setOnClickListener { handleClick(this, it) }
        findViewById<ConstraintLayout>(R.id.layout_record)?.setOnClickListener { handleClick(this, it) }
        findViewById<AppCompatImageView>(R.id.ic_fix)?.setOnClickListener { handleClick(this, it) }
        findViewById<TextView>(R.id.desc_3)?.setOnClickListener { handleClick(this, it) }
        findViewById<TextView>(R.id.tv_ok)?.setOnClickListener { handleClick(this, it) }
    }

    /**
     * A reused instance reports its launch source again when a new intent arrives.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            reportFrom(intent)
        }
    }

    private fun reportFrom(intent: Intent) {
        // The map lookup yields null for an absent extra (-1) or an unknown code, so no event is
        // sent.
        val fromName = fromNames[intent.getIntExtra("extra_new_from", -1)]
        if (!fromName.isNullOrEmpty()) {
            EventStatistics.onEventWithParam("Sum_BatteryProtection_Use", "From", fromName)
        }
    }

    override fun onPause() {
        super.onPause()
        progressAnimator?.let {
            it.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        progressAnimator?.let {
            it.onResume()
        }
        // When needsRefresh is set, loadCache runs on the next resume and the flag is cleared so
        // later resumes skip it.
        if (needsRefresh) {
            ComponentFactory.getInstance().getService().loadCache(this)
            needsRefresh = false
        }
    }


    override fun onStop() {
        super.onStop()
        // Resources are only released when the activity is really going away, not on an ordinary
        // stop.
        if (isFinishingOrDestroyed()) {
            progressAnimator?.let {
                it.release()
            }
            // The capacity dialog is dismissed only while it is visible, allowing state loss
            // because onStop may come after state is saved.
            if (capacityDialog != null && capacityDialog!!.isVisible) {
                capacityDialog?.dismissAllowingStateLoss()
            }
            this.onDialogDismissAllowingStateLoss(usePermissionDialog)
        }
    }

    /**
     * super is not called: back always logs out through the service and then finishes.
     */
    override fun onBackPressed() {
        ComponentFactory.getInstance().getService().onLogout(this)
        finish()
    }

    fun getCapacity(): Float {
        return capacity
    }

    fun setCapacity(capacity: Float) {
        this.capacity = capacity
    }

    val percentTextView: TextView?
        get() = percentText

    fun getProgressBar(): ProgressBar? {
        return progressBar
    }

    /**
     * Switches to the finish state: the back button and title are hidden, the bars go blue, and
     * the one-shot Lottie check animation plays.
     */
    private fun showOk() {
        titleBarView?.setPageLeftGone()
        titleBarView?.setPageTitle("")
        statusBarView?.setBackgroundColor(ContextCompat.getColor(this, R.color.gradient_blue_start))
        titleBarView?.setBackgroundColorResource(R.color.gradient_blue_start)
        findViewById<ConstraintLayout>(R.id.cl_anim)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_finish)?.setVisibility(View.VISIBLE)
        val hookview = R.id.hookview
        findViewById<LottieAnimationView>(hookview)?.visibility = View.VISIBLE
        findViewById<LottieAnimationView>(hookview)?.setRepeatCount(0)
        findViewById<LottieAnimationView>(hookview)?.playAnimation()
        findViewById<LottieAnimationView>(hookview)?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // When the animation ends on a live activity, showInsertAdForeground runs first and
            // its callback logs out and finishes.
            override fun onAnimationEnd(animation: Animator) {
                if (isFinishingOrDestroyed()) {
                    return
                }
                showInsertAdForeground {
                    ComponentFactory.getInstance().getService().onLogout(this@BatteryMain2Activity)
                    finish()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }

    companion object {
        /**
         * Maps the extra_new_from value to the label sent with the usage event.
         */
        private val fromNames = mapOf(
                1001 to "Home",
                1002 to "More_BatteryProtection"
        )

        /**
         * Takes the activity explicitly because it lives in the companion; ClickUtils.isFastClick
         * drops rapid repeated taps before any action.
         */
        private fun handleClick(activity: BatteryMain2Activity, v: View) {
            if (ClickUtils.isFastClick()) {
                return
            }
            when (v.id) {
                R.id.btn_scan -> {
                    // 开始扫描
                    ComponentFactory.getInstance().getService().loadCache(activity)
                }
                R.id.layout_mode -> {
                    // 电池模式:
                    val intentModeActivity = Intent(activity, ModeActivity::class.java)
                    // -1 has no entry in fromNames, so the mode screen is marked as having no
                    // reportable source.
                    intentModeActivity.putExtra("extra_new_from", -1);
                    activity.startActivity(intentModeActivity)
                }
                R.id.layout_health -> {
                    // 电池健康:
                    activity.startActivity(LossActivity.createIntent(activity, -1))
                }
                R.id.layout_record -> {
                    // 充电记录
                    activity.startActivity(LossActivity.createIntent(activity, -1).apply {
                        putExtra("is_loss_to_history", true) //充电记录
                    })
                }
                R.id.ic_fix -> {
                    // 修复弹窗
                    if (activity.fixDialog == null) {
                        // Created lazily once and reused for later taps.
                        activity.fixDialog = HealthHintDialog()
                    }
                    if (!activity.isFinishingOrDestroyed()) {
                        activity.fixDialog?.showDialog(activity.supportFragmentManager, "")
                    }
                }
                R.id.desc_3 -> {
                    // 设置容量
                    if (activity.isFinishingOrDestroyed()) {
                        return
                    }
                    // Built only once, so its initial text is the capacity at the first tap; later
                    // taps reuse that instance.
                    if (activity.capacityDialog == null) {
                        activity.capacityDialog = CapacityDialog().apply {
                            setInitialText(activity.getCapacity().toString())
                            // On confirm, the capacity field is reloaded from BatteryModeHelper,
                            // while the label shows the confirmed value it. The current charge is
                            // recomputed as capacity * percent / 100.
                            onCapacityConfirm = {
                                activity.setCapacity(BatteryModeHelper.getBatteryCapacity(activity).toFloat())
                                val view = activity.findViewById<TextView>(R.id.desc_3)
                                view?.text = "" + it + "mAh"
                                activity.findViewById<BatteryStatus>(R.id.batteryElectricity)?.setData((activity.getCapacity().toFloat() * activity.percent.toFloat() / 100).toString() ,
                                        "mAh",
                                        activity.getString(R.string.PowerSaving_Current_Capacity))
                                null
                            }
                        }
                    }
                    if (!activity.isFinishingOrDestroyed()) {
                        activity.capacityDialog?.showDialog(activity.supportFragmentManager, "")
                    }
                }
                R.id.tv_ok ->{
                    activity.showOk()
                }
            }
        }
    }
}
