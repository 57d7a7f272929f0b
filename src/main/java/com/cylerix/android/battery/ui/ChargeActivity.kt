/*
 * Renders a battery detail screen from BatteryCommand2 events published on the shared EventBus,
 * with the subscription tied to the activity lifecycle. Each event's model fills the temperature,
 * voltage, current-capacity and text rows. It then picks a charging or discharging branch from the
 * model's own isCharging value, which sets the status label, the estimate text and the status bar.
 * Both branches end by driving the circular progress ring through animateProgress, which animates
 * only while the ring reads zero. The private isCharging and isDischarging flags change only
 * through markCharging and markDischarging, which keep them from both reading true.
 */
package com.cylerix.android.battery.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.component.ComponentFactory
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.battery.R
import com.cylerix.android.battery.event.BatteryCommand2
import com.cylerix.android.battery.model.BatteryInfo
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.battery.widget.BatteryStatus
import com.cylerix.android.battery.widget.BatteryStatusBar
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.coustom.view.CircleProgressBar
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.blankj.utilcode.util.SpanUtils

import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax

class ChargeActivity : BaseActivity() {

    /**
     * Holds the model from the most recent event and is replaced on every event.
     */
    private var batteryInfo: BatteryInfo? = null
    /**
     * Keeps the ring animation started in animateProgress referenced by the activity.
     */
    private var animator: ValueAnimator? = null

    /**
     * 放电
     */
    private var isDischarging = false
    private var isCharging = false

    override fun getLayoutId(): Int {
        return R.layout.activity_charge
    }

