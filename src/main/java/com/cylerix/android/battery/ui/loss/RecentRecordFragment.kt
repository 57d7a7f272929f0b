/*
 * Fills a battery record screen from the device's design capacity, a stored health percentage and
 * the live charging state, then sets how far a battery image is clipped. When the stored estimate
 * flag is 0 or missing, health, current capacity, charged minutes and charge percent all show "--"
 * instead. Tapping the fix-capacity text opens one reused capacity dialog, and its confirm
 * callback replaces the total capacity and its label. Each resume logs a show event.
 */
package com.cylerix.android.battery.ui.loss

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseFragment
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.battery.R
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper

class RecentRecordFragment  : BaseFragment() {
    /**
     * Design capacity read in onViewCreated2, truncated to Int; later replaced by the dialog's
     * confirmed value and used as the dialog's starting text.
     */
    private var totalCapacity = 0
    private var capacityDialog: com.cylerix.android.battery.ui.dialog.CapacityDialog? = null
    /**
     * Health percentage; stays 100 unless a stored estimate exists.
     */
    private var batteryHealth = 100

    override fun onViewDestroyedHook() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_record;
    }

    override fun initBeforeView() {
    }

    override fun initData() {
        // If the view is not yet available, no listener is attached; rapid repeat taps are
        // ignored.
        getView()?.findViewById<TextView>(R.id.fix_capacity)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        EventStatistics.logEvent2("BatteryProtection_RecentlyRecord_Show")
    }

    override fun onViewCreated2(view: View?, savedInstanceState: Bundle?) {
        hideTitleBar()
        hideStatusBarView()
        totalCapacity = com.cylerix.android.battery.drawing.BatteryModeHelper.getBatteryCapacity(context).toInt()
        getView()?.findViewById<SemiBoldTextView>(R.id.total_capacity)?.text = (totalCapacity.toString())

        if (PreferenceHelper.getInstance().getIntOrDefault("is_estimate_health", 0) == 0) {
            // 未计算过
            getView()?.findViewById<SemiBoldTextView>(R.id.health_value)?.text = ("--")
            context?.let {
                getView()?.findViewById<SemiBoldTextView>(R.id.health_value)?.setTextColor(ContextCompat.getColor(it, R.color.t4))
            }
            getView()?.findViewById<TextView>(R.id.symbol)?.visibility = View.INVISIBLE
            getView()?.findViewById<TextView>(R.id.health_desc)?.setText(R.string.BatteryProtection_First)
            getView()?.findViewById<SemiBoldTextView>(R.id.current_capacity)?.text = ("--")
            getView()?.findViewById<SemiBoldTextView>(R.id.chargedTime)?.text = ("--")
            getView()?.findViewById<SemiBoldTextView>(R.id.chargePercent)?.text = ("--")
        } else {
            // A missing key falls back to 100, which shows full health.
            batteryHealth = PreferenceHelper.getInstance().getIntOrDefault("battery_health", 100)
            getView()?.findViewById<SemiBoldTextView>(R.id.health_value)?.text = (batteryHealth.toString())
            context?.let{
                getView()?.findViewById<SemiBoldTextView>(R.id.health_value)?.setTextColor(ContextCompat.getColor(it, R.color.white))
            }
            getView()?.findViewById<TextView>(R.id.symbol)?.visibility = View.VISIBLE
            // Current capacity is total scaled by health, e.g. 4000 * 85 / 100.0f = 3400.0, shown
            // as "3400".
            getView()?.findViewById<SemiBoldTextView>(R.id.current_capacity)?.text = ((totalCapacity * batteryHealth / 100.0f).toInt().toString())
            // Session figures need both a recorded start time and an ongoing charge; otherwise
            // they show "--".
            if (com.cylerix.android.battery.data.PhoneStatusManager.startChargeTime != 0L && com.cylerix.android.battery.data.PhoneStatusManager.isCharging) {
                // Elapsed milliseconds divided by 60000 give whole minutes, e.g. 150000 ms shows
                // "2".
                getView()?.findViewById<SemiBoldTextView>(R.id.chargedTime)?.text = (((System.currentTimeMillis() - com.cylerix.android.battery.data.PhoneStatusManager.startChargeTime) / 60000).toInt().toString())
                getView()?.findViewById<SemiBoldTextView>(R.id.chargePercent)?.text = ((com.cylerix.android.battery.data.PhoneStatusManager.percent - com.cylerix.android.battery.data.PhoneStatusManager.startPercent).toString())
            } else {
                getView()?.findViewById<SemiBoldTextView>(R.id.chargedTime)?.text = ("--")
                getView()?.findViewById<SemiBoldTextView>(R.id.chargePercent)?.text = ("--")
            }
            // requireView throws if the view is gone, unlike the null-tolerant lookups above.
            val imageView = requireView().findViewById<AppCompatImageView>(R.id.clip_battery)
            val layerDrawable = imageView!!.drawable as LayerDrawable
            val clipDrawable = layerDrawable.findDrawableByLayerId(R.id.clip_drawable) as ClipDrawable
            // ClipDrawable levels run 0 to 10000, so health 100 gives 9500 and health 80 gives
            // 7600, capping the fill at 95%.
            clipDrawable.level = (batteryHealth / 100.0f * 95 * 100).toInt()
        }

    }

    private fun showDialog() {
        // The dialog is built once, and its initial text is set only at that point.
        if (capacityDialog == null) {
            capacityDialog = com.cylerix.android.battery.ui.dialog.CapacityDialog()
            capacityDialog?.setInitialText(totalCapacity.toString())
        }
        // The callback is reassigned on each show and updates only total capacity, not current
        // capacity.
        capacityDialog?.onCapacityConfirm = {
            totalCapacity = it.toInt()
            getView()?.findViewById<SemiBoldTextView>(R.id.total_capacity)?.text = (totalCapacity.toString())
        }
        // The dialog is shown only when the fragment has an activity that is not finishing.
        activity?.let {
            if (!it.isFinishing)
                capacityDialog?.showDialog(it.supportFragmentManager, "")
        }
    }
}
