/*
 * Holds the views of one group row in the large-file list and fills them from a TrashGroup.
 * onBindView sets the name, formatted size, icon, expand arrow and a check icon picked by
 * data.status. It also wires the check icon to toggle the group's checked state and report the
 * change through CheckChangeListener. The adapter uses changeArrow and setOnClick to update the
 * expand state and handle row clicks.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.formatStorageNumber
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH
import com.pelrivik.android.base.utils.CleanUnitUtil

class LargeFileGroupItemViewHolder(itemView: View?) : GroupVH(itemView) {

    var tvTypeName: TextView? = null
    var mIvIcon: AppCompatImageView? = null
    var tvTotalSize: TextView? = null
    var iv_arrow: AppCompatImageView? = null
    /**
     * Shown only while the group is collapsed.
     */
    var v_bom: View? = null
    var mChooseAll: AppCompatImageView? = null

    init {
        mIvIcon = itemView?.findViewById(R.id.iv_icon)
        tvTypeName = itemView?.findViewById(R.id.name)
        tvTotalSize = itemView?.findViewById(R.id.tv_total_size)

        iv_arrow = itemView?.findViewById(R.id.iv_arrow)
        v_bom = itemView?.findViewById(R.id.v_bom)
        mChooseAll = itemView?.findViewById(R.id.iv_status)
    }

    /**
     * Closing always shows v_bom; opening hides it only when isSelect is false and otherwise
     * leaves it unchanged.
     */
    fun changeArrow(isOpen: Boolean, isSelect: Boolean) {
        iv_arrow?.isSelected = isOpen
        if (isOpen) {
            if (!isSelect) {
                v_bom?.visibility = View.GONE
            }
        } else {
            v_bom?.visibility = View.VISIBLE
        }
    }

    var listener: View.OnClickListener? = null

    fun setOnClick(listener: View.OnClickListener?) {
        this.listener = listener
        itemView.setOnClickListener(listener)
    }

    interface CheckChangeListener {
        fun onCheckChanged(groupPosition: Int, oldStatus: Boolean, group: TrashGroup?)
    }

    fun onBindView(groupPosition: Int, data: TrashGroup, checkListener: CheckChangeListener) {
        tvTypeName?.text = data.name
        // The size comes back as a number with a unit, shown as the formatted number followed by
        // the unit.
        val sizeFromat = CleanUnitUtil.getStorageSize(data.totalSize)
        tvTotalSize?.text = "${formatStorageNumber(sizeFromat)}${sizeFromat.unit}"
        iv_arrow?.isSelected = data.isExpand

        v_bom?.visibility = if (data.isExpand) View.GONE else View.VISIBLE

        mIvIcon?.setImageResource(data.iconResId)

        // Only status 0 marks the icon selected; statuses 1 and 2 show the unchecked and partial
        // images, and any other value keeps the previous image.
        mChooseAll?.isSelected = data.status == 0

        when (data.status) {
            0 -> {
                mChooseAll?.setImageResource(R.drawable.cleansdk_check_bg_finish)
            }
            1 -> {
                mChooseAll?.setImageResource(R.drawable.cleansdk_uncheck)
            }
            2 -> {
                mChooseAll?.setImageResource(R.drawable.cleansdk_check_part)
            }
        }

        // A tap flips the selection, writes it to the group and reports the previous state; for
        // example, a partial group (status 2) is not selected, so a tap checks all of it and
        // reports false.
        mChooseAll?.setOnClickListener {
            mChooseAll?.isSelected = !mChooseAll!!.isSelected
            data.setChecked(mChooseAll!!.isSelected)
            val oldStatus = data.status
            checkListener.onCheckChanged(groupPosition, !mChooseAll!!.isSelected, data)
        }
    }
}
