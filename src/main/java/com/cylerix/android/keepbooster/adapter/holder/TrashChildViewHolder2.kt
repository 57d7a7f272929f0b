/*
 * Binds one child row of an expandable trash list: it picks a label and an icon from the child's
 * numeric trash type, shows either a remove action or a check mark depending on showCheck, and
 * routes clicks to a TrashChildListener. Views are looked up once when the holder is created, and
 * each bindChild call only updates them. Clicks go through ChildClickListener, built with kind 0
 * for the action view and kind 1 for the check view. In check mode, tapping the whole row replays
 * the check view's click, so both taps take the same selection path.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.ItemViewHolder
import com.pelrivik.android.base.utils.DeviceUtils

class TrashChildViewHolder2 constructor(view: View?) : ItemViewHolder(view) {

    private lateinit var iconView: ImageView
    private var nameView: TextView? = null
    private var actionView: TextView? = null
    private var checkView: ImageView? = null
    private var bottomLineView: View? = null
    private var dividerView: View? = null

    init {
        iconView = view!!.findViewById(R.id.imgIcon_item_child)
        nameView = view?.findViewById(R.id.txtName_item_child)
        view?.findViewById<TextView>(R.id.txtSize_item_child)
        actionView = view?.findViewById(R.id.action_item_child)
        dividerView = view?.findViewById(R.id.divider_item_child)
        checkView = view?.findViewById(R.id.img_action_item_child)
        bottomLineView = view?.findViewById(R.id.bottom_Line_item_child)
    }

    /**
     * Used by the row click handler to replay a tap on the check view.
     */
    fun getCheckView(): ImageView? {
        return checkView
    }

    fun bindChild(groupPosition: Int, childPosition: Int, group: TrashGroup, data: TrashChild, childCheckListener: TrashChildListener, showCheck: Boolean) {
        // name and icon depend on the trash type
        when (data.trashType) {
            2 -> {
                nameView?.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.svg_type_ad, iconView)
            }
            // Types 3 and 31 show the same fixed string instead of data.name, and type 32 shows a
            // second fixed string.
            3 -> {
                nameView?.text = itemView.context.resources.getString(R.string.trash_child_view_holder_2_name)
                DeviceUtils.loadImageResource(itemView.context, R.drawable.svg_file_audio, iconView)
            }
            // Type 4 takes its drawable straight from apkInfo, so a null apkInfo passes a null
            // drawable and the icon is cleared.
            4 -> {
                nameView?.text = data.name
                iconView?.setImageDrawable(data.apkInfo?.icon)
            }
            6 -> {
                nameView?.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.svg_question_apk, iconView)
            }
            // Types 8 and 9 load a picture from data.path; CENTER_CROP is set only in this branch,
            // and no other branch sets a scale type.
            8, 9 -> {
                nameView?.text = data.name
                iconView?.scaleType = ImageView.ScaleType.CENTER_CROP
                DeviceUtils.loadImageUrlGlobal(data.path, iconView)
            }
            10 -> {
                nameView?.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.ic_trash_download, iconView)
            }
            31 -> {
                nameView?.text = itemView.context.resources.getString(R.string.trash_child_view_holder_2_name)
                DeviceUtils.loadImageResource(itemView.context, R.drawable.svg_question_apk, iconView)
            }
            32 -> {
                nameView?.text = itemView.context.resources.getString(R.string.trash_child_view_holder_2_name_2)
                DeviceUtils.loadImageResource(itemView.context, R.drawable.svg_file_audio, iconView)
            }
            33 -> {
                nameView?.text = data.name
                DeviceUtils.loadImageResource(itemView.context, R.drawable.svg_file_audio, iconView)
            }
            else -> {
                nameView?.text = data.name
                DeviceUtils.loadImageBytes(itemView.context, data.icon, iconView)
            }
        }

        // Every row except the last in its group shows the inner divider, and the last row shows
        // the bottom line instead. For example, with 3 children, positions 0 and 1 get the divider
        // and position 2 gets the bottom line. On the last row the divider is INVISIBLE rather
        // than GONE, so it keeps its space.
        if (childPosition < group.childList.size - 1) {
            bottomLineView?.visibility = View.GONE
            dividerView?.visibility = View.VISIBLE
        } else {
            dividerView?.visibility = View.INVISIBLE
            bottomLineView?.visibility = View.VISIBLE
        }
        // The action view and the check view are never visible together: showCheck shows the check
        // mark and hides the action, and false does the reverse.
        actionView?.visibility = if(showCheck) View.GONE else View.VISIBLE
        // Kind 0 passes the listener first and the child last, the reverse of the kind 1 order
        // below, because onClick casts primary and secondary according to kind.
        actionView?.setOnClickListener(
                ChildClickListener(0, groupPosition, childPosition, childCheckListener, group,data)
        )
        checkView?.visibility = if (showCheck) View.VISIBLE else View.GONE
        // The check icon reflects isSelect at bind time; the click path only flips the flag and
        // notifies, so the icon changes only when the row is bound again.
        if (data.isSelect) {
            checkView?.setImageDrawable(checkView?.context?.let { AppCompatResources.getDrawable(it, R.drawable.choose) })
        } else {
            checkView?.setImageDrawable(checkView?.context?.let { AppCompatResources.getDrawable(it, R.drawable.unchoose) })
        }
        checkView?.setOnClickListener(
                ChildClickListener(1, groupPosition, childPosition, data, group,childCheckListener)
        )
        // Outside check mode a row tap does nothing.
        itemView.setOnClickListener {
            if (showCheck){
                getCheckView()?.callOnClick()
            }
        }
    }


    /**
     * The fields are typed Any and cast inside onClick, so the argument order must match kind:
     * kind 0 expects (listener, group, child) and kind 1 expects (child, group, listener).
     */
    private class ChildClickListener constructor(
        private val kind: Int,
        private val groupPosition: Int,
        private val childPosition: Int,
        private val primary:Any,
        private val group:Any,
        private val secondary:Any
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    (primary as TrashChildListener).onChildRemove(groupPosition, childPosition,group as TrashGroup, secondary as TrashChild, true)
                }
                1 -> {
                    // && binds tighter than ||, so the tap is ignored when status is 2 and the
                    // child is unselected, or when status is 0 and the child is selected. For
                    // example, status 0 with isSelect true returns without flipping the flag.
                    if ((group as TrashGroup).status == 2
                            && !(primary as TrashChild).isSelect
                            || group.status == 0
                                && (primary as TrashChild).isSelect) {
                        return
                    }
                    val child = primary as TrashChild
                    // The flag flips before the callback, so onChildSelect receives the new
                    // state.
                    child.isSelect = !child.isSelect
                    val check = child.isSelect
                    (secondary as TrashChildListener).onChildSelect(groupPosition, childPosition, check, group, child)
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * onChildRemove comes from the action view, with isChild always true here; onChildSelect comes
     * from the check view after isSelect has already been flipped.
     */
    interface TrashChildListener {
        fun onChildRemove(groupPosition: Int, childPosition: Int, group: TrashGroup?, item: TrashChild?, isChild: Boolean)
        fun onChildSelect(groupPosition: Int, childPosition: Int, select:Boolean, group: TrashGroup?, item: TrashChild?)
    }

}
