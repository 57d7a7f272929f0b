/*
 * Lists the entries of one trash child inside a group and passes user actions out through
 * OnChildActionListener. Entries with trashType 0 show as an app to uninstall, with the app icon
 * and no checkbox; other types show a folder icon and a checkbox. The checkbox toggles the entry's
 * isSelect and reports it through onItemSelect; tapping a selected row clears isSelect and calls
 * onItemDelete with a Runnable that removes the row.
 */
package com.cylerix.android.keepbooster.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.data.model.TrasjChildDetails
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.ui.clean.ChildDetailsState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.utils.CleanUnitUtil
import androidx.constraintlayout.motion.widget.formatStorageNumber

class TrasjChildDetailsAdapter(
    data: List<TrasjChildDetails>,
    var group: TrashGroup, var child: TrashChild,
    val listener: OnChildActionListener?,
    animator: ChildDetailsState
) :
    BaseQuickAdapter<TrasjChildDetails, BaseViewHolder>(R.layout.item_trash_child, data) {

    interface OnChildActionListener {
        /**
         * The Runnable calls notifyItemRemoved, which RecyclerView expects only after the item has
         * left the data list, so the listener should remove it before running it.
         */
        fun onItemDelete(
            group: TrashGroup,
            child: TrashChild,
            item: TrasjChildDetails,
            isFromUser: Boolean,
            runnable: Runnable
        )

        fun onItemSelect(
            isChecked: Boolean,
            group: TrashGroup,
            child: TrashChild,
            item: TrasjChildDetails
        )
    }

    override fun convert(holder: BaseViewHolder, item: TrasjChildDetails) {
        // 单个项设置图文数据
        var isShowChoice = true
        // Type 0 rows format the name into the AM_Uninstall string and load the icon by the
        // package stored in item.icon.
        if (item.trashType == 0) {
            try {
                holder.setText(
                    R.id.tv_title,
                    holder.itemView.resources.getString(R.string.AM_Uninstall, item.name)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.setImageDrawable(R.id.iv_icon_left, AppInstallReceiver.getAppIcon(item.icon))
        } else {
            holder.setImageDrawable(
                R.id.iv_icon_left,
                AppCompatResources.getDrawable(holder.itemView.context, R.drawable.ic_trash_empty_folder)
            )
            // Title falls back in order: cacheTypeName, then cacheType, then path; with
            // cacheTypeName null and cacheType set, cacheType is shown.
            holder.setText(R.id.tv_title, item.cacheTypeName ?: item.cacheType ?: item.path)
        }
        val sizeUnit = CleanUnitUtil.getStorageSize(item.size)
        // The size is split by CleanUnitUtil into a number and a unit, shown side by side.
        holder.setText(R.id.tv_size, formatStorageNumber(sizeUnit) + sizeUnit.unit)
        holder.setVisible(R.id.iv_right_checkbox, item.trashType != 0 && isShowChoice)

        val ivRightCheckBox = holder.getView<ImageView>(R.id.iv_right_checkbox)
        // The checkbox image is set from isSelect on every bind, so a recycled view never keeps an
        // earlier row's state.
        ivRightCheckBox.isSelected = item.isSelect
        if (ivRightCheckBox.isSelected) {
            ivRightCheckBox.setImageResource(R.drawable.ic_trash_selected)
        } else {
            ivRightCheckBox.setImageResource(R.drawable.ic_play_yuan_checked)
        }
        // New listeners on each bind capture this row's item and holder.
        ivRightCheckBox.setOnClickListener(ChoiceClickListener(ivRightCheckBox, item))
        holder.itemView.setOnClickListener(DeleteClickListener(item, holder))
    }

    // 单个项中 右侧多选框点击事件
    inner class ChoiceClickListener(var view: View, var item: TrasjChildDetails) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            if (view.id == R.id.iv_right_checkbox) {
                // The view's selected state flips first and the item's isSelect is copied from it,
                // so the two stay equal.
                view.isSelected = !view.isSelected
                if (view.isSelected) {
                    (view as ImageView).setImageResource(R.drawable.ic_trash_selected)
                } else {
                    (view as ImageView).setImageResource(R.drawable.ic_play_yuan_checked)
                }
                item.isSelect = view.isSelected
                listener?.onItemSelect(item.isSelect, group, child, item)
            }
        }
    }

    // 单个item点击事件
    inner class DeleteClickListener(var item: TrasjChildDetails, var holder: BaseViewHolder) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // A tap on an unselected row does nothing; selection is cleared before onItemDelete
            // runs.
            if (item.isSelect.not()) {
                return
            }
            item.isSelect = false
            listener?.onItemDelete(group, child, item, true, Runnable {
                // The position is read when the Runnable runs, not when the row was tapped.
                notifyItemRemoved(holder.bindingAdapterPosition)
            })
        }
    }

    /**
     * Gives static callers the BaseQuickAdapter context of the given adapter.
     */
    companion object {
        /**
         * The context the adapter's rows were made with (set once a row exists).
         */
        @JvmStatic
        fun getContext(adapter: TrasjChildDetailsAdapter): android.content.Context = adapter.mContext
    }
}
