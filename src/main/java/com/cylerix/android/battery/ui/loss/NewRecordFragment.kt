/*
 * Shows the phone's battery capacity and, once a health estimate exists, the health percentage,
 * the capacity scaled by it, minutes and percent gained in the current charge, and a battery image
 * filled to match. initValue reads these once from BatteryModeHelper, PreferenceHelper and
 * PhoneStatusManager when the view is built; onResume only logs an event and does not refresh
 * them. The capacity button opens a reused CapacityDialog, whose confirm callback rewrites only
 * the total capacity label.
 */
package com.cylerix.android.battery.ui.loss

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.android.pelrivik.baseui.BaseFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.battery.R
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.battery.data.PhoneStatusManager
import com.cylerix.android.battery.ui.dialog.CapacityDialog
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.android.synthetic.main.fragment_new_record.*

class NewRecordFragment : BaseFragment() {

    // Stays 100 until a stored health value is read.
    private var health: Int = 100
    private var capacityValue = 0
    // Created on first open and reused, so its initial text is the capacity from that first open.
    private var capacityDialog: CapacityDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_new_record

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        hideTitleBar()
        hideStatusBarView()

        initValue()
    }

    override fun onResume() {
        super.onResume()
        EventStatistics.onEvent("BatteryProtection_RecentlyRecord_Show")
    }

    override fun initListener() {
        fix_capacity?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastDoubleClick()) return
                showDialog()
            }

        })
    }

    override fun initData() {

    }

    private fun initValue() {
        // Truncates any fractional capacity.
        capacityValue = BatteryModeHelper.getBatteryCapacity(context).toInt()
        total_capacity?.text = capacityValue.toString()

        val isEstimateHealth = PreferenceHelper.getInstance().getInt("is_estimate_health", 0)
        // A stored 0 means no health estimate yet, so every derived field shows a placeholder.
        if (isEstimateHealth == 0) {
            health_value?.text = "--"
            context?.let { health_value?.setTextColor(ContextCompat.getColor(it, R.color.t4)) }
            symbol?.visibility = View.INVISIBLE
            health_desc?.setText(R.string.BatteryProtection_First)
            current_capacity?.text = "--"
            chargedTime?.text = "--"
            chargePercent?.text = "--"
        } else {
            health = PreferenceHelper.getInstance().getInt("battery_health", 100)
            health_value?.text = health.toString()
            context?.let { health_value?.setTextColor(ContextCompat.getColor(it, R.color.white)) }
            symbol?.visibility = View.VISIBLE
            // For example, 4000 at health 85 gives 4000 * 85 / 100 = 3400.
            current_capacity?.text = (capacityValue * health / 100f).toInt().toString()

            // A start time of 0 means no charge start was recorded.
            if (PhoneStatusManager.startChargeTime != 0L && PhoneStatusManager.isCharging) {
                // Whole minutes since charging began, for example 150000 ms gives 2.
                chargedTime?.text = ((System.currentTimeMillis() - PhoneStatusManager.startChargeTime) / 60000).toInt().toString()
                chargePercent?.text = (PhoneStatusManager.percent - PhoneStatusManager.startPercent).toString()
            } else {
                chargedTime?.text = "--"
                chargePercent?.text = "--"
            }

            // the battery image is filled up to 95% of the clip range at full health
            ((clip_battery.drawable as LayerDrawable).findDrawableByLayerId(R.id.clip_drawable) as ClipDrawable).level = ((health.toFloat() / 100f) * 95 * 100).toInt()
        }

    }

    private fun showDialog() {
        if (capacityDialog == null) {
            capacityDialog = CapacityDialog().setInitialText(capacityValue.toString())
        }
        // Reassigned on each open so the callback updates this fragment's current label.
        capacityDialog?.onCapacityConfirm = {
            total_capacity?.text = it
        }

        // Returns without showing when the fragment is detached or its activity is closing.
        val activity = activity ?: return
        if (activity.isFinishing) return
        val manager = activity.supportFragmentManager ?: return
        capacityDialog?.show(manager, "")
    }

}
