/*
 * Binds the header of a group in the APK list: name, total size, expand state and a choose-all
 * icon chosen from the group status. Tapping the icon flips data.isChecked and reports to
 * GroupCheckCallback. The adapter supplies the whole-header click through setOnClick.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.formatStorageNumber
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CleanUnitUtil

class ApkGroupItemViewHolder(itemView: View) : GroupVH(itemView) {

    var tvTypeName: TextView? = null
    var tvTotalSize: TextView? = null
    var mChooseAll: ImageView? = null
    var listener: View.OnClickListener? = null

    init {
        tvTypeName = itemView.findViewById(R.id.tvTypeName)
        tvTotalSize = itemView.findViewById(R.id.tvTotalSize)
        mChooseAll = itemView.findViewById(R.id.chooseAll)
    }

    /**
     * The expand state is shown as the selected state of tvTypeName, the same way onBindView sets
     * it from data.isExpand.
     */
    fun changeArrow(mExpand: Boolean) {
        tvTypeName?.isSelected = mExpand
    }

    fun onBindView(position: Int, data: TrashGroup, checkCallback: GroupCheckCallback?) {
        tvTypeName?.setText(data.name)
        val size = CleanUnitUtil.getStorageSize(data.totalSize)
        tvTotalSize?.setText(formatStorageNumber(size) + size.unit)
        tvTypeName?.isSelected = data.isExpand
        // Statuses 0, 1 and 2 each set a fixed icon. Any other value leaves the previous image in
        // place.
        when(data.status) {
            0 -> {
                mChooseAll?.setImageResource(R.drawable.main_icn_circle_on)
            }
            1 -> {
                mChooseAll?.setImageResource(R.drawable.ic_choose_light)
            }
            2 -> {
                mChooseAll?.setImageResource(R.drawable.clean_btn_broom)
            }
        }
        mChooseAll?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastDoubleClick()) return
                mChooseAll?.apply {
                    // The icon's selected state becomes the inverse of isChecked and is written
                    // back, so the callback's !isSelected equals the old isChecked. For example,
                    // false becomes true and the callback gets false.
                    setSelected(!data.isChecked)
                    data.isChecked = isSelected
                    data.status
                    checkCallback?.onGroupChecked(position, !isSelected, data)
                }
            }

        })
    }

    /**
     * The listener is kept in a field as well as set on itemView.
     */
    fun setOnClick(listener: View.OnClickListener?) {
        this.listener = listener
        itemView.setOnClickListener(listener)
    }

    /**
     * Receives the adapter position, the flag and the group.
     */
    interface GroupCheckCallback {
        fun onGroupChecked(position: Int, checked: Boolean, group: TrashGroup?)
    }
}
