/*
 * Binds one child row of an expanded trash group, choosing the row's label and icon from the
 * child's trashType and switching between a remove button and a select checkbox by edit mode.
 * Clicks go through ChildClickHandler instances created at each bind, which capture the group and
 * child positions and objects and forward to ChildActionListener. Action 0 asks to remove the
 * child with a dialog, and action 1 toggles its selection. In edit mode a tap anywhere on the row
 * is routed to the checkbox, so it passes through the same guard.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH
import com.pelrivik.android.base.utils.DeviceUtils

class TrashWhiteChildItemViewHolder(view: View?) : ChildVH(view) {
    /**
     * Unlike the other views this one is non-null: a null view or a missing id throws when the
     * holder is constructed.
     */
    var ivTypeIcon: ImageView = view!!.findViewById(R.id.iv_type_icon)
    var tvName: TextView? = view?.findViewById(R.id.tv_name)
    var tvDesc: TextView? = view?.findViewById(R.id.tv_desc)
    var divide: View? = view?.findViewById(R.id.divide)
    var mCheckView: ImageView? = view?.findViewById(R.id.iv_select)
    var bottom: View? = view?.findViewById(R.id.bottom)
    var tvRemove: TextView? = view?.findViewById(R.id.tvRemove)

    // actionType 0: remove click (arg1 = listener, arg2 = group, arg3 = child)
    // actionType 1: select toggle (arg1 = child, arg2 = group, arg3 = listener)
    class ChildClickHandler(val actionType: Int, val position: Int, val position2: Int, val arg1:Any, val arg2:Any, val arg3:Any) : View.OnClickListener {
        // Positions and objects are fixed when the row is bound, so they stay accurate only until
        // the list changes and the row is rebound.
        override fun onClick(v:View?) {
            var group:TrashGroup;
            when (actionType) {
                1 -> {
                    group = arg2 as TrashGroup
                    val child = arg1 as TrashChild
                    // A toggle that would contradict the group's all-or-none status is ignored.
                    // With group status 2 an unselected child cannot be toggled, and with status 0
                    // a selected one cannot; status 1 allows both. Example: status 0 with
                    // child.isSelect false proceeds, and the child becomes selected. This handler
                    // does not change the group's status.
                    if ((group.status == 2 && !child.isSelect) || (group.status == 0 && child.isSelect)) {
                        return
                    }
                    child.isSelect = !child.isSelect
                    (arg3 as ChildActionListener).onSelectChanged(position, position2, child.isSelect, group, child)
                }
                0 -> {
                    (arg1 as ChildActionListener).onRemoveClick(position, position2, arg2 as TrashGroup, arg3 as TrashChild, true)
                }
            }
        }
    }

    fun onBindView(groupPosition: Int, childPosition: Int, group: TrashGroup, data: TrashChild, childCheckListener: ChildActionListener, isEditMode: Boolean) {
        // trashType picks the name and icon. Types 3, 31 and 32 show fixed strings instead of
        // data.name, type 4 uses the icon from apkInfo, types 8 and 9 load the image at data.path,
        // and any unlisted type loads the bytes in data.icon.
        when (data.trashType) {
            2 -> {
                tvName?.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.shadow_bottom, ivTypeIcon)
            }
            3 -> {
                tvName?.text = itemView.context.resources.getString(R.string.trash_child_item_tv_name)
                DeviceUtils.loadImageResource(itemView.context, R.drawable.rotate_loading_progress, ivTypeIcon)
            }
            4 -> {
                tvName?.text = data.name
                ivTypeIcon?.setImageDrawable(data.apkInfo?.icon)
            }
            6 -> {
                tvName?.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.selector_con_apk, ivTypeIcon)
            }
            8 -> {
                tvName?.text = data.name
                // CENTER_CROP scales the loaded image to fill the icon view, cropping any
                // overflow.
                ivTypeIcon?.setScaleType(ImageView.ScaleType.CENTER_CROP)
                DeviceUtils.loadImageUrlGlobal(data.path, ivTypeIcon)
            }
            9 -> {
                tvName?.text = data.name
                ivTypeIcon?.setScaleType(ImageView.ScaleType.CENTER_CROP)
                DeviceUtils.loadImageUrlGlobal(data.path, ivTypeIcon)
            }
            10 -> {
                tvName?.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.ic_white_list_download, ivTypeIcon)
            }
            31 -> {
                tvName?.text = itemView.context.resources.getString(R.string.trash_child_item_tv_name)
                DeviceUtils.loadImageResource(itemView.context, R.drawable.selector_con_apk, ivTypeIcon)
            }
            32 -> {
                tvName?.text = itemView.context.resources.getString(R.string.trash_child_item_tv_name_2)
                DeviceUtils.loadImageResource(itemView.context, R.drawable.rotate_loading_progress, ivTypeIcon)
            }
            33 -> {
                tvName?.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.rotate_loading_progress, ivTypeIcon)
            }
            else -> {
                tvName?.text = data.name
                DeviceUtils.loadImageBytes(itemView.context, data.icon, ivTypeIcon)
            }
        }
        // Every row except the last shows the divider, and the last shows the bottom view instead.
        // Example: with three children, positions 0 and 1 get the divider and position 2 gets the
        // bottom view. On the last row the divider is INVISIBLE, so its space is kept.
        if (childPosition < (group.childList.size - 1)) {
            bottom?.visibility = View.GONE
            divide?.visibility = View.VISIBLE
        } else {
            divide?.visibility = View.INVISIBLE
            bottom?.visibility = View.VISIBLE
        }
        // Edit mode swaps the controls: the remove button is hidden and the checkbox shown, and
        // the reverse applies outside edit mode.
        tvRemove?.visibility = if (isEditMode) View.GONE else View.VISIBLE
        tvRemove?.setOnClickListener(ChildClickHandler(0, groupPosition, childPosition, childCheckListener, group, data))
        val imageView = mCheckView
        imageView?.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)
        // The check image is set only here, from isSelect at bind time. The click handler changes
        // isSelect without touching the image.
        if (data.isSelect) {
            imageView?.setImageDrawable(imageView.context?.let { AppCompatResources.getDrawable(it, R.drawable.btn_selected) })
        } else {
            imageView?.setImageDrawable(imageView.context?.let { AppCompatResources.getDrawable(it, R.drawable.common_btn_circle_selection_normal) })
        }
        // Action 1 takes its arguments as child, group and listener, the reverse order of action
        // 0.
        imageView?.setOnClickListener(ChildClickHandler(1, groupPosition, childPosition, data, group, childCheckListener))
        // Outside edit mode a row tap does nothing. Inside edit mode, callOnClick runs the
        // checkbox handler, so the same status guard applies.
        itemView.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v:View?) {
                if (isEditMode) {
                    mCheckView?.callOnClick()
                }
            }
        })
    }

    interface ChildActionListener {
        /**
         * isNeedShowDialog is always true when the call comes from this holder's remove button.
         */
        fun onRemoveClick(groupPosition: Int, childPosition: Int, data: TrashGroup?, item: TrashChild?, isNeedShowDialog: Boolean)
        /**
         * isSelect is the child's new state after the toggle.
         */
        fun onSelectChanged(groupPosition: Int, childPosition: Int, isSelect: Boolean, parentItem: TrashGroup?, item: TrashChild?)
    }
}
