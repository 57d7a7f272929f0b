/*
 * Binds one trash child row: it picks the title and icon by trashType, shows the size and check
 * state, and wires a check click and a row click. An accepted check click flips the selection and
 * reports it through ChildCheckListener.onChildCheckChanged. A row click does one of three things
 * by trashType: it expands the nested details list, opens a white-list dialog, or forwards to the
 * check click. The dialog's parts share DialogViewHolder.selected; if it is true at dismissal, the
 * child is white-listed, its paths leave the trash and onWhiteListUpdated is called with false.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.motion.widget.formatStorageNumber
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.statistics.events.WhiteListAddEvent
import com.android.skyunion.statistics.EventReporter
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.TrasjChildDetailsAdapter
import com.cylerix.android.keepbooster.command.ItemViewEvent
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager
import com.cylerix.android.keepbooster.ui.clean.ChildDetailsState
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import java.util.ArrayList

/**
 * Views are looked up once in init, so onBindView must rewrite every property that varies per
 * child, or a recycled holder shows the previous child's state.
 */
class TrashChildItemViewHolder(itemView: View) : ChildVH(itemView) {
    var separator: View
    var layoutItem: View
    var ivTypeIcon: ImageView
    var moregarbage_icon: ImageView
    var tvName: TextView
    var tvDesc: TextView
    var tvTotalSize: TextView
    /**
     * Its isSelected flag is the state ItemClickListener mode 0 reads and flips, so it must be set
     * from the child on every bind.
     */
    var mCheckView: ImageView
    /**
     * Holds the child's detail rows; its layout manager and adapter are created lazily in
     * onBindView on the first bind that has details.
     */
    var recyclerViewDetails: RecyclerView

    init {
        ivTypeIcon = itemView.findViewById(R.id.item_file_icon)
        tvName = itemView.findViewById(R.id.item_file_name)
        tvDesc = itemView.findViewById(R.id.item_file_desc)
        tvTotalSize = itemView.findViewById(R.id.item_file_size)
        mCheckView = itemView.findViewById(R.id.item_select_media)
        moregarbage_icon = itemView.findViewById(R.id.moregarbage_icon)
        recyclerViewDetails = itemView.findViewById(R.id.recyclerViewDetails)
        separator = itemView.findViewById(R.id.separator)
        layoutItem = itemView.findViewById(R.id.layout_item)
    }


