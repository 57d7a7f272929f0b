/*
 * Binds one TrashGroup as a child row of an expandable list, showing its name and either the size
 * of its childList or a status icon whose image follows data.status. Tapping the icon flips its
 * selected state, stores it in data.isChecked and reports to the CheckListener given to bind. A
 * separate listener set through setItemClickListener handles taps on the whole row. bind must run
 * on every reuse because it rewires the icon listener with the current position and model.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH

class TrashChildHolder(view: View?) : ChildVH(view) {

    private var clickListener: View.OnClickListener? = null
    private var titleText = view?.findViewById<TextView>(R.id.tv_title)
    private var countText = view?.findViewById<TextView>(R.id.tv_size)
    private var statusIcon = view?.findViewById<ImageView>(R.id.status_icon)
    private var divider = view?.findViewById<View>(R.id.v_divider)

    /**
     * Receives the adapter position, a flag and the model after the status icon is tapped; the
     * flag is the inverse of the icon's new selected state.
     */
    interface CheckListener {
        fun onCheckChanged(position: Int, isSelected: Boolean, model: TrashGroup?)
    }
    fun setTitleSelected(select: Boolean) {
        titleText?.isSelected = select
    }
    fun getStatusIcon() = statusIcon
    fun bind(position: Int, data: TrashGroup, checkListener: CheckListener?, isCheckable: Boolean) {
        // The divider is shown only while the row is collapsed.
        if (data.isExpand) {
            divider?.visibility = View.GONE
        } else {
            divider?.visibility = View.VISIBLE
        }

        val titleText = titleText
        titleText?.text = data.name
        val countText = countText
        val size = data.chooseSize
        val count = data.childList.size
        countText?.text = count.toString()
        titleText?.isSelected = data.isExpand
        val statusIcon = statusIcon
        // Status values other than 0, 1 and 2 leave whatever image an earlier binding of this view
        // set.
        when (data.status) {
            0 -> {
                statusIcon?.setImageDrawable(statusIcon?.context?.let {
                    AppCompatResources.getDrawable(
                        it,
                        R.drawable.cleanm_trash_cell_deselected
                    )
                })
            }
            1 -> {
                statusIcon?.setImageResource(R.drawable.cleanjk_trash_cell_deselect)
            }
            2 -> {
                statusIcon?.setImageDrawable(statusIcon?.context?.let {
                    AppCompatResources.getDrawable(
                        it,
                        R.drawable.cleanjk_trash_cell_selected
                    )
                })
            }
        }
        // Checkable rows show the icon in place of the count, and non-checkable rows the reverse.
        if (isCheckable) {
            statusIcon?.visibility = View.VISIBLE
            countText?.visibility = View.GONE
        } else {
            statusIcon?.visibility = View.GONE
            countText?.visibility = View.VISIBLE
        }
        statusIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getStatusIcon()?.apply {
                    // The toggle starts from the icon's current selected state, which bind never
                    // sets, so on a view whose icon is still unselected the first tap turns it on.
                    isSelected = !isSelected
                    data.isChecked = isSelected
                    data.status
                    checkListener?.onCheckChanged(position, !isSelected, data)
                }
            }
        })
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        clickListener = listener
        itemView.setOnClickListener(listener)
    }
}
