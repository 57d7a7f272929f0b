/*
 * Click handler for one row of the battery app list: it flips that package's checked flag in the
 * activity's shared checked map, refreshes the activity's button state, then redraws just that
 * row.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.view.View
import com.cylerix.android.keepbooster.util.AppInfoBattery
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.utils.ClickUtils

internal class AppToggleClickListener(
    private val adapter: BatteryScanAndListActivity.AppListAdapter,
    private val appInfo: AppInfoBattery,
    private val holder: BaseViewHolder?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Rapid repeat taps are dropped so one burst flips the flag only once.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        val mCheckedMap = BatteryScanAndListActivity.getCheckedMap(adapter.activity)
        mCheckedMap[appInfo.packageName!!] = !BatteryScanAndListActivity.getCheckedMap(adapter.activity)[appInfo.packageName!!]!!
        BatteryScanAndListActivity.refreshButtonState(adapter.activity)
        adapter.notifyItemChanged(holder?.adapterPosition!!)
    }
}
