/*
 * Binds each schedule time item to a row. An item's flags packs a minute of the day together with
 * an on bit, and these are decoded into HH:mm text and a switch. An external listener handles the
 * switch changes and uses the row position stored in the switch's tag. Edit mode shows a status
 * toggle on every row and forces a full rebind.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.widget.CompoundButton

import com.cylerix.android.keepbooster.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AutoJunkSetTimeAdapter : BaseQuickAdapter<SetTimeItem, BaseViewHolder> {
    private var editMode: Boolean = false      // 编辑模式

    constructor() : super(2131558767, null)
    constructor(data: ArrayList<SetTimeItem>?) : super(2131558767, data)

    override fun convert(helper: BaseViewHolder, item: SetTimeItem) {
        // time
        val minute = item.flags / 2
        val hour = minute / 60
        val minuteStr = String.format("%02d", (minute % 60))
        val hourStr = String.format("%02d", hour)
        helper.setText(R.id.tvTime, "$hourStr:$minuteStr")
        // multi
        helper.setOnCheckedChangeListener(R.id.timeSwitch, null)
        helper.setChecked(R.id.timeSwitch, item.flags % 2 == 1)
        // The tag carries the row position, which lets the shared listener find which item
        // changed.
        helper.setTag(R.id.timeSwitch, helper.layoutPosition)
        helper.setOnCheckedChangeListener(R.id.timeSwitch, this.checkedListener)

        helper.addOnClickListener(R.id.tvTime)
        helper.addOnClickListener(R.id.ivDelete)

        // 编辑模式
        if (editMode) {
            // Both helpers take a visible flag. Passing false to setGone collapses the toggle with
            // GONE instead of leaving blank space.
            helper.setVisible(R.id.timeStatus, editMode)
        } else {
            helper.setGone(R.id.timeStatus, editMode)
        }
        helper.setOnCheckedChangeListener(R.id.timeStatus, null)
        helper.setChecked(R.id.timeStatus, item.isEnabled)
        helper.setOnCheckedChangeListener(R.id.timeStatus, AutoSetItemCheckListener(item))
    }

    /**
     * Tests the low on bit of each item's flags. An empty list returns true.
     */
    fun isNoneChecked(): Boolean {
        for (item in this.data) {
            if ((item.flags and 1) == 1) {
                return false
            }
        }
        return true
    }

    /**
     * Rows that were bound before this is set keep the old listener, possibly null, until they are
     * rebound.
     */
    private var checkedListener: CompoundButton.OnCheckedChangeListener? = null
    fun setCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedListener = listener
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        this.notifyDataSetChanged()
    }

}
