/*
 * Binds one child row of the trash list. It chooses the name and icon by trashType, shows the
 * formatted size, a description and a check mark with three states, and wires up row and check
 * clicks. An accepted check click writes data.isSelect and reports through ItemCheckListener. A
 * row click either toggles an inline details list, opens a delete dialog or falls through to the
 * check click. The dialog joins ConfirmClickListener, TrashDialogCallback and TrashDismissListener
 * around one DialogViewHolder, and its selected flag decides whether the item is removed on
 * confirm or whitelisted and removed on dismiss.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.TrasjChildDetailsAdapter
import com.cylerix.android.keepbooster.command.ItemViewEvent
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.ui.clean.ChildDetailsState
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import androidx.constraintlayout.motion.widget.formatStorageNumber

class TrashChildViewHolder(itemView: View) : com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH(itemView) {
    private var iconView: ImageView = itemView.findViewById(R.id.item_file_icon)
    private var nameView: TextView = itemView.findViewById(R.id.item_file_name)
    private var descView: TextView = itemView.findViewById(R.id.item_file_desc)
    private var sizeView: TextView = itemView.findViewById(R.id.item_file_size)
    /**
     * Its isSelected state is the one the click handler reads and flips, and it is copied into
     * data.isSelect on every accepted toggle.
     */
    var selectView: ImageView = itemView.findViewById(R.id.item_select_media)
    private var moreIcon: ImageView = itemView.findViewById(R.id.moregarbage_icon)
    /**
     * Nested list built from data.details; its visibility follows data.isExpand, as does
     * separatorView's.
     */
    var detailsList: RecyclerView = itemView.findViewById(R.id.recyclerViewDetails)
    var separatorView: View = itemView.findViewById(R.id.separator)
    private var layoutView: View = itemView.findViewById(R.id.layout_item)

    /**
     * Every listener set here captures this call's positions, group and data, so the holder must
     * be rebound whenever its row changes. Because views are recycled, each type branch sets name,
     * icon, background and scale type together, which overwrites whatever the previous row left
     * behind.
     */
    fun bind(groupPosition: Int, childPosition: Int, group: TrashGroup, data: TrashChild,
             childCheckListener: ItemCheckListener,
             onChildActionListener: TrasjChildDetailsAdapter.OnChildActionListener?) {
        // icon
        when (data.trashType) {
            // Most types load a fixed drawable as a circle image on an oval background and centre
            // it without scaling. Types 14, 3, 31 and 32 take their name from string resources
            // instead of data.name.
            0 -> {
                nameView.text = data.name
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_type_cache, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            14 -> {
                nameView.text = itemView.context.resources.getString(R.string.trash_child_name_2)
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_file_audio, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            2 -> {
                nameView.text = data.name
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_type_ad, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            3 -> {
                nameView.text = itemView.context.resources.getString(R.string.trash_child_view_holder_2_name)
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_file_audio, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            // The apk's own icon is stretched with FIT_XY over a transparent background; a null
            // apkInfo passes a null drawable, which clears the image.
            4 -> {
                nameView.text = data.name
                val apk = data.apkInfo
                iconView.setImageDrawable(apk?.icon)
                iconView.setBackgroundResource(R.color.transparent)
                iconView.scaleType = ImageView.ScaleType.FIT_XY
            }
            5 -> {
                nameView.text = data.name
                descView.setText(R.string.trash_child_desc)
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_type_empty_folder, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            6 -> {
                nameView.text = data.name
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_question_apk, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            8 -> {
                nameView.text = data.name
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_healthy_cache, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            9 -> {
                nameView.text = data.name
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_virus_log, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            31 -> {
                nameView.text = itemView.context.resources.getString(R.string.trash_child_name)
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_question_apk, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            32 -> {
                nameView.text = itemView.context.resources.getString(R.string.trash_child_view_holder_2_name_2)
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_file_audio, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            33 -> {
                nameView.text = data.name
                DeviceUtils.loadCircleImageResource(itemView.context, R.drawable.svg_file_audio, iconView)
                iconView.setBackgroundResource(R.drawable.bg_oval_c5_6)
                iconView.scaleType = ImageView.ScaleType.CENTER
            }
            else -> {
                // Any other type loads data.icon through Glide with 20-pixel rounded corners. If
                // Glide throws, the error is printed and the row still gets its transparent
                // background and FIT_XY.
                nameView.text = data.name
                // 圆角加载图标数据
                try {
                    val options = RequestOptions().transform(RoundedCorners(20))
                    Glide.with(itemView.context).asBitmap().load(data.icon).apply(options).into(iconView)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                iconView.setBackgroundResource(R.color.transparent)
                iconView.scaleType = ImageView.ScaleType.FIT_XY
            }
        }

        // size
        val sizeData = CleanUnitUtil.getStorageSize(data.size)
        // getStorageSize returns a value that carries its unit; the formatted number and the unit
        // are joined with no space between them.
        sizeView.text = "${formatStorageNumber(sizeData)}${sizeData.unit}"

        // desc
        if (data.trashType == 5) {
            // Type 5 keeps the description it set in the icon switch and posts this row's view on
            // the event bus; every other type gets the same fixed description text.
            EventBus.getInstance().post(ItemViewEvent(itemView))
        } else {
            descView.setText(R.string.CleanMaster_2_4_205)
        }

        // isSelect
        when (data.status) {
            // Status only picks the icon: 0 unchecked, 1 checked, 2 the partial mark. Any other
            // value leaves the recycled holder's previous icon in place.
            0 -> { //未选中
                selectView.setImageResource(R.drawable.icon_choosed_no)
            }
            1 -> { //选中
                selectView.setImageResource(R.drawable.icon_choosed_yes)
            }
            2 -> { //全选,部分不能选
                selectView.setImageResource(R.drawable.home_icon_smalldian)
            }
        }
        selectView.isSelected = data.isSelect

        // When group.status is 2, a click acts only if the child is currently selected, so it can
        // only go from selected to unselected. Otherwise a click is ignored only when group.status
        // is 0 and the child is selected; with status 1, for example, the child toggles both ways.
        // Each accepted click flips isSelected, stores the result in data.isSelect and reports it
        // with the new state.
        selectView.setOnClickListener {
            if (group.status == 2) { //父子列表部分也选中。
                if (!selectView.isSelected) { //控制父子列表部分也选中，点击子列表时不能全改。
                } else {
                    selectView.isSelected = !selectView.isSelected
                    data.isSelect = selectView.isSelected
                    childCheckListener.onTrashCheckChanged(groupPosition, childPosition, selectView.isSelected, group, data)
                }
            } else { //只控制全选时点击子列表不能全改。
                if (group.status == 0 && selectView.isSelected) {

                } else {
                    selectView.isSelected = !selectView.isSelected
                    data.isSelect = selectView.isSelected
                    childCheckListener.onTrashCheckChanged(groupPosition, childPosition, selectView.isSelected, group, data)
                }
            }
        }
        // Types 0 and 1 open the dialog when details is null and otherwise toggle the inline list;
        // an empty but non-null list also takes the toggle branch. Types 4 and 33 always open the
        // dialog, 14 does nothing, and every other type forwards to selectView's click, so the
        // check rules above apply.
        layoutView.setOnClickListener {
            when (data.trashType) {
                1, 0 -> {
                    if (data.details == null) {
                        //如果点击列表 dialog 的是针对 trashType 为 1 和 0 的trashInfo 只显示 data 本身
                        showDeleteDialog(groupPosition, childPosition, group, data, childCheckListener)
                    } else {
                        data.isExpand = !data.isExpand
                        detailsList.visibility = if (data.isExpand) View.VISIBLE else View.GONE
                        separatorView.visibility = if (data.isExpand) View.VISIBLE else View.GONE
                    }
                }
                4, 33 -> {
                    showDeleteDialog(groupPosition, childPosition, group, data, childCheckListener)
                }
                14 -> {
                }
                else -> {
                    selectView.callOnClick()
                }
            }

        }

        // details
        if (data.details != null && data.details.size > 0) {
            // With at least one detail, the more icon shows and the nested adapter is reused where
            // possible.
            moreIcon.visibility = View.VISIBLE
            // The first bind of this holder creates the layout manager and the adapter with a
            // fresh ChildDetailsState. Later binds reuse the adapter already attached.
            if (detailsList.adapter == null) {
                detailsList.layoutManager = LinearLayoutManager(itemView.context)
                val childDetailsState = ChildDetailsState()

                val adapter = TrasjChildDetailsAdapter(data.details, group, data, onChildActionListener, childDetailsState)
                detailsList.adapter = adapter
            } else {
                val adapter = detailsList.adapter as TrasjChildDetailsAdapter
                // The check compares references: a different details list, as happens when a
                // holder is recycled for another row, replaces the adapter data and re-points its
                // child and group. The same list only triggers a redraw.
                if (adapter.data !== data.details) {
                    adapter.setNewData(data.details)
                    adapter.child = data
                    adapter.group = group
                } else {
                    adapter.notifyDataSetChanged()
                }

            }
            // Visibility is applied again on every bind, so a recycled holder does not keep
            // another row's expanded state.
            detailsList.visibility = if (data.isExpand) View.VISIBLE else View.GONE
            separatorView.visibility = if (data.isExpand) View.VISIBLE else View.GONE
        } else {
            // With no details the more icon, the list and the separator are all hidden.
            moreIcon.visibility = View.GONE
            detailsList.visibility = View.GONE
            separatorView.visibility = View.GONE
        }
    }

    /**
     * Builds a CommonDialog around a new DialogViewHolder for this child. The dismiss listener and
     * the button callback receive the same holder, positions and listener, so both can read its
     * selected flag after the user acts. The dialog is shown through the item's context cast to
     * BaseActivity, so the row must sit inside one or the cast throws.
     */
    private fun showDeleteDialog(groupPosition: Int, childPosition: Int, group: TrashGroup, child: TrashChild, listener: TrashChildViewHolder.ItemCheckListener) {
        val message = "childIndex:$childPosition, data:$child"
        val dialog = CommonDialog()
        val dialogHolder = DialogViewHolder(itemView.context)
        dialogHolder.trashChild = child
        dialog.setOnDismissListener(TrashDismissListener(this, dialogHolder, child, listener, groupPosition, childPosition, group))
        val confirmClickListener = ConfirmClickListener(child, dialogHolder, dialog)
        // Only types 1, 4 and 33 get a confirm listener. Types 1 and 33 show a file list and type
        // 4 a single file; type 0, which can also reach this dialog, binds neither.
        when (child.trashType) {
            1 -> {
                dialogHolder.bindFileList(confirmClickListener)
            }
            4 -> {
                dialogHolder.bindSingleFile(confirmClickListener)
            }
            33 -> {
                dialogHolder.bindFileList(confirmClickListener)
            }
        }
        dialog.setTitle(child.name)
        dialog.setDefaultConfirmResId(R.string.CleanMaster_2_4_199)
        dialog.setCustomView(dialogHolder.contentView)
        dialog.setButtonListener(TrashDialogCallback(child, dialogHolder, listener, groupPosition, childPosition, group))
        dialog.show((itemView.context as BaseActivity).getSupportFragmentManager(), "")


        when (child.trashType) {
            1 -> {
            }
            4 -> {
            }
            33 -> {
            }
        }

    }

    /**
     * Callbacks to the owning list. onTrashRemoved is called with isFromDailog true from the
     * dialog's confirm and false from the dismiss path after whitelisting. onTrashCheckChanged
     * reports every accepted check toggle together with its new state.
     */
    interface ItemCheckListener {
        fun onTrashRemoved(groupPosition: Int, childPosition: Int, group: TrashGroup?, child: TrashChild?, isFromDailog: Boolean)
        fun onTrashCheckChanged(groupPosition: Int, childPosition: Int, isChecked: Boolean, group: TrashGroup?, child: TrashChild?)
    }
}
