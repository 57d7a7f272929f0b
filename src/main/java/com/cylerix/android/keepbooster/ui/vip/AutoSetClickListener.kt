/*
 * Routes three buttons of the schedule screen into AutoSetTimeFragment, picked by clickType: 0
 * toggles edit mode, 1 opens the time picker to add a slot, and 2 deletes the items selected in
 * edit mode. The host is untyped and cast in each branch.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.view.View

import com.jalvator.ads.ad.common.GsonProvider
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper

import java.util.Calendar

class AutoSetClickListener(val clickType: Int, val host: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> AutoSetTimeFragment.toggleEditMode(host as AutoSetTimeFragment)
            1 -> {
                // A cached VIP state is reused only while DeviceUtils.isThrottledWall5s() returns
                // true; otherwise it is recomputed as memberlevel above 0 and cached again.
                val purchased = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    DeviceUtils.getCachedVipState()!!
                } else {
                    DeviceUtils.setCachedVipState((UserManager.getUserModel()?.memberlevel ?: 0) > 0)
                    DeviceUtils.getCachedVipState()!!
                }
                if (purchased) {
                    val current = Calendar.getInstance()
                    val totalMinutes = current.get(Calendar.HOUR_OF_DAY) * 60 + current.get(Calendar.MINUTE)
                    // The current time becomes the picker's starting flags with the enabled bit
                    // clear: 09:15 is 555 minutes, which shifts to 1110. Position -1 makes the
                    // picker add a slot rather than edit one.
                    val timeWithFlags = totalMinutes shl 1
                    (host as AutoSetTimeFragment).showTimePicker(-1, timeWithFlags)
                }
            }
            2 -> {
                val adapter = (host as AutoSetTimeFragment).getAdapter()
                adapter?.data?.also { data ->
                    val selectedItems = data.filter { it.isEnabled }
                    // Items are picked by isEnabled, the edit-mode selection mark, not by the
                    // enabled bit of flags. The list is saved under the host's storage key even
                    // when nothing was removed.
                    if (selectedItems.isNotEmpty()) {
                        data.removeAll(selectedItems)
                        AutoSetTimeFragment.toggleEditMode(host)
                    }
                    host.getAdapter()?.notifyDataSetChanged()
                    val currentListJson = GsonProvider.getGson().toJson(data)
                    PreferenceHelper.getInstance().putString(host.getStorageKey(), currentListJson)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
