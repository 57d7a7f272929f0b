/*
 * Handles clicks on the two mode rows of ModeChangeFragment, picking the action by type. Type 0
 * opens LowPowerSetActivity. Type 1 opens TimingSetActivity only when exact alarms can be
 * scheduled. Otherwise it starts the fragment's permission poll and passes the activity to the
 * component service. Fast repeated clicks are ignored for both types.
 */
package com.cylerix.android.battery.ui.mode

import android.view.View
import com.android.skyunion.component.ComponentFactory
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper

class ModeOptionClickListener(private val type: Int, private val fragment: ModeChangeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> if (!ClickUtils.isFastDoubleClick()) {
                fragment.openActivity(LowPowerSetActivity::class.java)
            }
            1 -> {
                if (!ClickUtils.isFastDoubleClick()) {
                    val activity = fragment.activity
                    if (activity != null) {
                        if (!PermissionsHelper.canScheduleExactAlarms(activity)) {

                            // The poll starts before the activity is handed to the service, so the
                            // mode screen can reopen once the permission is granted. The return
                            // keeps the timing screen from opening without it.
                            ModeChangeFragment.schedulePermissionPoll(fragment)
                            val componentFactory = ComponentFactory.getInstance()
                            componentFactory.getService().attachActivity(activity)

                            return
                        }
                        fragment.openActivity(TimingSetActivity::class.java)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