    override fun initData() {
        EventStatistics.prepare()
        // A null Context is passed explicitly, and the cast selects the sendEvent overload that
        // takes a Context.
        EventStatistics.sendEvent(null as Context?, "app_open")

        findViewById<AppCompatTextView>(R.id.p_title_bar_left_btn)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Repeated taps inside the fast-click window of ClickUtils are ignored, so
                    // finish is not triggered twice.
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    finish()

                }
            }
        )

    }

    @SuppressLint
    override fun initListener() {
        // Events arrive only while the lifecycle binding allows. Failures go to ChargeErrorLogger,
        // completion does nothing, and RequestMax asks for unbounded demand.
        EventBus
            .getInstance()
            .observe(BatteryCommand2::class.java)
            .compose(bindToLifecycle())
            .subscribe({ command ->
                batteryInfo = command.model
                // Inside run the receiver is the model, so this.isCharging below reads the model's
                // flag, not the activity field of the same name.
                batteryInfo?.run {
                    // Design capacity from BatteryModeHelper, used both for the mAh rows and for
                    // the time-to-full estimate.
                    val totalCapacity = BatteryModeHelper.getBatteryCapacity(this@ChargeActivity)
                    val temperatureUnit =
                        ComponentFactory.getInstance().getFormatter()
                            .getTemperatureUnit(this@ChargeActivity)
                    val temperatureValue = temperature.toDouble()

                    findViewById<BatteryStatus>(R.id.batteryTemp)?.run {
                        setData(
                            ComponentFactory.getInstance().getFormatter()
                                .formatTemperature(this@ChargeActivity, temperatureValue),
                            temperatureUnit,
                            getString(R.string.ChargeProtection_Temperature)
                        )
                    }

                    findViewById<BatteryStatus>(R.id.batteryV)?.run {
                        setData(voltage, "V", getString(R.string.ChargeProtection_Voltage))
                    }

                    findViewById<BatteryStatus>(R.id.batteryElectricity)?.run {
                        // Current charge in mAh is the percentage of the total: 40 percent of 3000
                        // gives 1200.
                        setData(
                            (percent * totalCapacity / 100).toString(),
                            "mAh", getString(R.string.PowerSaving_Current_Capacity)
                        )
                    }

                    findViewById<TextView>(R.id.desc_1)?.run {
                        text = statusText
                    }

                    findViewById<TextView>(R.id.desc_3)?.run {
                        text = "$totalCapacity mAh"
                    }
                    findViewById<TextView>(R.id.desc_2)?.run {
                        text = remainingTime
                    }
                    val lastFullTime = PreferenceHelper.getInstance().getLong("last_time_full_charged", 0L)
                    // A stored 0 is treated as never fully charged, so the placeholder text is
                    // shown instead of an elapsed time.
                    if (lastFullTime != 0L) {
                        findViewById<TextView>(R.id.desc_4)?.run {
                            // Formats the milliseconds elapsed since the last full charge with
                            // BatteryModeHelper.
                            text = BatteryModeHelper.formatDuration(System.currentTimeMillis() - lastFullTime)
                        }
                    } else {
                        findViewById<TextView>(R.id.desc_4)?.run {
                            setText(R.string.BatteryProtection_Recharge_Detail_noLastRecharge)
                        }

                    }

                    findViewById<TextView>(R.id.tv_num)?.run {
                        text = percent.toString()
                    }

                    // Discharging branch: shows the scaled usage estimate and the using style of
                    // the status bar.
                    if (!this.isCharging) {
                        markDischarging()
                        findViewById<TextView>(R.id.tv_charging)?.run {
                            setText(R.string.BatteryProtection_Recharge_Discharging)
                        }

                        // battery_use_time is scaled by the current percentage. With a stored 600
                        // and a percent of 40, useTimeLeft is 240.
                        val useTimeLeft =
                            (PreferenceHelper.getInstance().getLong("battery_use_time", 0L) * percent / 100F).toLong()
                        findViewById<TextView>(R.id.tv_charge)?.run {
                            text = getString(R.string.PowerSaving_Estimate_Remain_Use) + BatteryModeHelper.formatRemainTime(useTimeLeft, applicationContext)
                        }

                        findViewById<TextView>(R.id.tv_charge)?.visibility = View.VISIBLE
                        findViewById<BatteryStatusBar>(R.id.batteryStatusBar)?.run {
                            setUsingStatus(percent)
                        }

                    } else {

                        markCharging()
                        // tv_charge is made visible in both branches before its text is set.
                        findViewById<TextView>(R.id.tv_charge)?.visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tv_charging)?.run {
                            setText(R.string.ChargeProtection_Charing)
                        }

                        findViewById<BatteryStatusBar>(R.id.batteryStatusBar)?.run {
                            setChargeStatus(percent)
                        }

                        // minutes left until the battery is full
                        val totalMinutes =
                            (totalCapacity * (100 - percent) / (capacity * 100) * 60).toInt()
                        // At 100 percent no countdown is built. A non-zero health value is shown
                        // as minutes after the ChargeProtection_31 text, while zero shows the
                        // fully charged string.
                        if (percent == 100) {
                            if (health != 0) {
                                findViewById<TextView>(R.id.tv_charge)?.run {
                                    text = SpanUtils()
                                        .append(getString(R.string.ChargeProtection_31))
                                        .append(getString(R.string.ChargeProtection_Minutes, health.toString()))
                                        .create()
                                }
                            } else {
                                findViewById<TextView>(R.id.tv_charge)?.run {
                                    setText(R.string.ChargeProtection_Chared)
                                }
                            }
                        } else {
                            // Worked example: total capacity 4000, percent 50 and capacity 1000
                            // give 4000 * 50 / 100000 * 60 = 120 minutes.
                            findViewById<TextView>(R.id.tv_charge)?.run {
                                val spanUtils = SpanUtils().append(getString(R.string.ChargeProtection_LastTime))
                                val appContext: Context = applicationContext
                                val minutesValue = totalMinutes.toFloat()
                                // Splits the minutes into hours and a remainder: 125 minutes
                                // becomes 2 and 5, so the hours-and-minutes string is used. Under
                                // 60 minutes only the minutes string is used.
                                val hours = (minutesValue / 60.0F).toInt()
                                val minutes = (minutesValue % 60.0F).toInt()
                                val remainingText = if (hours > 0) {
                                    // If the formatted resource is missing, a compact fallback
                                    // such as 2h5m is built instead.
                                    try {
                                        appContext.resources.getString(
                                            R.string.PowerSaving_Estimate_Remain_Time,
                                            hours.toString(), minutes.toString()
                                        )
                                    } catch (e: Resources.NotFoundException) {
                                        "${hours}h${minutes}m"
                                    }
                                } else {
                                    try {
                                        appContext.resources.getString(
                                            R.string.BatteryProtection_Home_Remaining_Time,
                                            minutes.toString()
                                        )
                                    } catch (e: Resources.NotFoundException) {
                                        "${minutes}m"
                                    }
                                }
                                spanUtils.append(remainingText)
                                text = spanUtils.create()
                            }
                        }
                    }
                    // This runs for both branches, so the ring always shows the latest charge
                    // percentage.
                    animateProgress(findViewById(R.id.circle_progress_bar), percent)

                }
            }, ChargeErrorLogger.instance, io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE)
    }

    /**
     * Sets up the status bar and tints it with the blue gradient start color.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        setStatusBarColor(R.color.gradient_blue_start)

    }

    fun afterInit() {
    }

    private fun animateProgress(progressBar: CircleProgressBar?, toValue: Int) {
        // Once the ring shows progress, later events jump straight to the new value, and only from
        // zero does it animate up over 1500 ms. A percent of 0 leaves the ring at zero, so the
        // next event animates again.
        if (progressBar!!.progress > 0) {
            progressBar.progress = toValue
        } else {
            animator = ValueAnimator.ofInt(0, toValue).setDuration(1500)
            animator?.addUpdateListener { progressBar.progress = it.animatedValue as Int }
            animator?.start()
        }
    }

    /**
     * Flips state only on a change and always clears isCharging, so the two flags never both read
     * true.
     */
    private fun markDischarging() {
        if (!isDischarging) {
            isDischarging = true
            isCharging = false
        }

    }

    /**
     * Mirror of markDischarging: sets charging and clears discharging, and does nothing if already
     * charging.
     */
    private fun markCharging() {
        if (!isCharging) {
            isCharging = true
            isDischarging = false
        }
    }

}
