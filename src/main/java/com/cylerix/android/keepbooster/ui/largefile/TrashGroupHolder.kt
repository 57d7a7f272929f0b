/*
 * Binds one expandable trash group row. It shows the group's name, formatted total size and icon,
 * picks a check image from the group's status, and sets the expand state, which controls whether
 * the child container is visible. A click on the check flips its selected state, writes that state
 * to the group and reports the change with the row position to the OnCheckListener.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH
import com.pelrivik.android.base.utils.CleanUnitUtil
import androidx.constraintlayout.motion.widget.formatStorageNumber

class TrashGroupHolder(view: View?) : GroupVH(view) {

    /**
     * expandView's selection always follows expand. Collapsing shows the container. Expanding
     * hides it only when hang is false; otherwise its visibility is left as it was.
     */
    fun setExpanded(expand: Boolean, hang: Boolean) {
        expandView?.isSelected = expand
        if (expand) {
            if (!hang) {
                childContainer?.visibility = View.GONE
            }
        } else {
            childContainer?.visibility = View.VISIBLE
        }

    }

    fun getCheckView() = checkView

    private var itemClickListener: View.OnClickListener? = null

    private var iconView = view?.findViewById<AppCompatImageView>(R.id.iv_icon)
    private var nameView = view?.findViewById<TextView>(R.id.tv_name)
    private var sizeView = view?.findViewById<TextView>(R.id.tv_size)
    private var checkView = view?.findViewById<AppCompatImageView>(R.id.cb_check)
    private var expandView = view?.findViewById<AppCompatImageView>(R.id.iv_expand)
    private var childContainer = view?.findViewById<View>(R.id.child_container)

    fun bind(
        position: Int, group: TrashGroup, listener: OnCheckListener
    ) {
        nameView?.text = group.name
        val size = CleanUnitUtil.getStorageSize(group.totalSize)
        // The text is the formatted number followed directly by size.unit, with no space between
        // them.
        sizeView?.text = "${formatStorageNumber(size)}${size.unit}"

        expandView?.isSelected = group.isExpand
        childContainer?.visibility = if (group.isExpand) View.GONE else View.VISIBLE

        iconView?.setImageResource(group.iconResId)
        // A status outside 0 to 2 leaves the previous image in place, which a reused holder may
        // still show.
        when (group.status) {
            0 -> checkView?.setImageResource(R.drawable.trash_icon_clean_off)
            1 -> checkView?.setImageResource(R.drawable.ic_checkbox_checked_square_24dp)
            2 -> checkView?.setImageResource(R.drawable.ic_checkbox_checked_disable_24dp)
        }
        checkView?.isSelected = group.isChecked
        checkView?.setOnClickListener {
            checkView?.isSelected = !checkView!!.isSelected
            group.isChecked = checkView!!.isSelected
            group.status
            // cancel is the negation of the new state, so it is true when the click cleared the
            // check.
            listener.onCheckChanged(position, !checkView!!.isSelected, group)
        }
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        // The listener is both stored and attached to the whole row; passing null detaches any
        // earlier one.
        itemClickListener = listener
        itemView.setOnClickListener(itemClickListener)
    }

    interface OnCheckListener {
        fun onCheckChanged(position: Int, cancel: Boolean, group: TrashGroup?)
    }
}
