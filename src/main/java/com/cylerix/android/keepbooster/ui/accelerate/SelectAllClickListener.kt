/*
 * Select-all toggle for the app list. It flips the activity's allChecked flag and writes the new
 * value into every checkedMap entry. It then swaps the select-all icon and refreshes the adapter
 * and the selection UI so they show the new state.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

class SelectAllClickListener(
    private val activity: AccelerateScanAndListActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clicks that ClickUtils judges a fast double click are ignored, so the state cannot flip
        // twice.
        if (!ClickUtils.isFastDoubleClick()) {
            activity.allChecked = !activity.allChecked

            activity.checkedMap?.entries?.forEach { entry ->
                entry.setValue(activity.allChecked)
            }

            if (activity.allChecked) {
                // all-selected icon
                activity.findViewById<AppCompatImageView>(
                    R.id.iv_choose_all
                )?.setImageResource(R.drawable.choose)
            } else {
                // none-selected icon
                activity.findViewById<AppCompatImageView>(
                    R.id.iv_choose_all
                )?.setImageResource(R.drawable.unchoose)
            }

            activity.adapter?.notifyDataSetChanged()
            activity.updateSelectionUi()
        }
    }
}
