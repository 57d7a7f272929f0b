/*
 * Binds a trash group header: the name, the formatted total size, the expanded state shown as
 * title selection, and a check-box image chosen from the group's status. Tapping the check box
 * flips its selected state, saves that state in isChecked and notifies GroupCheckListener;
 * ClickUtils drops fast repeated taps.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import androidx.constraintlayout.motion.widget.formatStorageNumber

class TrashGroupViewHolder(itemView: View) : GroupVH(itemView) {

    private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
    private val sizeView = itemView.findViewById<TextView>(R.id.tv_trash_size)
    private val checkView = itemView.findViewById<ImageView>(R.id.iv_check_box)
    private var clickListener:View.OnClickListener?=null

    fun setTitleSelected(isSelected:Boolean){
        titleView?.isSelected = isSelected
    }

    fun getCheckView() = checkView

    fun bind(position:Int,data: TrashGroup, listener: GroupCheckListener?) {
        titleView?.text = data.name
        val unit = CleanUnitUtil.getStorageSize(data.totalSize)
        sizeView?.text = "${formatStorageNumber(unit)}${unit.unit}"
        titleView?.isSelected = data.isExpand
        // Statuses 0, 1 and 2 each pick a drawable; any other value leaves the previous image in
        // place.
        when (data.status) {
            0 -> checkView?.setImageResource(R.drawable.ic_manage_checkbox_normal_no)
            1 -> checkView?.setImageResource(R.drawable.ic_manage_checkbox_normal_default)
            2 -> checkView?.setImageResource(R.drawable.ic_common_checkbox_selected)
        }
        checkView?.isSelected = data.isChecked
        checkView?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            checkView?.let {
                 it.isSelected = !it.isSelected
                data.isChecked = it.isSelected
                // The listener receives the state from before the tap, so a box that turns
                // selected reports false.
                listener?.onGroupCheck(position,!it.isSelected,data)
            }
        }
    }

    /**
     * The listener is kept in clickListener and is also set on the whole row.
     */
    fun setItemClickListener(listener: View.OnClickListener?){
        clickListener = listener
        itemView.setOnClickListener(listener)
    }

    interface GroupCheckListener {
        fun onGroupCheck(position:Int,isSelected: Boolean, data: TrashGroup?)
    }
}
