/*
 * Click handler for the mode-change screen's two entries, chosen by index. Index 0 opens
 * LowPowerSetActivity. Index 1 opens TimingSetActivity if the alarm permission is already held;
 * otherwise it starts the permission poll and attaches the activity to a component service. Fast
 * repeat clicks are ignored, and any other index throws.
 */
package com.cylerix.android.battery.ui.mode

import android.view.View
import com.android.skyunion.component.ComponentFactory
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper

class ModeChangeClickListener(private val index: Int, private val fragment: ModeChangeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                if (ClickUtils.isFastClick()) return
                fragment.openActivity(LowPowerSetActivity::class.java)
            }
            1 -> {
                if (ClickUtils.isFastClick()) return
                // A detached fragment makes the click do nothing.
                val activity = fragment.activity ?: return
                if (!PermissionsHelper.hasAlarmPermission(activity)) {
                    ModeChangeFragment.schedulePermissionPoll(fragment)
                    val acModule = ComponentFactory.getInstance().getService()
                    acModule.attachActivity(activity)
                } else {
                    fragment.openActivity(TimingSetActivity::class.java)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