    /**
     * groupIndex and position pass unchanged into the click listeners so callbacks can locate the
     * child. childDetailsListener only reaches the details adapter when that adapter is first
     * created; later binds keep the listener from that first creation.
     */
    fun onBindView(
        groupIndex: Int,
        position: Int,
        group: TrashGroup,
        data: TrashChild,
        childCheckListener: ChildCheckListener,
        childDetailsListener: TrasjChildDetailsAdapter.OnChildActionListener?
    ) {
        // Each branch sets title, icon, background and scale type so nothing carries over from a
        // recycled row. Types 14, 3, 31 and 32 take a fixed string resource as title instead of
        // data.name. Fixed drawables use CENTER over a button background, while type 4 and the
        // fallback fill trash_type_bg with FIT_XY.
        when (data.trashType) {
            0 -> {
                tvName.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.shadow_top,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            14 -> {
                tvName.text = itemView.context.resources.getString(R.string.trash_child_item_tv_name_3)
                DeviceUtils.loadImageResource(
                    itemView.context,
                    R.drawable.rotate_loading_progress,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            2 -> {
                tvName.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.shadow_bottom,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            3 -> {
                tvName.text = itemView.context.resources.getString(R.string.trash_child_item_tv_name)
                DeviceUtils.loadImageResource(itemView.context, R.drawable.rotate_loading_progress,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            4 -> {
                tvName.text = data.name
                val app = data.apkInfo
                // A null apkInfo clears the image instead of leaving the icon from an earlier
                // bind.
                ivTypeIcon.setImageDrawable(if (app == null) null else app.icon)
                ivTypeIcon.setBackgroundResource(R.color.trash_type_bg)
                ivTypeIcon.scaleType = ImageView.ScaleType.FIT_XY
            }
            5 -> {
                tvName.text = data.name
                // Type 5 is skipped by the description reset below, so the text set here is the
                // one that stays.
                tvDesc.setText(R.string.trash_child_item_tv_desc_2)
                DeviceUtils.loadImageResource(itemView.context, R.drawable.singlebox1,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            6 -> {
                tvName.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.selector_con_apk,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            8 -> {
                tvName.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.seek_ic_trash_thumbnail,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            9 -> {
                tvName.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.speak_ic_trash_log,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            31 -> {
                tvName.text = itemView.context.resources.getString(R.string.restore_subscription_btn_buy_2)
                DeviceUtils.loadImageResource(itemView.context, R.drawable.selector_con_apk,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            32 -> {
                tvName.text = itemView.context.resources.getString(R.string.trash_child_item_tv_name_2)
                DeviceUtils.loadImageResource(itemView.context, R.drawable.rotate_loading_progress,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            33 -> {
                tvName.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.rotate_loading_progress,
                    ivTypeIcon
                )
                ivTypeIcon.setBackgroundResource(R.drawable.bg_button_function_guide)
                ivTypeIcon.scaleType = ImageView.ScaleType.CENTER
            }
            else -> {
                tvName.text = data.name
                val context = itemView.context
                val icon = data.icon
                val ivTypeIcon = this.ivTypeIcon
                // The Glide request loads asynchronously into the icon with corners rounded by a
                // radius of 20. Any throw while building it is only printed, and the background
                // and scale type below are still applied.
                try {
                    val options = RequestOptions().transform(RoundedCorners(20))
                    Glide.with(context).asBitmap().load(icon).apply(options).into(ivTypeIcon)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                this.ivTypeIcon.setBackgroundResource(R.color.trash_type_bg)
                this.ivTypeIcon.scaleType = ImageView.ScaleType.FIT_XY
            }
        }
        tvTotalSize.text = getSizeText(data.size)
        when (data.trashType) {
            // For type 5 the row view is posted on the EventBus as an ItemViewEvent. Every other
            // type gets the common description, which overwrites nothing since only type 5 set one
            // above.
            5 -> EventBus.getInstance().post(ItemViewEvent(itemView))
            else -> tvDesc.setText(R.string.trash_child_item_tv_desc)
        }
        // Status 0, 1 and 2 map to the unchecked, partial and checked images; any other value
        // leaves the image from the previous bind. The image follows status, while isSelected
        // below follows isSelect.
        when (data.status) {
            0 -> mCheckView.setImageResource(R.drawable.unchoose)
            1 -> mCheckView.setImageResource(R.drawable.rs_check_partial)
            2 -> mCheckView.setImageResource(R.drawable.choose)
            else -> {
            }
        }
        mCheckView.isSelected = data.isSelect
        // Mode 0 receives the group as first and the child as second.
        mCheckView.setOnClickListener(
            ItemClickListener(
                0,
                groupIndex,
                position,
                this@TrashChildItemViewHolder,
                group,
                data,
                childCheckListener
            )
        )
        // Mode 1 receives the child first and the group second, the reverse of mode 0.
        // ItemClickListener casts by this order, so swapping them would throw ClassCastException.
        layoutItem.setOnClickListener(
            ItemClickListener(
                1,
                groupIndex,
                position,
                this@TrashChildItemViewHolder,
                data,
                group,
                childCheckListener
            )
        )
        // Example: three details with isExpand false show the more icon but keep the list and
        // separator GONE. Null or empty details hide all three.
        if (data.details != null && data.details!!.size > 0) {
            moregarbage_icon.visibility = View.VISIBLE
            // The adapter is built only once per holder; later binds update it in place.
            if (recyclerViewDetails.adapter == null) {
                recyclerViewDetails.layoutManager = LinearLayoutManager(itemView.context)
                val itemAnimator = ChildDetailsState()
                val adapter = TrasjChildDetailsAdapter(
                    data.details, group, data,
                    childDetailsListener, itemAnimator
                )
                recyclerViewDetails.adapter = adapter
            } else {
                val adapter: TrasjChildDetailsAdapter =
                    recyclerViewDetails.getAdapter() as TrasjChildDetailsAdapter
                // This is a reference comparison. A different list object replaces the data and
                // rebinds child and group. The same list only triggers notifyDataSetChanged, with
                // child and group left as they were.
                if (adapter.getData() !== data.details) {
                    adapter.setNewData(data.details)
                    adapter.child = data
                    adapter.group = group
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
            recyclerViewDetails.visibility = if (data.isExpand) View.VISIBLE else View.GONE
            separator.visibility = if (data.isExpand) View.VISIBLE else View.GONE
        } else {
            moregarbage_icon.visibility = View.GONE
            recyclerViewDetails.visibility = View.GONE
            separator.visibility = View.GONE
        }
    }

    /**
     * Fields are typed Any and cast in onClick according to mode, so callers must pass the
     * argument order that mode expects.
     */
    protected class ItemClickListener(
        private val mode: Int,
        private val groupIndex: Int,
        private val childIndex: Int,
        private val holder: Any,
        private val first: Any,
        private val second: Any,
        private val listener: Any
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (mode) {
                0 -> {
                    // The click is ignored when the group status is 2 and the check is unselected,
                    // or the status is 0 and it is selected. Otherwise the flag flips, is copied
                    // to child.isSelect and reported. Example: group status 1 with the check
                    // unselected makes it selected and reports isChecked true.
                    if ((first as TrashGroup).status == 2 && !(holder as TrashChildItemViewHolder).mCheckView.isSelected
                        || (first as TrashGroup).status == 0 && (holder as TrashChildItemViewHolder).mCheckView.isSelected
                    ) {
                        // the click is ignored in this state
                    } else {
                        (holder as TrashChildItemViewHolder).mCheckView.isSelected = !(holder as TrashChildItemViewHolder).mCheckView.isSelected
                        (second as TrashChild).isSelect = (holder as TrashChildItemViewHolder).mCheckView.isSelected
                        (listener as ChildCheckListener).onChildCheckChanged(groupIndex, childIndex, (holder as TrashChildItemViewHolder).mCheckView.isSelected, first as TrashGroup, second as TrashChild)
                    }
                }
                // Types 0 and 1 with null details open the white-list dialog. With details, they
                // toggle isExpand and set list and separator visibility directly, without a
                // rebind. Types 4 and 33 always open the dialog and 14 does nothing. Any other
                // type performs the check click, so the mode 0 rules apply to it too.
                1 ->
                    if ((first as TrashChild).trashType == 1 || (first as TrashChild).trashType == 0) {
                        // Only null counts here; a non-null empty list takes the expand branch.
                        if ((first as TrashChild).details == null) {
                            (holder as TrashChildItemViewHolder).showAddWhiteListDialog(
                                groupIndex,
                                childIndex,
                                second as TrashGroup,
                                first as TrashChild,
                                listener as ChildCheckListener
                            )
                        } else {
                            (first as TrashChild).isExpand = !(first as TrashChild).isExpand;
                            (holder as TrashChildItemViewHolder).recyclerViewDetails
                                .setVisibility(
                                    if ((first as TrashChild).isExpand) View.VISIBLE else View.GONE
                                )
                            (holder as TrashChildItemViewHolder).separator
                                .visibility = if ((first as TrashChild).isExpand) View.VISIBLE else View.GONE
                        }
                    } else if ((first as TrashChild).trashType == 4 || (first as TrashChild).trashType == 33) {
                        (holder as TrashChildItemViewHolder).showAddWhiteListDialog(
                            groupIndex,
                            childIndex,
                            second as TrashGroup,
                            first as TrashChild,
                            listener as ChildCheckListener
                        )
                    } else if ((first as TrashChild).trashType == 14) {
                    } else {
                        (holder as TrashChildItemViewHolder).mCheckView.callOnClick()
                    }
            }
        }
    }

    /**
     * onChildCheckChanged follows each accepted check toggle. onWhiteListUpdated gets false after
     * the dismiss listener white-lists the child, and true from WhiteListDialogCallback.onConfirm
     * when selected is false.
     */
    interface ChildCheckListener {
        fun onChildCheckChanged(
            groupIndex: Int,
            childIndex: Int,
            isChecked: Boolean,
            group: TrashGroup?,
            child: TrashChild?
        )

        fun onWhiteListUpdated(
            groupIndex: Int,
            childIndex: Int,
            group: TrashGroup?,
            child: TrashChild?,
            isWhiteList: Boolean
        )
    }

    /**
     * Builds the size label by appending the unit straight after the number that formatStorageNumber returns,
     * with no separator between them.
     */
    private fun getSizeText(fileSize: Long): String {
        val totalSize = CleanUnitUtil.getStorageSize(fileSize)
        val text = StringBuilder()
        text.append(formatStorageNumber(totalSize))
        text.append(totalSize.unit)
        return text.toString()
    }

    /**
     * Records the child in the white list and then removes the affected paths from the trash. Type
     * 33 stores its whole fileList in one call, type 1 stores each detail entry, and every other
     * type stores the child itself.
     */
    private fun addWhiteList(data: TrashChild) {
        when (data.trashType) {
            33 -> {
                TrashWhiteListInfoDaoHelper.getInstance()
                    .addNewByPathList(data, data.fileList)
                EventReporter.reportEvent(WhiteListAddEvent(data.cacheType, ""))
            }
            // A null details list contributes nothing because orEmpty yields an empty list.
            1 -> for (sub in data.details.orEmpty()) {
                TrashWhiteListInfoDaoHelper.getInstance().add(sub)
                EventReporter.reportEvent(WhiteListAddEvent(sub.packageName, sub.path))
            }
            else -> {
                TrashWhiteListInfoDaoHelper.getInstance().add(data)
                EventReporter.reportEvent(WhiteListAddEvent(data.packageName, data.path))
            }
        }
        // Duplicate paths are dropped before removeTrash. Types 1 and 33 contribute every distinct
        // entry of fileList, and other types contribute only their own path.
        val pathList: MutableList<String> = ArrayList()
        when (data.trashType) {
            // Example: fileList a, b, a yields pathList a, b, checked by a linear contains for
            // each entry.
            1 -> for (path in data.fileList) {
                if (!pathList.contains(path)) {
                    pathList.add(path)
                }
            }
            33 ->
                for (path in data.fileList) {
                    if (!pathList.contains(path)) {
                        pathList.add(path)
                    }
                }
            else -> if (!pathList.contains(data.path)) {
                pathList.add(data.path)
            }
        }
        // Runs after all white-list writes, so removal follows recording for every type.
        TrashCleanManager.getInstance().removeTrash(pathList, false)
    }

    /**
     * Internal so ItemClickListener can call it on the holder. Types 1 and 33 bind a file list and
     * type 4 a single file. Type 0, which also reaches here, binds neither before the title and
     * buttons are set.
     */
    internal fun showAddWhiteListDialog(
        groupIndex: Int,
        childIndex: Int,
        group: TrashGroup,
        data: TrashChild,
        listener: ChildCheckListener
    ) {
        val message = "childIndex:$childIndex, data:$data"
        val dialog = CommonDialog()
        val dialogViewHolder = DialogViewHolder(itemView.context)
        dialogViewHolder.trashChild = data
        // Nothing is written unless selected is true when the dialog closes. The white-list write
        // and the false update therefore depend only on the flag's final state, whichever button
        // closed it.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            if (!dialogViewHolder.selected) {
                return@OnDismissListener
            }
            addWhiteList(data)
            listener.onWhiteListUpdated(groupIndex, childIndex, group, data, false)
        })
        // One instance is given to whichever bind call matches the type; it drives the selected
        // flag through its clicks.
        val tipClickListener = WhiteListTipClickListener(data, dialogViewHolder, dialog)
        if (data.trashType == 1) {
            dialogViewHolder.bindFileList(tipClickListener)
        } else if (data.trashType == 4) {
            dialogViewHolder.bindSingleFile(tipClickListener)
        } else if (data.trashType == 33) {
            dialogViewHolder.bindFileList(tipClickListener)
        }
        dialog.setTitle(data.name)
            .setDefaultConfirmResId(R.string.permission_title_3)
            .setCustomView(dialogViewHolder.contentView)
            .setButtonListener(
                WhiteListDialogCallback(
                    data,
                    dialogViewHolder,
                    listener,
                    groupIndex,
                    childIndex,
                    group
                )
            )
        // itemView.context must be a BaseActivity, or this cast throws before the dialog appears.
        dialog.show((itemView.context as BaseActivity).supportFragmentManager)
        data.trashType
    }

    /**
     * The first click sets selected true, changes the single button text and binds a link.
     * Clicking that link restores the action view and dual buttons and sets selected false, so the
     * user can switch back and forth. The last state decides what the dismiss listener does.
     */
    protected class WhiteListTipClickListener(
        private val child: TrashChild,
        private val dialogViewHolder: DialogViewHolder,
        private val dialog: CommonDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            child.trashType
            dialogViewHolder.selected = true
            dialogViewHolder.bindLinkText(View.OnClickListener {
                dialogViewHolder.showActionOnly()
                dialog.showDualButtons()
                dialogViewHolder.selected = false
                child.trashType
            })
            dialog.setSingleButtonText(R.string.trash_child_item_text)
        }
    }

    protected class WhiteListDialogCallback(
        private val child: TrashChild,
        private val dialogViewHolder: DialogViewHolder,
        private val listener: ChildCheckListener,
        private val groupIndex: Int,
        private val childIndex: Int,
        private val group: TrashGroup
    ) : CommonDialog.CommonButtonListener {
        /**
         * When selected is false, onConfirm reports onWhiteListUpdated with true and writes
         * nothing. When it is true, the write is left to the dismiss listener.
         */
        override fun onConfirm(value: Int?) {
            if (!dialogViewHolder.selected) {
                child.trashType
                listener.onWhiteListUpdated(groupIndex, childIndex, group, child, true)
            } else {
                child.trashType
            }
        }

        /**
         * Cancel changes nothing itself; any write still depends on selected at dismissal.
         */
        override fun onCancel(value: Int?) {
            child.trashType
        }
    }
}
